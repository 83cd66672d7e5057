/*
 * View holder that draws a StarterListItemRow. It shows the name with its quantity, an optional
 * price line, a recipe summary, details, store names, the in-list circle and icon, a photo, a
 * price button and an accessory. The constructor looks up the child views once. bind sets the
 * text, visibility and listeners for the current row. bindSelectionCircle reapplies the in-list
 * visibility after the interface default has run. Photo loading goes through ImageLoadable using
 * getPhotoFileName and getImageView2, and photoDidDownloadEvent forwards download events to
 * onPhotoDownloaded.
 */
package app.list.rows;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.IngredientFormatter;
import app.core.ListItem;
import app.core.StarterListItemRecord;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;
import app.melnomex.SelectionIndicator;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.sync.KeyHolder;
import checks.Preconditions;
import org.greenrobot.eventbus.Subscribe;
import text.StringJoiner;
import regex.StringUtils;
import swipe.SwipeDragCallbacks;
import viewutil.ThemeColors;
import app.util2.ViewInflater;
import views.ViewTints;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;

import pcov.proto.Model;

public final class StarterListItemHolder extends BaseRowViewHolder implements ImageLoadable, SwipeDragCallbacks, SelectionIndicator {
    /**
     * This flag is always true. It sets the base class selectable flag and the swipe answer, so
     * every holder of this class is selectable and swipeable.
     */
    public final boolean isSelectable = true;
    public final ImageView itemImageView;
    public final View separatorView;
    public final Button priceButton;
    public final ImageView inListIcon;
    public final ImageView inListCircle;
    public final ImageButton accessoryButton;
    public final TextView storesText;
    public final TextView recipeText;
    public final TextView detailsText;
    public final TextView priceText;
    public final TextView itemNameText;
    public final int placeholderResId = R.drawable.recipe_placeholder;

    public StarterListItemHolder(ViewGroup parent) {
        // The layout is inflated without attaching it to parent, as recycler rows require.
        super(ViewInflater.inflate(parent, R.layout.view_starter_list_item_row, false), 0);
        this.registersForEvents = true;
        this.selectable = this.isSelectable;
        View container = this.itemView;
        View nameView = container.findViewById(R.id.item_name_text);
        this.itemNameText = (TextView) nameView;
        View priceView = container.findViewById(R.id.item_price_text);
        this.priceText = (TextView) priceView;
        View detailsView = container.findViewById(R.id.item_details_text);
        this.detailsText = (TextView) detailsView;
        View recipeView = container.findViewById(R.id.item_recipe_text);
        this.recipeText = (TextView) recipeView;
        View storesView = container.findViewById(R.id.stores_text);
        this.storesText = (TextView) storesView;
        container.findViewById(R.id.item_text_container);
        View accessoryView = container.findViewById(R.id.accessory_button);
        this.accessoryButton = (ImageButton) accessoryView;
        View circleView = container.findViewById(R.id.in_list_circle);
        this.inListCircle = (ImageView) circleView;
        View iconView = container.findViewById(R.id.in_list_icon);
        this.inListIcon = (ImageView) iconView;
        View imageView = container.findViewById(R.id.item_image_view);
        this.itemImageView = (ImageView) imageView;
        View priceButtonView = container.findViewById(R.id.item_price_button);
        this.priceButton = (Button) priceButtonView;
        View separator = container.findViewById(R.id.starter_list_item_separator);
        this.separatorView = separator;
    }

    @Override
    public boolean isSwipeEnabled() {
        return this.isSelectable;
    }

    @Override
    public boolean isDragEnabled() {
        // Dragging is never enabled for these rows.
        return false;
    }

    @Override
    public Integer getPlaceholderId() {
        return this.placeholderResId;
    }

    @Override
    public ImageView getImageView2() {
        return this.itemImageView;
    }

