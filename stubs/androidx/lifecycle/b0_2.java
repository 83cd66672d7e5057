// Stands for androidx.lifecycle.LiveData (shortened name): a real LiveData with the app's short members.
package androidx.lifecycle;

public class b0_2 extends MutableLiveData<Object> {
    public b0_2() {
        super();
    }

    public b0_2(Object value) {
        super(value);
    }

    /** getValue */
    public Object d() {
        return getValue();
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }
}
