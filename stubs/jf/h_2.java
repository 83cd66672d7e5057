// SKELETON
package jf;

public class h_2 {
}
