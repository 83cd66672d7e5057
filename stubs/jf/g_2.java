// SKELETON
package jf;

public class g_2 {
}
