package callbacks;

/**
 * An activity-result callback for screens that are opened for their own sake: the result of the
 * screen it was registered for is not used (kind names the registering screen's launcher).
 */
public final class ResultCallbacks implements e.b_2 {
    public final int kind;

    public ResultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void l(Object result) {
    }
}