    @Override
    public String getPhotoFileName() {
        app.recycler.ListItem itemData = getItemData();
        // Data of any other row class counts as absent, so no photo is requested instead of a cast
        // failing.
        if (!(itemData instanceof StarterListItemRow)) {
            itemData = null;
        }
        StarterListItemRow starterListItemRow = (StarterListItemRow) itemData;
        if (starterListItemRow == null) {
            return null;
        }
        return starterListItemRow.item.getPhotoId();
    }

    @Subscribe
    public final void photoDidDownloadEvent(KeyHolder keyHolder) {
        onPhotoDownloaded(keyHolder);
    }

    @Override
    public void bindSelectionCircle() {
        // The interface default runs first; the lines below then override the three views it may
        // have touched.
        SelectionIndicator.super.bindSelectionCircle();
        app.recycler.ListItem itemData = getItemData();
        if (!(itemData instanceof StarterListItemRow)) {
            itemData = null;
        }
        StarterListItemRow starterListItemRow = (StarterListItemRow) itemData;
        if (starterListItemRow == null) {
            return;
        }
        // Visibility values are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. A hidden icon
        // leaves the circle INVISIBLE so it still takes up space, while the accessory and icon are
        // removed.
        if (starterListItemRow.hidesInListIcon) {
            this.accessoryButton.setVisibility(8);
            this.inListCircle.setVisibility(4);
            this.inListIcon.setVisibility(8);
            return;
        }
        // When the icon is not hidden, the accessory follows showsAccessory and both circle and
        // icon are shown.
        this.accessoryButton.setVisibility(starterListItemRow.showsAccessory ? 0 : 8);
        this.inListCircle.setVisibility(0);
        this.inListIcon.setVisibility(0);
    }

