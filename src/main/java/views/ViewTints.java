package views;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Tints the icons that a text view draws beside its text with the color; null takes the tint
 * off. Callers reach it under several names.
 */
public final class ViewTints {
    private ViewTints() {
    }

    public static void tint(TextView textView, Integer color) {
        TextViewCompat.setCompoundDrawableTintList(textView, color != null ? ColorStateList.valueOf(color) : null);
    }

    public static void apply(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void applyTint(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void setTint(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void setDrawableTint(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void setCompoundDrawableTint(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void tintCompoundDrawables(TextView textView, Integer color) {
        tint(textView, color);
    }

    public static void tintDrawables(TextView textView, Integer color) {
        tint(textView, color);
    }
}
