package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.ui.CustomSnackbar;
import kotlin.jvm.functions.Function0;

/**
 * The app's snackbar (CustomSnackbar): a message with up to two buttons, shown at the bottom of
 * the screen that holds the view. The first button (firstLabel) shows when showFirst is set, the
 * second (secondLabel) whenever it has a label; each runs its action, then closes the bar with
 * dismiss event 3 (an action). The last argument is the compiler's mask of the arguments left at
 * their defaults, which the callers have already filled in.
 */
public final class FlagBuilder {
    private FlagBuilder() {
    }

    public static CustomSnackbar create(View view, CharSequence message, String firstLabel, boolean showFirst,
                                        String secondLabel, Function0 secondAction, Function0 firstAction, int defaults) {
        ViewGroup parent = findParent(view);
        Context context = parent.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding / 2, padding / 2);
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CustomSnackbar snackbar = new CustomSnackbar(context, parent, content, new BaseTransientBottomBar.ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
            }

            @Override
            public void animateContentOut(int delay, int duration) {
            }
        });
        if (showFirst && firstLabel != null) {
            content.addView(actionButton(context, firstLabel, firstAction, snackbar));
        }
        if (secondLabel != null) {
            content.addView(actionButton(context, secondLabel, secondAction, snackbar));
        }
        snackbar.setDuration(BaseTransientBottomBar.LENGTH_LONG);
        return snackbar;
    }

    public static CustomSnackbar make(View view, CharSequence message, String firstLabel, boolean showFirst,
                                      String secondLabel, Function0 secondAction, Function0 firstAction, int defaults) {
        return create(view, message, firstLabel, showFirst, secondLabel, secondAction, firstAction, defaults);
    }

    private static Button actionButton(Context context, String label, Function0 action, CustomSnackbar snackbar) {
        Button button = new Button(context, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_Button_TextButton_Snackbar);
        button.setText(label);
        button.setOnClickListener(v -> {
            if (action != null) {
                action.invoke();
            }
            snackbar.dispatchDismiss(3);
        });
        return button;
    }

    /** The nearest CoordinatorLayout above the view, else the screen's content frame, else the top. */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            Object parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        if (fallback == null && view instanceof ViewGroup) {
            fallback = (ViewGroup) view;
        }
        return fallback;
    }
}
