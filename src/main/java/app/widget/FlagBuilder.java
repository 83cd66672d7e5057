package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

/**
 * The app's snackbar: a message with up to two buttons. The second button (secondLabel) is the
 * snackbar's own action; the first (firstLabel) is added beside it when showFirst is set. Each
 * button runs its action and closes the snackbar. The last argument is the compiler's mask of
 * the arguments left at their defaults, which the callers have already filled in.
 */
public final class FlagBuilder {
    private FlagBuilder() {
    }

    public static Snackbar create(View view, CharSequence message, String firstLabel, boolean showFirst,
                                  String secondLabel, Function0 secondAction, Function0 firstAction, int defaults) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        if (secondLabel != null) {
            snackbar.setAction(secondLabel, v -> {
                if (secondAction != null) {
                    secondAction.invoke();
                }
            });
        }
        if (showFirst && firstLabel != null) {
            View actionView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
            if (actionView != null && actionView.getParent() instanceof ViewGroup) {
                ViewGroup content = (ViewGroup) actionView.getParent();
                Button first = new Button(view.getContext(), null, 0, com.google.android.material.R.style.Widget_MaterialComponents_Button_TextButton_Snackbar);
                first.setText(firstLabel);
                first.setOnClickListener(v -> {
                    if (firstAction != null) {
                        firstAction.invoke();
                    }
                    snackbar.dismiss();
                });
                content.addView(first, content.indexOfChild(actionView));
            } else if (secondLabel == null) {
                snackbar.setAction(firstLabel, v -> {
                    if (firstAction != null) {
                        firstAction.invoke();
                    }
                });
            }
        }
        return snackbar;
    }

    public static Snackbar make(View view, CharSequence message, String firstLabel, boolean showFirst,
                                String secondLabel, Function0 secondAction, Function0 firstAction, int defaults) {
        return create(view, message, firstLabel, showFirst, secondLabel, secondAction, firstAction, defaults);
    }
}
