/*
 * Shows one category header in a list. The constructor inflates the banner layout and checks that
 * five child views are present. bind fills the name and icon from a CategoryHeaderRow and tints
 * both with textColor. The icon is found by building a drawable name from the category's icon
 * string and looking it up at run time, with two separate fallbacks for when that lookup fails.
 * bind also sets the long-press listener on each call, so a reused holder does not keep the
 * listener of the row it showed before.
 */
package app.list.rows;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import helpers.ViewBinder;

import app.util2.ViewInflater;

import databinding.FilterBarBinding;

import app.core.ListCategoryWrapper;

import app.melnomex.BaseRowViewHolder;

import app.list.display.AppNightMode;

import app.search.ErrorReporter;

import app.recycler.ListItem;

import app.recycler.ClickDispatcher;

import regex.StringReplacer;

import java.util.Collections;
import java.util.Map;

public final class CategoryBannerViewHolder extends BaseRowViewHolder {
    public final ImageView categoryIcon;
    public final TextView categoryNameText;
    /**
     * bind uses this for both the name text colour and the icon's colour filter. It stays 0 until
     * something assigns it, so set it before rows are bound.
     */
    public int textColor;
    public final FilterBarBinding binding;

    public CategoryBannerViewHolder(ViewGroup viewGroup) {
        super(ViewInflater.inflate(viewGroup, R.layout.view_list_category_banner, false), 0);
        this.selectable = true;
        // missingId is moved to each view's ID just before that view is looked up, so when a
        // lookup fails it names the first missing view. For example, with the icon and overlay
        // present but no name text, it ends as category_name_text.
        int missingId = R.id.category_banner_icon;
        ImageView imageView = (ImageView) ViewBinder.findChildView(this.itemView, R.id.category_banner_icon);
        if (imageView != null) {
            View backgroundOverlay = ViewBinder.findChildView(this.itemView, R.id.category_header_background_overlay);
            if (backgroundOverlay != null) {
                missingId = R.id.category_name_text;
                TextView textView = (TextView) ViewBinder.findChildView(this.itemView, R.id.category_name_text);
                if (textView != null) {
                    missingId = R.id.category_separator_bottom;
                    View separatorBottom = ViewBinder.findChildView(this.itemView, R.id.category_separator_bottom);
                    if (separatorBottom != null) {
                        missingId = R.id.category_separator_top;
                        View separatorTop = ViewBinder.findChildView(this.itemView, R.id.category_separator_top);
                        if (separatorTop != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) this.itemView;
                            this.binding = new FilterBarBinding(imageView, backgroundOverlay, textView, separatorBottom, separatorTop);
                            this.categoryNameText = textView;
                            this.categoryIcon = imageView;
                            return;
                        }
                    }
                }
            } else {
                // The overlay is looked up before its ID is recorded, so on this failing branch
                // the ID is set here instead.
                missingId = R.id.category_header_background_overlay;
            }
        }
        // Reached only when some lookup returned null. The message carries the resource name of
        // that first missing view.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(this.itemView.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void bind (ListItem listItem) {
        ListCategoryWrapper categoryWrapper;
        int iconResId;
        // The base bind runs first, before the text, icon and listener are set.
        super.bind(listItem);
        CategoryHeaderRow categoryHeaderRow = (CategoryHeaderRow) listItem;
        categoryWrapper = categoryHeaderRow.category;
        int color = this.textColor;
        this.categoryNameText.setText(categoryWrapper.getDisplayName());
        this.categoryNameText.setTextColor(color);
        try {

            Context context = AppNightMode.getCurrentContext();

            // An empty icon string maps to "other". Otherwise hyphens become underscores, so
            // "frozen-foods" yields the name ic_shopping_list_category_frozen_foods.
            String icon = categoryWrapper.getIcon();
            if (icon.length() == 0) {
                icon = "other";
            } else {
                icon = StringReplacer.replace(icon, "-", "_");
            }
            String resourceName = "ic_shopping_list_category_" + icon;
            Resources resources = context.getResources();
            String packageName = context.getPackageName();

            // getIdentifier returns 0 when no drawable has that name. That case is reported with
            // the name attached, and the picker's generic icon is used instead.
            int resId = resources.getIdentifier(resourceName, "drawable", packageName);
            if (resId == 0) {
                String errorType = "MissingShoppingListIcon";

                Map map = Collections.singletonMap("resourceName", resourceName);
                ErrorReporter.report(new Exception(errorType), null, map, 2);
                resId = R.drawable.ic_category_picker_other;
            }
            iconResId = resId;

        } catch (Exception e) {
            // An exception anywhere in the lookup or the report falls back to
            // ic_shopping_list_category_other. This is not the same drawable as the one used for
            // the 0 case above.
            iconResId = R.drawable.ic_shopping_list_category_other;
        }

        ImageView imageView = this.categoryIcon;
        imageView.setImageResource(iconResId);
        // The icon gets the same tint as the name text.
        imageView.setColorFilter(color);

        // The listener is replaced on every bind because holders are reused. The dispatcher is
        // given this row and its category.
        ClickDispatcher longClickListener = new ClickDispatcher(1, categoryHeaderRow, categoryWrapper);
        this.itemView.setOnLongClickListener(longClickListener);
    }
}
