// Stands for androidx.lifecycle.MutableLiveData (shortened name): a real MutableLiveData with the app's short members.
package androidx.lifecycle;

public class d0_2 extends b0_2 {
    public d0_2() {
        super();
    }

    public d0_2(Object value) {
        super(value);
    }

    /** setValue */
    public void j(Object value) {
        setValue(value);
    }
}
