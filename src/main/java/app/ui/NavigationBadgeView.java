/*
 * Builds a small circular badge in code: a FrameLayout holds a MaterialCardView sized from
 * R.dimen.navigation_badge_size, and the card centers a bold TextView exposed as label. Callers
 * set the badge text through label, and the view itself is neither clickable nor focusable.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.lorribex.anylist.R;

public final class NavigationBadgeView extends FrameLayout {
    public final TextView label;

    public NavigationBadgeView(Context context) {
        super(context, null, 0);
        MaterialCardView materialCardView = new MaterialCardView(context);
        // 17 is Gravity.CENTER, so the card is centered in this layout. Width and height use the
        // same dimension, which makes the card square.
        materialCardView.setLayoutParams(new FrameLayout.LayoutParams(materialCardView.getResources().getDimensionPixelSize(R.dimen.navigation_badge_size), materialCardView.getResources().getDimensionPixelSize(R.dimen.navigation_badge_size), 17));
        // A corner radius of half the side turns the square card into a circle; for example, a
        // 24px side gives a 12px radius.
        materialCardView.setRadius(materialCardView.getResources().getDimensionPixelSize(R.dimen.navigation_badge_size) / 2.0f);
        // Alpha 224 of 255 gives white at about 88 percent opacity; the 76 used for the stroke
        // gives the primary color about 30 percent.
        materialCardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(context.getColor(android.R.color.white), 224));
        materialCardView.setStrokeWidth(materialCardView.getResources().getDimensionPixelSize(R.dimen.navigation_badge_border_width));
        materialCardView.setStrokeColor(ColorUtils.setAlphaComponent(context.getColor(R.color.colorPrimary), 76));
        materialCardView.setCardElevation(0.0f);
        TextView textView = new TextView(context);
        // -2 is LayoutParams.WRAP_CONTENT, so the label sizes to its text and is centered by
        // gravity 17.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        textView.setGravity(17);
        textView.setTextColor(context.getColor(R.color.colorPrimary));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setIncludeFontPadding(false);
        this.label = textView;
        setClickable(false);
        setFocusable(false);
        materialCardView.addView(textView);
        addView(materialCardView);
    }
}
