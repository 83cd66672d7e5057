/*
 * Text view that, after a text appearance is applied, also reads that style's line height and sets
 * it when the theme flag allows, which defaults to enabled. resolveDimensionAttr tries the given
 * styleable indices in order, follows theme-attribute references, and returns the first pixel size
 * found, or -1 when none is found.
 */
package app.ui.textstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lorribex.anylist.R;

import com.google.android.material.resources.MaterialAttributes;


import androidx.appcompat.widget.AppCompatTextView;

// Applies the line height from a text appearance style
public final class LineHeightTextView extends AppCompatTextView {
    public static int resolveDimensionAttr(Context context, TypedArray attributes, int... indices) {
        // -1 marks "not found"; the loop stops at the first non-negative size, so earlier indices
        // take priority.
        int dimension = -1;
        for (int index = 0; index < indices.length && dimension < 0; index++) {
            int attrIndex = indices[index];
            TypedValue value = new TypedValue();
            // An index with no value makes getValue return false, which falls to
            // getDimensionPixelSize with the -1 default.
            if (attributes.getValue(attrIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                // The value points to a theme attribute, so resolve it through the theme
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimension = themeAttributes.getDimensionPixelSize(0, -1);
                // The temporary theme array is recycled right after use, as TypedArray requires.
                themeAttributes.recycle();
            } else {
                dimension = attributes.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return dimension;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            // Indices 1 and 2 of MaterialTextAppearance are tried in that order, resolved against
            // the view's own context.
            int lineHeight = resolveDimensionAttr(getContext(), attributes, 1, 2);
            attributes.recycle();
            // A negative result means the style sets no line height, so the current line height
            // stays.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
