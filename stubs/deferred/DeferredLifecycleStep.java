// Stand-in for Play services' deferred-lifecycle start/resume step (the decompiled code names it so; Maps is not served): 0 start, 1 resume.
package deferred;

public final class DeferredLifecycleStep {
    public final com.bugsnag.android.h0_2 helper;
    public final int kind;

    public DeferredLifecycleStep(com.bugsnag.android.h0_2 helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }
}