    @Override
    public void bind(app.recycler.ListItem listItem) {
        SpannableStringBuilder titleBuilder;
        String priceLabel;
        super.bind(listItem);
        // The cast is unchecked, so binding a row of another class throws.
        StarterListItemRow starterListItemRow = (StarterListItemRow) listItem;
        // The row's price string becomes the price button title, while its name string (read
        // below) becomes the price line text.
        String priceButtonTitle = starterListItemRow.price;
        boolean hidesInListIcon = starterListItemRow.hidesInListIcon;
        boolean checked = starterListItemRow.checked;
        StarterListItemRecord starterListItemRecord = starterListItemRow.item;
        View view = this.itemView;
        Context context = view.getContext();
        // Starts VISIBLE and is switched to GONE further down when the accessory must not show.
        int accessoryVisibility = 0;
        int tintColor = ThemeColors.resolveColor(context, R.attr.colorPrimary);
        this.separatorView.setVisibility(starterListItemRow.showsSeparator ? 0 : 8);
        String name = starterListItemRecord.getName();
        String quantityText = ListItem.formatQuantity(starterListItemRecord);
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
        nameBuilder.append(name);
        SpannableStringBuilder quantityBuilder = new SpannableStringBuilder(quantityText);
        // With an empty quantity the title is just the name.
        if (quantityBuilder.length() <= 0) {
            titleBuilder = nameBuilder;
        } else {
            nameBuilder.append(" ");
            // The quantity gets the details text size and color over the span from length to
            // length2. For example, name "Milk" and quantity "2 gal" give "Milk 2 gal" with length
            // 5 and length2 10, so only "2 gal" is styled. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            int length = nameBuilder.length();
            int length2 = quantityBuilder.length() + length;
            nameBuilder.append((CharSequence) quantityBuilder);
            nameBuilder.setSpan(new AbsoluteSizeSpan((int) this.detailsText.getTextSize(), false), length, length2, 33);
            nameBuilder.setSpan(new ForegroundColorSpan(this.detailsText.getCurrentTextColor()), length, length2, 33);
            titleBuilder = nameBuilder;
        }
        this.itemNameText.setText(titleBuilder);
        String rowPrice = starterListItemRow.name;
        // A null row name is treated like an empty one, so the price line is hidden.
        if (rowPrice != null) {
            priceLabel = rowPrice;
        } else {
            priceLabel = "";
        }
        if (priceLabel.length() > 0) {
            // When the price quantity overrides the item quantity, the label is formatted from the
            // raw quantity and the price. An empty raw quantity becomes "1", so a price "$3" is
            // formatted with "1" and "$3".
            if (starterListItemRecord.pb.getPriceQuantityShouldOverrideItemQuantity()) {
                String rawQuantity = starterListItemRecord.getPriceQuantity().getRawQuantity();
                if (rawQuantity.length() == 0) {
                    rawQuantity = "1";
                }
                priceLabel = ResourceStrings.getFormattedString(new Object[]{rawQuantity, priceLabel}, (int) R.string.list_item_item_price_);
            } else {
                String amount = starterListItemRecord.getPricePackageSize().getAmount();
                // Without the override, the price line survives only when the price package size
                // has an amount.
                if (amount.length() == 0) {
                    priceLabel = "";
                }
            }
        } else {
            priceLabel = "";
        }
        this.priceText.setText(priceLabel);
        TextView textView = this.priceText;
        CharSequence text = textView.getText();
        // The price line is shown only if the final label is non-empty.
        textView.setVisibility(text.length() > 0 ? 0 : 8);
        Iterable<Model.PBItemIngredient> ingredients = starterListItemRecord.getIngredients();
        // The keys join recipe id and event id, and the set keeps only distinct pairs. For
        // example, three ingredients from recipe A at event X plus one from recipe B give size 2,
        // which selects the multiple-recipes string with 2.
        LinkedHashSet<String> recipeKeys = new LinkedHashSet<>();
        Iterator<Model.PBItemIngredient> it = ingredients.iterator();
        while (it.hasNext()) {
            Model.PBItemIngredient itemIngredient = (Model.PBItemIngredient) it.next();
            recipeKeys.add(itemIngredient.getRecipeId() + ':' + itemIngredient.getEventId());
        }
        int size = recipeKeys.size();
        if (size > 0) {
            CharSequence formattedHtml = null;
            if (size == 1) {
                // One distinct pair means every ingredient shares it, so the first ingredient's
                // recipe name speaks for all of them.
                Model.PBItemIngredient firstIngredient = (Model.PBItemIngredient) starterListItemRecord.getIngredients().get(0);
                if (firstIngredient.getEventDate().length() > 0) {
                    Date eventDate;
                    try {
                        eventDate = CalendarUtils.createIsoDateFormat().parse(firstIngredient.getEventDate());
                    } catch (ParseException e) {
                        // A malformed ISO event date falls back to the plain line.
                        eventDate = null;
                    }
                    if (eventDate != null) {
                        // A parsed event date is shown with its weekday, month and day joined by
                        // non-breaking spaces, so the date does not wrap mid-phrase.
                        formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{firstIngredient.getRecipeName(), CalendarUtils.createDateFormat("EEE,\u00a0MMM\u00a0d").format(eventDate)}, (int) R.string.list_item_single_recipe_event);
                    }
                }
                // This fallback covers an empty event date, an unparseable one, and an empty
                // formatted result.
                if (formattedHtml == null || formattedHtml.length() == 0) {
                    formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{firstIngredient.getRecipeName()}, (int) R.string.list_item_single_recipe);
                }
            } else {
                formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{Integer.valueOf(size)}, (int) R.string.list_item_multiple_recipes);
            }
            CharSequence recipeLine = formattedHtml;
            String quantitySummary = IngredientFormatter.formatQuantityAndPackageWithFlags(starterListItemRecord.getQuantity(), starterListItemRecord.getPackageSize(), true, 8);
            TextView recipeTextView = this.recipeText;
            // The quantity summary is prefixed only when it is non-empty and differs from the
            // quantity already shown in the title. It is passed through StringUtils.trim with the
            // parenthesis characters before being joined with a space.
            if (quantitySummary.length() > 0 && !Preconditions.areEqual(quantityBuilder.toString(), quantitySummary)) {
                recipeLine = TextUtils.concat(StringUtils.trim(quantitySummary, ')', '('), " ", recipeLine);
            }
            recipeTextView.setText(recipeLine);
            this.recipeText.setVisibility(0);
        } else {
            this.recipeText.setVisibility(8);
        }
        // The tint is applied even when the recipe line is hidden.
        ViewTints.tint(this.recipeText, tintColor);
        this.detailsText.setText(starterListItemRecord.getDetails());
        if (starterListItemRecord.getDetails().length() > 0) {
            this.detailsText.setVisibility(0);
        } else {
            this.detailsText.setVisibility(8);
        }
        if (starterListItemRow.showsStores) {
            String storeNames = starterListItemRecord.getStoreNames();
            if (storeNames.length() > 0) {
                this.storesText.setText(storeNames);
                ViewTints.tint(this.storesText, tintColor);
                this.storesText.setVisibility(0);
            } else {
                this.storesText.setVisibility(8);
            }
        } else {
            this.storesText.setVisibility(8);
        }
        // Checked rows get a tinted filled circle and, unless hidden, the in-list icon. Unchecked
        // rows get an empty circle with the filter cleared and no icon.
        if (checked) {
            this.inListCircle.setImageResource(R.drawable.ic_filled_circle);
            this.inListCircle.setColorFilter(tintColor);
            this.inListIcon.setVisibility(hidesInListIcon ? 8 : 0);
        } else {
            this.inListCircle.setImageResource(R.drawable.ic_empty_circle);
            this.inListCircle.setColorFilter(null);
            this.inListIcon.setVisibility(8);
        }
        // bindPhoto uses getPhotoFileName and getImageView2 to load the item photo into the image
        // view.
        bindPhoto();
        // The image and the price button get RowClickListener instances with action codes 0 and 1
        // on the same row and record.
        this.itemImageView.setOnClickListener(new RowClickListener(listItem, starterListItemRecord, 0));
        ImageView imageView = this.itemImageView;
        String string = ResourceStrings.getStringById(R.string.content_description_view_photo);
        imageView.setContentDescription(string);
        Button button = this.priceButton;
        // Any non-null title shows the button, even an empty one.
        if (priceButtonTitle != null) {
            button.setVisibility(0);
            button.setText(priceButtonTitle);
            button.setTextColor(tintColor);
            button.setOnClickListener(new RowClickListener(listItem, starterListItemRecord, 1));
            if (starterListItemRow.showsPriceIcon) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_list_item_price, 0, 0, 0);
                ViewTints.tint(button, tintColor);
                button.setCompoundDrawablePadding(DensityUtils.dpToPx(0));
            } else {
                // Drawables are cleared because a reused holder could still carry the icon from an
                // earlier row.
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            button.setVisibility(8);
            // The listener is removed so a reused holder's hidden button keeps no earlier row's
            // handler.
            button.setOnClickListener(null);
        }
        ImageButton imageButton = this.accessoryButton;
        imageButton.setColorFilter(tintColor);
        // This matches bindSelectionCircle: a hidden in-list icon also hides the accessory.
        if (!starterListItemRow.showsAccessory || hidesInListIcon) {
            accessoryVisibility = 8;
        }
        imageButton.setVisibility(accessoryVisibility);
        // The spoken description is the full title including quantity, then the details, then the
        // in-shopping-list phrase when checked, separated by commas.
        String contentDescription = this.itemNameText.getText().toString();
        CharSequence detailText = this.detailsText.getText();
        if (detailText.length() > 0) {
            contentDescription = contentDescription + ", " + this.detailsText.getText();
        }
        if (checked) {
            contentDescription = StringJoiner.concat(contentDescription, ", ", ResourceStrings.getStringById(R.string.content_description_in_shopping_list));
        }
        this.itemView.setContentDescription(contentDescription);
    }
}
