package app.ui;

/**
 * All three types post the same signal.
 */
public final class OperatorRunnable implements Runnable {
    public final int type;
    public final ReviewRunnable operator;

    public OperatorRunnable(ReviewRunnable reviewRunnable, int type) {
        this.type = type;
        this.operator = reviewRunnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.operator.signal.post(ListSettingsFragment.INSTANCE);
                return;
            case 1:
                this.operator.signal.post(ListSettingsFragment.INSTANCE);
                return;
            default:
                this.operator.signal.post(ListSettingsFragment.INSTANCE);
                return;
        }
    }
}
