/*
 * Abstract holder of one shared zero-length int array constant.
 */
package i7;

public abstract class b_2 {

    public static final int[] a = {};
}
