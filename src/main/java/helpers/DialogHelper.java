/*
 * Builds each alert with the AndroidX AlertDialog.Builder and shows it at once, returning the
 * dialog that was shown so a caller can dismiss it later. Callbacks come in as Kotlin Function0 or
 * Function1, and run turns them into button listeners. Most paths end in one of three builders:
 * showAlert for a lone OK button, confirm for two buttons and showTextFieldDialog for an input
 * field. The upsell, recipe-limit and network-error members fill those builders in with fixed
 * string resources. As Android requires for any dialog, callers need the main thread and a context
 * that can host a window.
 */
package helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.lorribex.anylist.R;

import app.mealplan.MealPlanDialogClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's alerts: a message with OK, a confirmation with an action and Cancel, a text field
 * with Save, the "feature needs a subscription" upsell, the recipe-limit confirmation and the
 * network-error alert.
 *
 * <p>Callers reach the same alert under many names; the first members below do the work and the
 * rest hand on to them. The trailing int that some take is the mask of the arguments that the
 * caller left to their defaults; those arguments arrive as null, so it changes nothing.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Adapts an optional action to a button listener. A null action gives a null listener, and the
     * button then only closes the alert, because AlertDialog buttons dismiss the dialog after
     * their listener runs. The which argument is ignored, so one adapter serves the positive and
     * negative buttons alike.
     */
    private static DialogInterface.OnClickListener run(Function0<?> action) {
        return action == null ? null : (dialog, which) -> action.invoke();
    }

    /** Shows the message under the title (either may be null); OK closes it and runs onDismiss. */
    public static AlertDialog showAlert(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        // OK gets onDismiss through run, so a null onDismiss leaves an OK that only closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, run(onDismiss));
        // Back and taps outside cancel rather than click, so without this listener onDismiss would
        // run only for OK. A click dismisses without cancelling, so onDismiss runs once on either
        // path and never twice.
        if (onDismiss != null) {
            builder.setOnCancelListener(dialog -> onDismiss.invoke());
        }
        return builder.show();
    }

    /**
     * Asks before an action: the confirm button runs onConfirm, the cancel button (titled Cancel
     * when cancelTitle is null) runs onCancel, and so does Back.
     */
    public static AlertDialog confirm(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmTitle, run(onConfirm));
        // A null cancelTitle falls back to the Cancel string resource. onCancel is wired to the
        // button in both branches, so a null onCancel leaves a button that only closes.
        if (cancelTitle != null) {
            builder.setNegativeButton(cancelTitle, run(onCancel));
        } else {
            builder.setNegativeButton(R.string.cancel, run(onCancel));
        }
        // Back cancels instead of clicking the negative button, so this keeps it on the same
        // onCancel path; without it, leaving by Back would skip onCancel.
        if (onCancel != null) {
            builder.setOnCancelListener(dialog -> onCancel.invoke());
        }
        return builder.show();
    }

    /** A confirmation whose Cancel button only closes it. */
    public static AlertDialog showConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        // Example: showConfirmation(ctx, "Delete?", null, "Delete", fn, 0) reaches confirm with
        // cancelTitle and onCancel null, which gives Delete plus a Cancel that only closes; Back
        // runs nothing.
        return confirm(context, title, message, confirmTitle, onConfirm, null, null, defaults);
    }

    /** A confirmation whose Cancel button runs onCancel. */
    public static AlertDialog showDeleteConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, Function0<?> onCancel) {
        // Passes 0 because this member has no defaulted arguments; onCancel runs both for the
        // Cancel button and for Back.
        return confirm(context, title, message, confirmTitle, onConfirm, null, onCancel, 0);
    }

    /**
     * Shows the text field under the title; the save button hands the field to onSave, Cancel
     * closes the alert.
     */
    public static AlertDialog showTextFieldDialog(Context context, CharSequence title, EditText field,
            CharSequence saveTitle, Function1<? super EditText, ?> onSave) {
        // The side margin is 20 dp turned into pixels by the screen density and rounded: at
        // density 2.75 it is 55 px, at 1.5 it is 30 px.
        int margin = Math.round(20 * context.getResources().getDisplayMetrics().density);
        // The wrapper exists so the field can carry side margins; a view handed straight to
        // setView gets none.
        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        // A view has at most one parent, and addView throws IllegalStateException for a child that
        // already has one, so a field reused from an earlier dialog is detached first.
        if (field.getParent() instanceof ViewGroup) {
            ((ViewGroup) field.getParent()).removeView(field);
        }
        // The field fills the width less the two margins and wraps its own height.
        container.addView(field, params);
        // Save hands over the field itself, not its text, so onSave reads whatever was typed at
        // the moment of the tap, and the dialog closes after onSave returns. onSave must not be
        // null, since the lambda calls it without a check. Cancel has a null listener and only
        // closes. No cancel listener is set, so Back closes without calling onSave.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(saveTitle, (dialog, which) -> onSave.invoke(field))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Tells that the feature needs a subscription: the alert (titled alertTitle, else "Upgrade
     * Required") shows the message; Learn More opens the feature's explanation under
     * featureTitle, OK closes it.
     */
    public static AlertDialog showFeatureDialog(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        // A null alertTitle falls back to the Upgrade Required string. The Learn More listener
        // gets feature before featureTitle, along with the context and a fixed 3. featureTitle is
        // used only by that listener and is never shown in this alert. OK has no listener and only
        // closes.
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle != null ? alertTitle : context.getString(R.string.upgrade_required))
                .setMessage(message)
                .setPositiveButton(R.string.learn_more, new MealPlanDialogClickListener(feature, featureTitle, context, 3))
                .setNegativeButton(R.string.ok, null)
                .show();
    }

    /** The upsell for the meal-planning calendar, which the one-argument upgrade members show. */
    public static AlertDialog showPremiumRequiredAlert(Context context) {
        // Supplies the fixed meal_planning_calendar feature key along with its title and message
        // strings. The null alertTitle makes the alert use the Upgrade Required title.
        return showFeatureDialog(context, context.getString(R.string.meal_planning_calendar_feature_title),
                "meal_planning_calendar", context.getString(R.string.meal_planning_calendar_feature_message), null);
    }

    /**
     * Asks before saving a recipe past the account's recipe limit: the confirm button (titled
     * confirmTitle, else Continue) runs onConfirm, Cancel closes the alert.
     */
    public static AlertDialog showRecipeLimitAlert(Context context, CharSequence confirmTitle, Function0<?> onConfirm) {
        // Reuses confirm with both cancel arguments null, so Cancel takes the string resource and
        // neither Cancel nor Back runs anything. A null confirmTitle becomes the Continue string:
        // showRecipeLimitAlert(ctx, null, fn) shows Continue and Cancel, and only Continue runs
        // fn.
        return confirm(context, context.getString(R.string.recipe_limit_alert_title),
                context.getString(R.string.recipe_limit_alert_message),
                confirmTitle != null ? confirmTitle : context.getString(R.string.alert_continue), onConfirm,
                null, null, 0);
    }

    /** The server could not be reached. */
    public static AlertDialog showConnectionError(Context context) {
        // A null onDismiss means OK only closes and no cancel listener is installed.
        return showAlert(context, context.getString(R.string.network_error_alert_title),
                context.getString(R.string.network_error_alert_message), null);
    }

    // ---- more names for a message with OK ----
    public static AlertDialog showMessage(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        // Each name in this group takes the same four arguments and returns exactly what showAlert
        // returns, so a change to showAlert reaches all of them.
        return showAlert(context, title, message, onDismiss);
    }
    public static AlertDialog showError(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }
    public static AlertDialog showErrorAlert(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }
    public static AlertDialog showErrorDialog(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }
    /**
     * showDialog is overloaded. With four arguments it is this OK-only alert; with a trailing int
     * it is a two-button confirmation; with eight arguments it is the confirmation with both
     * buttons titled. The argument list alone picks the alert.
     */
    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }
    public static AlertDialog alert(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }
    public static AlertDialog show(Context context, CharSequence title, CharSequence message, Function0<?> onDismiss) {
        return showAlert(context, title, message, onDismiss);
    }

    // ---- more names for a confirmation with a plain Cancel ----
    public static AlertDialog showConfirm(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        // Every name in this group goes through the six-argument showConfirmation that ends in an
        // int, so Cancel only closes and the mask is passed along.
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showConfirmDialogWithFlags(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showConfirmationAlert(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showConfirmationDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    /**
     * The destructive names set no button style or colour of their own; their confirm button looks
     * like the one in any other confirmation here.
     */
    public static AlertDialog showDestructiveAlert(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showDestructiveConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showDestructiveDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    /**
     * Same name as the four-argument OK alert; here the trailing int makes Java choose this
     * confirmation.
     */
    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog showRemoveConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }
    public static AlertDialog confirmDelete(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, int defaults) {
        return showConfirmation(context, title, message, confirmTitle, onConfirm, defaults);
    }

    // ---- more names for a confirmation whose Cancel runs onCancel ----
    public static AlertDialog showAlert(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, Function0<?> onCancel) {
        // This group differs from the one above only in the type of the sixth argument. A
        // Function0 gives a Cancel that runs onCancel, and an int gives a Cancel that only closes.
        // A literal null in that place can only match Function0, because an int can't be null, so
        // such a call lands here.
        return showDeleteConfirmation(context, title, message, confirmTitle, onConfirm, onCancel);
    }
    public static AlertDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, Function0<?> onCancel) {
        return showDeleteConfirmation(context, title, message, confirmTitle, onConfirm, onCancel);
    }
    /**
     * showConfirmation has four overloads: three arguments for the recipe-limit alert, six ending
     * in an int or in a Function0, and eight with both buttons titled.
     */
    public static AlertDialog showConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm, Function0<?> onCancel) {
        return showDeleteConfirmation(context, title, message, confirmTitle, onConfirm, onCancel);
    }

    // ---- more names for a confirmation with both buttons titled ----
    public static AlertDialog showAlert(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        // Thin names over confirm that fill nothing in: a null cancelTitle still falls back to
        // Cancel, and the mask reaches confirm unchanged.
        return confirm(context, title, message, confirmTitle, onConfirm, cancelTitle, onCancel, defaults);
    }
    public static AlertDialog showConfirm(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        return confirm(context, title, message, confirmTitle, onConfirm, cancelTitle, onCancel, defaults);
    }
    public static AlertDialog showConfirmation(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        return confirm(context, title, message, confirmTitle, onConfirm, cancelTitle, onCancel, defaults);
    }
    public static AlertDialog showConfirmationDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        return confirm(context, title, message, confirmTitle, onConfirm, cancelTitle, onCancel, defaults);
    }
    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirmTitle, Function0<?> onConfirm,
            CharSequence cancelTitle, Function0<?> onCancel, int defaults) {
        return confirm(context, title, message, confirmTitle, onConfirm, cancelTitle, onCancel, defaults);
    }

    // ---- more names for the text field ----
    public static AlertDialog showTextInputDialog(Context context, CharSequence title, EditText field,
            CharSequence saveTitle, Function1<? super EditText, ?> onSave) {
        // Same arguments as showTextFieldDialog, with the same detaching of a field that already
        // has a parent.
        return showTextFieldDialog(context, title, field, saveTitle, onSave);
    }
    public static AlertDialog showInputDialog(Context context, CharSequence title, EditText field,
            CharSequence saveTitle, Function1<? super EditText, ?> onSave) {
        return showTextFieldDialog(context, title, field, saveTitle, onSave);
    }

    // ---- more names for the feature upsell ----
    public static AlertDialog showFeatureAlert(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        // Every name in this group shows exactly the showFeatureDialog alert; none chooses a title
        // or feature of its own.
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showUpgradeAlert(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showUpgradePrompt(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showPremiumFeatureAlert(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showFeatureUpsell(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showFeatureUpgrade(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }
    public static AlertDialog showFeaturePrompt(Context context, String featureTitle, String feature,
            CharSequence message, CharSequence alertTitle) {
        return showFeatureDialog(context, featureTitle, feature, message, alertTitle);
    }

    // ---- more names for the meal-planning upsell ----
    public static AlertDialog showUpgradeAlert(Context context) {
        // Every one-argument name in this group shows the meal-planning calendar upsell, including
        // the sign-in and not-allowed names. Nothing here checks sign-in state or permissions.
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showUpgradePrompt(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showUpgradeDialog(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showPremiumDialog(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showSignInRequired(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showSignInPrompt(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showSignIn(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showLoginRequiredDialog(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showNotAllowedAlert(Context context) {
        return showPremiumRequiredAlert(context);
    }
    public static AlertDialog showFeatureUnavailableDialog(Context context) {
        return showPremiumRequiredAlert(context);
    }

    // ---- more names for the network-error alert ----
    public static AlertDialog showNetworkErrorAlert(Context context) {
        // Each of these one-argument names shows the network-error alert, whose OK only closes.
        // With one argument, showAlert and showError land here; their four-argument forms show the
        // caller's message instead.
        return showConnectionError(context);
    }
    public static AlertDialog showGenericError(Context context) {
        return showConnectionError(context);
    }
    public static AlertDialog showDefaultAlert(Context context) {
        return showConnectionError(context);
    }
    public static AlertDialog showErrorAlert(Context context) {
        return showConnectionError(context);
    }
    public static AlertDialog showAlert(Context context) {
        return showConnectionError(context);
    }
    public static AlertDialog showError(Context context) {
        return showConnectionError(context);
    }

    // ---- more names for the recipe-limit confirmation ----
    public static AlertDialog showConfirmation(Context context, CharSequence confirmTitle, Function0<?> onConfirm) {
        // With three arguments, showConfirmation is the recipe-limit alert, with its fixed title
        // and message, rather than a general confirmation; a null confirmTitle gives Continue.
        return showRecipeLimitAlert(context, confirmTitle, onConfirm);
    }

}
