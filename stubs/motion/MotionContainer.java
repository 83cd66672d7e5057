// Stand-in for constraintlayout's motion container state as DeferredTask's cases 6-7 read it (state 10 = paused); not reached by the app's jobs.
package motion;

public class MotionContainer {
    public int state;

    public void resume() {
        state = 0;
    }

    /** Ends the running transition (states 4 and 5 are running). */
    public void finish(boolean animate) {
        state = 0;
    }
}
