package app.ui;

import android.content.Context;
import app.runtime.KClassRef;
import runtime.ClassMappings;
import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import app.navigation.TargetActivity;

/**
 * ConfirmDialogListener's kind 12, moved here unchanged and not built: a dialog button that opens a TargetActivity, an
 * activity that stands nowhere; no caller constructs kind 12.
 */
final class UnusedConfirmDialogListener {
    public int kind;
    public Object payload;

    public final Object onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
            case 12:
                Context context = (Context) payload;
                // The result is not used.
                int navigationRequest = BaseNavigationActivity.navigationRequestCode;
                KClassRef targetActivityClass2 = ClassMappings.toKClass(TargetActivity.class);
                context.startActivity(b5_2.b(context, targetActivityClass2, null));
                return null;
        }
        return null;
    }
}
