package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The OK button of the subusers screen's error alerts (kind 0, the only one): the alert only
 * informs, so closing it changes nothing else.
 */
public final class AlertCallback implements Function0 {
    public final int kind;

    public AlertCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
