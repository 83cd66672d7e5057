/*
 * Builds logging payloads for billing events and turns exceptions into short text for them.
 * createEventPayload builds a result part from a result's code, debug message and optional
 * sub-code, code and exception text, then wraps it with a stage and an optional action.
 * createActionPayload builds only the stage and the action. A failure in either builder is caught,
 * logged under the BillingLogger tag and turned into a null return, so callers must accept null.
 */
package billing.override;

import com.google.android.gms.internal.play_billing.a3_2;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.gms.internal.play_billing.t2_2;
import com.google.android.gms.internal.play_billing.u2;
import com.google.android.gms.internal.play_billing.w2_2;
import com.google.android.gms.internal.play_billing.x2_2;
import com.google.android.gms.internal.play_billing.y2_2;

public abstract class BillingLogPayloads {

    // Reading the registry value also forces the registry to initialize.
    public static final int DEFAULT_CODE = BroadcastActionRegistry.INIT_VALUE;

    /**
     * Returns "SimpleName:message" cut to 40 characters, or null for a null exception; a null
     * message counts as empty, so an IllegalStateException without one gives
     * "IllegalStateException:".
     */
    public static String describeException(Exception exception) {
        try {
            if (exception != null) {
                String simpleName = exception.getClass().getSimpleName();
                String message = exception.getMessage();
                if (message == null) {
                    message = "";
                }
                String description = simpleName + ":" + message;
                // Touching the helper field forces its class to initialize.
                int helperInit = com.google.android.gms.internal.play_billing.u_2.a;
                return description.length() > 40 ? description.substring(0, 40) : description;
            }
        } catch (Throwable error) {
            com.google.android.gms.internal.play_billing.u_2.i("BillingLogger", "Unable to get truncated exception info", error);
        }
        return null;
    }

    public static u2 createEventPayload(int code, int stage, e_2 result, String exception, a3_2 action) {
        try {
            x2_2 resultBuilder = y2_2.s();
            // A null result throws NullPointerException here, and a null action throws it at the
            // equals check; the catch below turns either into a null return.
            int responseCode = result.a;
            resultBuilder.b();
            y2_2.r((y2_2) resultBuilder.X, responseCode);
            String debugMessage = result.c;
            resultBuilder.b();
            y2_2.o((y2_2) resultBuilder.X, debugMessage);

            int subCode = result.b;
            // Optional fields are written only when set: sub-code when nonzero, code when not
            // DEFAULT_CODE (0), exception text when non-null, and action when not
            // BROADCAST_ACTION_UNSPECIFIED.
            if (subCode != 0) {
                resultBuilder.b();
                y2_2.p((y2_2) resultBuilder.X, subCode);
            }

            if (code != DEFAULT_CODE) {
                resultBuilder.c(code);
            }

            if (exception != null) {
                resultBuilder.b();
                y2_2.n((y2_2) resultBuilder.X, exception);
            }

            t2_2 eventBuilder = u2.v();
            eventBuilder.c(resultBuilder);
            eventBuilder.e(stage);

            if (!action.equals(a3_2.BROADCAST_ACTION_UNSPECIFIED)) {
                eventBuilder.b();
                u2.p((u2) eventBuilder.X, action);
            }

            return (u2) eventBuilder.a();
        } catch (Throwable error) {
            com.google.android.gms.internal.play_billing.u_2.i("BillingLogger", "Unable to create logging payload", error);
            return null;
        }
    }

    public static w2_2 createActionPayload(int stage, a3_2 action) {
        try {
            o1_2 builder = w2_2.t();
            builder.b();
            w2_2.s((w2_2) builder.X, stage);
            
            if (!action.equals(a3_2.BROADCAST_ACTION_UNSPECIFIED)) {
                builder.b();
                w2_2.o((w2_2) builder.X, action);
            }
            
            return (w2_2) builder.a();
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.u_2.i("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
