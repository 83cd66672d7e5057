/*
 * Posts EmptyStateHolder.INSTANCE to the operator's result when run. Types 0 and 1 and every other
 * code take separate branches, and all of them post that same value.
 */
package app.ui;

public final class OperatorRunnable implements Runnable {
    public final int type;
    public final AccountCreator operator;

    public OperatorRunnable(AccountCreator reviewRunnable, int type) {
        this.type = type;
        this.operator = reviewRunnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.operator.result.postValue(EmptyStateHolder.INSTANCE);
                return;
            case 1:
                this.operator.result.postValue(EmptyStateHolder.INSTANCE);
                return;
            default:
                this.operator.result.postValue(EmptyStateHolder.INSTANCE);
                return;
        }
    }
}
