// Stand-in for kotlinx's CoroutineDispatcher as a context element (kept under the interceptor key) under its shortened name.
package lf;

public abstract class q_2 implements qe.e_2 {
    @Override
    public Object getKey() {
        return qe.d_2.C;
    }
}
