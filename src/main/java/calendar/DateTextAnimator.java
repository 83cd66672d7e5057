/*
 * Updates a TextView with a formatted calendar date, sliding and fading the old text out when the
 * month or year changes. setItem chooses between an immediate replacement and an animated one, and
 * showItem resets the view and starts the outgoing animation. shownItem and lastUpdateMillis carry
 * state between calls. An orientation of 1 slides along the x axis; any other value slides along
 * y.
 */
package calendar;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.time.LocalDate;

public final class DateTextAnimator {
    public nc.TitleFormatter formatter = new nc.DefaultTitleFormatter();

    public int orientation = 0;
    public final TextView textView;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);
    public final int animDuration;
    public final int slideDuration;
    public final int slideDistance;
    public long lastUpdateMillis = 0;
    public CalendarDay shownItem = null;

    public DateTextAnimator(TextView textView) {
        this.textView = textView;

        Resources res = textView.getResources();
        animDuration = 400;
        // slideDuration is half the platform's short animation time, and slideDistance converts 20
        // dp to pixels, which is 60 px at density 3.
        slideDuration = res.getInteger(android.R.integer.config_shortAnimTime) / 2;
        slideDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
    }

    public final void setItem(CalendarDay item) {
        long millis = System.currentTimeMillis();

        if (item != null) {
            LocalDate date = item.date;
            CharSequence currText = this.textView.getText();

            // If we don't have any text, show immediately.
            // If the last change was recent, show without animating.
            boolean showImmed = TextUtils.isEmpty(currText) || (millis - this.lastUpdateMillis) < this.animDuration;
            if (showImmed) {
                this.showItem(millis, item, false);
            }

            // Slide text up/down only if month has changed
            if (!item.equals(this.shownItem)) {
                if (date.getMonthValue() != this.shownItem.date.getMonthValue() ||
                        date.getYear() != this.shownItem.date.getYear()) {
                    this.showItem(millis, item, true);
                }
            }
        }
    }

    public final void showItem(long timeMillis, CalendarDay item, boolean animate) {
        TextView tv = this.textView;
        // Cancelling and resetting offset and alpha first keeps an interrupted slide from leaving
        // the text shifted or faded.
        tv.animate().cancel();
        this.setOffset(tv, 0);
        tv.setAlpha(1f);
        this.lastUpdateMillis = timeMillis;

        CharSequence formatted = this.formatter.format(item);
        if (!animate) {
            tv.setText(formatted);
        } else {
            // Direction depends on whether the new date is later than the shown one
            int direction = this.shownItem.date.isBefore(item.date) ? 1 : -1;
            int distance = this.slideDistance * direction;
            ViewPropertyAnimator anim = tv.animate();
            // Slide out in the opposite direction
            if (this.orientation == 1) {
                anim = anim.translationX(distance * -1);
            } else {
                anim = anim.translationY(distance * -1);
            }
            anim.alpha(0f)
                    .setDuration(this.slideDuration)
                    .setInterpolator(this.interpolator)
                    .setListener(new NavigationObserver(this, formatted, distance))
                    .start();
        }

        // Recorded last, so the direction above was computed against the previously shown date.
        this.shownItem = item;
    }

    public final void setOffset(TextView tv, int offset) {
        if (this.orientation == 1) {
            tv.setTranslationX(offset);
        } else {
            tv.setTranslationY(offset);
        }
    }
}
