// Stand-in for kotlinx.serialization's JSON naming checks (run before a descriptor's names are collected) under its shortened name.
package bg;

public class e_2 {
    private e_2() {
    }

    /** Checks that the format may decode the descriptor; a plain stand-in accepts every pair. */
    public static void e(ag.b_2 json, xf.c_2 descriptor) {
        if (json == null || descriptor == null) {
            throw new NullPointerException("json and descriptor are required");
        }
    }
}
