/*
 * Makes a run of text clickable and runs the given task when it is tapped. The text is drawn in a
 * fixed color with no underline. While the span is pressed, both the text and the optional icon
 * drop to alpha 128 out of 255.
 */
package app.recipe.detail;

import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.lists.SyncOperationTask;

public final class ClickableIconSpan extends ClickableSpan {
    public boolean pressed;
    public final int color;
    public final Drawable icon;
    public final SyncOperationTask clickListener;

    public ClickableIconSpan(int color, Drawable drawable, SyncOperationTask clickListener) {
        this.color = color;
        this.icon = drawable;
        this.clickListener = clickListener;
    }

    /**
     * The icon's alpha changes right away, but the text picks up the new state only the next time
     * updateDrawState runs.
     */
    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setAlpha(pressed ? 128 : 255);
        }
    }

    @Override
    public final void onClick(View widget) {
        // getClass() is only there as a null check: a null widget throws NullPointerException
        // before the task runs.
        widget.getClass();
        this.clickListener.run();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.getClass();
        ds.setColor(this.color);
        ds.setUnderlineText(false);
        ds.setAlpha(this.pressed ? 128 : 255);
    }
}
