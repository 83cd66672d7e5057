/*
 * Wraps the platform rating listener so that a screen hears only ratings the user picks, passed on
 * as a whole number of stars.
 */
package com.lorribex.anylist.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import kotlin.jvm.functions.Function2;

/** The app's star rating bar; it reports only ratings the user picks, as whole stars. */
public class ALRatingBar extends AppCompatRatingBar {
    public ALRatingBar(Context context) {
        super(context);
    }

    public ALRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setUserChangedRatingListener(Function2<? super RatingBar, ? super Integer, ?> listener) {
        // A null listener removes the bar's listener. Otherwise, changes made in code, such as
        // setRating, arrive with fromUser false and are dropped.
        setOnRatingBarChangeListener(listener == null ? null : (RatingBar bar, float rating, boolean fromUser) -> {
            if (fromUser) {
                // The cast cuts off any fraction, so a rating of 3.5 reaches the listener as 3.
                listener.invoke(bar, Integer.valueOf((int) rating));
            }
        });
    }
}
