/*
 * Binds a ColoredTextRowItem to a row that holds one MaterialButton. The constructor inflates the
 * row layout and throws if the button is missing. bind sets the icon and text, picks background,
 * text and ripple colors from the item's color and enabled flags, and lets a non-null tint
 * override the text and icon colors. It then applies the enabled state, typeface and a click
 * handler.
 */
package app.melnomex;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.ErrorReporter;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import helpers.ViewBinder;
import app.util2.ViewInflater;
import app.recycler.ListItem;

public final class ButtonRowViewHolder extends BaseRowViewHolder {
    /**
     * The row is marked selectable before the lookup; a missing button reports its resource name
     * and throws, so a holder never exists without materialButton.
     */
    public ButtonRowViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_material_button_row, false), 0);
        View view = this.itemView;
        this.selectable = true;
        MaterialButton button = (MaterialButton) ViewBinder.findView(view, R.id.material_button_row_button);
        if (button == null) {
            com.google.protobuf.a_2.k("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.material_button_row_button)));
            throw null;
        }
        ConstraintLayout root = (ConstraintLayout) view;
        this.materialButton = button;
    }

    @Override
    public final void bind(ListItem item) {
        super.bind(item);

        // The cast assumes only ColoredTextRowItem rows reach this holder; any other ListItem
        // throws ClassCastException.
        ColoredTextRowItem model = (ColoredTextRowItem) item;

        ColorStateList tintList = model.tint;
        // Clearing the icon when none is given keeps a recycled button from showing the icon of
        // the row it showed before.
        if (model.iconResId != null) {
            Drawable drawable = this.itemView.getContext().getDrawable(model.iconResId);
            this.materialButton.setIcon(drawable);
        } else {
            this.materialButton.setIcon(null);
        }

        this.materialButton.setText(model.title);

        ColorStateList backgroundTintList;
        ColorStateList textColorsList;
        int rippleColor;

        // Each branch pairs a background tint, text colors and a ripple color. With enabled set,
        // ColorPrimary takes the destructive background, while Gray and DarkGray keep their
        // background and switch only the text colors to their destructive variants.
        switch (model.color) {
            case ColorPrimary:
                if (model.enabled) {
                    backgroundTintList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_background_destructive);
                } else {
                    backgroundTintList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_background_color_primary);
                }
                // getClass() throws NullPointerException if the color lookup returned null, so a
                // missing color list fails here rather than in a setter.
                backgroundTintList.getClass();

                textColorsList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_text_color_primary);
                textColorsList.getClass();
                rippleColor = this.itemView.getContext().getColor(R.color.color_primary_ripple);
                break;
            case Gray:
                backgroundTintList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_background_gray);
                backgroundTintList.getClass();

                if (model.enabled) {
                    textColorsList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_text_destructive);
                    textColorsList.getClass();
                } else {
                    textColorsList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_text_color_primary);
                    textColorsList.getClass();
                }

                rippleColor = this.itemView.getContext().getColor(R.color.material_button_gray_ripple);
                break;
            case DarkGray:
                backgroundTintList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_background_dark_gray);
                backgroundTintList.getClass();

                if (model.enabled) {
                    textColorsList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_text_destructive_on_dark_gray);
                    textColorsList.getClass();
                } else {
                    textColorsList = m1.a_2.b(this.itemView.getContext(), R.color.material_button_text_color_primary);
                    textColorsList.getClass();
                }

                rippleColor = this.itemView.getContext().getColor(R.color.material_button_dark_gray_ripple);
                break;
            // An unknown color is reported and bind returns early, leaving the colors, enabled
            // state, typeface and click listener as an earlier bind set them.
            default:
                ErrorReporter.unhandledCase();
                return;
        }

        this.materialButton.setBackgroundTintList(backgroundTintList);
        this.materialButton.setRippleColor(ColorStateList.valueOf(rippleColor));
        this.materialButton.setTextColor(textColorsList);
        this.materialButton.setIconTint(textColorsList);

        // Applied after the defaults, so a non-null tint overrides both text and icon colors while
        // background and ripple stay unchanged.
        if (tintList != null) {
            this.materialButton.setTextColor(tintList);
            this.materialButton.setIconTint(tintList);
        }

        // The enabled state follows the item's visible flag; the enabled flag only chooses colors
        // above.
        this.materialButton.setEnabled(model.visible);
        // Style 0 is normal; rows with their accessory shown get the medium weight.
        this.materialButton.setTypeface(model.accessoryVisible ? Typeface.create("sans-serif-medium", 0) : Typeface.create("sans-serif", 0));
        // Replacing the listener on every bind gives it the item now bound, not an item from an
        // earlier use of this holder.
        this.materialButton.setOnClickListener(new ClickHandler(item, 4));
    }

    public final MaterialButton materialButton;
}
