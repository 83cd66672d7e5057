// Stand-in for constraintlayout's transition runner, which ends its layout's transition later (DeferredTask's case 6); not reached by the app's jobs.
package motion;

public class TransitionRunner {
    public final MotionContainer layout;

    public TransitionRunner(MotionContainer layout) {
        this.layout = layout;
    }
}
