// Stands for androidx.lifecycle.viewmodel.MutableCreationExtras (shortened name).
package v2;

public class e_2 extends c_2 {
    /** The int is the unused default-argument mask of the decompiled constructor (no initial extras). */
    public e_2(int unused) {
    }
}
