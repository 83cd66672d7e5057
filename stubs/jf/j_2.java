// SKELETON
package jf;

public class j_2 {
}
