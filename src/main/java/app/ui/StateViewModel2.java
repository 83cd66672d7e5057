/*
 * ViewModel holding a liveData field and a value that starts as ne.r_2.C.
 */
package app.ui;

public final class StateViewModel2 extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.d0_2 liveData = new androidx.lifecycle.d0_2();
    public Object value = ne.r_2.C;
}
