/*
 * Switches on mode to act as one of two touch listeners. Mode 0 recolors a recipe's source-URL
 * text on each touch event, and any other mode starts a row drag when a finger goes down. first
 * and second hold the objects each mode casts them to, so the caller must pair the mode with
 * matching types.
 */
package app.recipe.ui;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.R;

import app.browse.rows.CalendarSettings;
import app.melnomex.BaseRowViewHolder;
import app.search.ResourceStrings;
import app.recycler.BaseRowAdapter;
import swipe.ItemSwipeCallback;
import viewutil.ThemeColors;
import views.ViewTints;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * 0 selects the source-URL behavior; every other value selects the drag behavior.
     */
    public final int mode;
    /**
     * In mode 0 this is the TextView showing the source line; in other modes it is the row's
     * BaseRowViewHolder.
     */
    public final Object first;

    /**
     * In mode 0 this is the URL String; in other modes it is the BaseRowAdapter that owns the row.
     */
    public final Object second;

    public TouchHandler(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseRowViewHolder holder;
        boolean handled = false;
        int color;
        switch (this.mode) {
            case 0:
                TextView sourceView = (TextView) this.first;
                String recipeSourceUrl = (String) this.second;
                // Only a touched TextView is tinted; for any other view mode 0 does nothing.
                TextView textView = view instanceof TextView ? (TextView) view : null;
                if (textView != null) {
                    // Pressed (down) and moving touches use the adjusted highlight color
                    if (ne.j_2.c(new Integer[]{0, 2}).contains(motionEvent.getActionMasked())) {
                        Context context = sourceView.getContext();
                        color = ThemeColors.withAlpha(ThemeColors.resolveColor(context, R.attr.colorPrimary), 1.0d);
                    } else {
                        Context context = sourceView.getContext();
                        color = ThemeColors.resolveColor(context, R.attr.colorPrimary);
                    }
                    // The source line is rebuilt on every event so its color span matches the
                    // current color. For example, a 4-character label plus the space puts the URL
                    // at 5, and a 20-character URL is colored over 5..25.
                    ViewTints.applyTint(textView, color);
                    String sourceFrom = ResourceStrings.getStringById(R.string.primary_recipe_details_source_url_from);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceFrom);
                    spannableStringBuilder.append(" ");
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(recipeSourceUrl);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, recipeSourceUrl.length() + length, 18);
                    sourceView.setText(spannableStringBuilder);
                }
                // Mode 0 returns false, leaving the touch unconsumed so the view's own touch
                // handling still runs.
                break;
            default:
                holder = (BaseRowViewHolder) this.first;
                BaseRowAdapter adapter = (BaseRowAdapter) this.second;
                int actionMasked = motionEvent.getActionMasked();
                // Only the down action starts a drag. The stored point converts the view-local
                // touch into the parent's coordinates; e.g. view left 40 and top 300 with a touch
                // at 12, 8 gives (52, 308).
                if (actionMasked == 0) {
                    if (holder.getItemData() instanceof CalendarSettings) {
                        adapter.dragTouchPoint = new Point(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()));
                        adapter.startDrag(holder);
                    } else {
                        // Other rows drag through the adapter's itemTouchHelper; nothing starts
                        // when that field is null.
                        g3.z_2 touchHelper = adapter.itemTouchHelper;
                        if (touchHelper != null) {
                            touchHelper.startDrag(holder);
                        }
                    }
                }
                // Every event is reported as handled in this mode, including ones that start no
                // drag.
                handled = true;
                break;
        }
        return handled;
    }
}
