/*
 * Binds one shopping-list item row: the constructor finds the required child views of the inflated
 * row layout, and bind fills them from a ListItemRowModel. bind builds the name with its quantity,
 * the price label, a recipe summary, details with an icon, store names, a price button and an
 * accessibility description. It ends by calling the static updateCheckedState, which other callers
 * can also use to cross an item off or restore it with animation. That method first ends any
 * running transition or fade, so calls may overlap. The interface methods pass the photo view,
 * placeholder, photo file name, selection tint and swipe and drag flags to the shared row code,
 * and photo downloads arrive through an EventBus subscription.
 */
package app.list.rows;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import com.lorribex.anylist.R;

import app.core.IngredientFormatter;
import app.webview.EventListItemBinding;
import org.greenrobot.eventbus.Subscribe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageHolder;
import app.melnomex.ImageLoadable;
import app.melnomex.SelectionIndicator;
import app.recycler.ListItem;
import app.recycler.SelectableItem;
import app.mealplan.ListOperationTask;
import databinding.FullRecipeBinding;
import markdown.DateBarBinding;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ItemIconDrawables;
import app.search.ResourceStrings;
import app.selectionbinding.SelectableRowBackgroundBinding;
import app.sync.KeyHolder;
import app.text.Strings;
import app.ui.lists.ViewTransitionTask;
import viewutil.ThemeColors;
import app.util2.ViewInflater;
import views.ViewTints;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import pcov.proto.Model;

import regex.StringUtils;

import swipe.SwipeDragCallbacks;

/**
 * Swipe and drag support are reported through isSwipeEnabled and isDragEnabled, whose backing
 * fields are set to true in the constructor and never changed.
 */
public final class ListItemRowHolder extends BaseRowViewHolder implements ImageLoadable, SwipeDragCallbacks, SelectionIndicator, ImageHolder {
   /**
    * Its primary, tertiary and quaternary elements are read by bindSelectionCircle, getImageView
    * and updateCheckedState respectively.
    */
   public final DateBarBinding binding;
   public final TextView detailsText;
   /**
    * Returned by getSelectionTint; nothing in this class assigns it, so it stays null unless other
    * code sets it.
    */
   public Integer colorRes;
   public final TextView nameText;
   public final TextView priceText;
   public final TextView recipeText;
   public final TextView storesText;
   public final View strikethroughView;
   public final Button priceButton;
   public final View separatorView;
   public final ImageButton accessoryButton;
   public final int placeholderResId;
   public final boolean swipeable;
   /**
    * Fade started by an animated uncheck, kept so the next updateCheckedState call can cancel it
    * before it completes.
    */
   public ViewPropertyAnimator rowAnimator;
   public final boolean isDragEnabled;
   public final ImageView photoView;
   public final ConstraintLayout textContainer;

   public ListItemRowHolder(ViewGroup parent) {
      super(ViewInflater.inflate(parent, R.layout.view_list_item_row, false), 0);
      View view = this.itemView;
      this.selectable = true;
      // missingId is set to each view's ID just before that view is looked up, so when a lookup
      // returns null the chain falls through and the error below names the first absent view; the
      // nesting order decides which ID is reported.
      int missingId = R.id.accessory_button;
      ImageButton accessory = (ImageButton)ViewBindings.findChildViewById(view, R.id.accessory_button);
      if (accessory != null) {
         missingId = R.id.accessory_button_vertical_separator;
         View accessorySeparator = ViewBindings.findChildViewById(view, R.id.accessory_button_vertical_separator);
         if (accessorySeparator != null) {
            missingId = R.id.delete_row_background_binding;
            View deleteBackground = ViewBindings.findChildViewById(view, R.id.delete_row_background_binding);
            if (deleteBackground != null) {
               FullRecipeBinding.bind(deleteBackground);
               missingId = R.id.item_details_text;
               TextView details = (TextView)ViewBindings.findChildViewById(view, R.id.item_details_text);
               if (details != null) {
                  missingId = R.id.item_image_view;
                  ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.item_image_view);
                  if (image != null) {
                     missingId = R.id.item_name_text;
                     TextView name = (TextView)ViewBindings.findChildViewById(view, R.id.item_name_text);
                     if (name != null) {
                        missingId = R.id.item_price_button;
                        Button priceBtn = (Button)ViewBindings.findChildViewById(view, R.id.item_price_button);
                        if (priceBtn != null) {
                           missingId = R.id.item_price_text;
                           TextView price = (TextView)ViewBindings.findChildViewById(view, R.id.item_price_text);
                           if (price != null) {
                              missingId = R.id.item_recipe_text;
                              TextView recipe = (TextView)ViewBindings.findChildViewById(view, R.id.item_recipe_text);
                              if (recipe != null) {
                                 missingId = R.id.item_separator;
                                 View separator = ViewBindings.findChildViewById(view, R.id.item_separator);
                                 if (separator != null) {
                                    missingId = R.id.item_text_container;
                                    ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.item_text_container);
                                    if (container != null) {
                                       missingId = R.id.multiple_selection_circle_binding;
                                       View selectionCircleView = ViewBindings.findChildViewById(view, R.id.multiple_selection_circle_binding);
                                       if (selectionCircleView != null) {
                                          ImageView selectionCircle = (ImageView)selectionCircleView;
                                          missingId = R.id.reorder_control_binding;
                                          View reorderControlView = ViewBindings.findChildViewById(view, R.id.reorder_control_binding);
                                          if (reorderControlView != null) {
                                             ImageView reorderImage = (ImageView)reorderControlView;
                                             EventListItemBinding reorderControl = new EventListItemBinding(reorderImage, 14);
                                             missingId = R.id.row_content_view;
                                             ConstraintLayout rowContent = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.row_content_view);
                                             if (rowContent != null) {
                                                missingId = R.id.selectable_row_background_binding;
                                                View selectableBackgroundView = ViewBindings.findChildViewById(view, R.id.selectable_row_background_binding);
                                                if (selectableBackgroundView != null) {
                                                   SelectableRowBackgroundBinding selectableBackground = new SelectableRowBackgroundBinding(selectableBackgroundView);
                                                   missingId = R.id.stores_text;
                                                   TextView stores = (TextView)ViewBindings.findChildViewById(view, R.id.stores_text);
                                                   if (stores != null) {
                                                      missingId = R.id.strikethrough;
                                                      View strikethrough = ViewBindings.findChildViewById(view, R.id.strikethrough);
                                                      if (strikethrough != null) {
                                                         // Reached only when every lookup above returned a
                                                         // view; the root itself is cast to ConstraintLayout.
                                                         ConstraintLayout rootLayout = (ConstraintLayout)view;
                                                         this.binding = new DateBarBinding(accessory, accessorySeparator, details, image, name, priceBtn, price, recipe, separator, container, reorderControl, rowContent, selectableBackground, stores, strikethrough);
                                                         this.textContainer = container;
                                                         this.nameText = name;
                                                         this.priceText = price;
                                                         this.detailsText = details;
                                                         this.recipeText = recipe;
                                                         this.storesText = stores;
                                                         this.strikethroughView = strikethrough;
                                                         this.priceButton = priceBtn;
                                                         this.separatorView = separator;
                                                         this.accessoryButton = accessory;
                                                         this.swipeable = true;
                                                         this.isDragEnabled = true;
                                                         this.photoView = image;
                                                         // Reported through getPlaceholderId for the image
                                                         // loading done by the shared interfaces.
                                                         this.placeholderResId = R.drawable.recipe_placeholder;
                                                         return;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The message uses the resource name of the last ID tried; for example, if every view up to
      // the price button is found but item_price_text is not, that name is reported.
      com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      throw null;
   }

   @Override
   public final void bind(ListItem rowItem) {
      // Any Throwable from binding is rethrown unchanged through sneakyThrow, so checked
      // exceptions propagate without being declared or wrapped.
      try {
         // getClass acts as a null check: a null rowItem throws NullPointerException before the
         // superclass bind runs.
         rowItem.getClass();
         super.bind(rowItem);
         // The cast accepts only ListItemRowModel rows; any other ListItem throws
         // ClassCastException.
         ListItemRowModel model = (ListItemRowModel)rowItem;
         String subtitle = model.subtitle;
         boolean showStores = model.selectable;
         app.core.ListItem item = model.item;
         View rowView = this.itemView;
         Context context = rowView.getContext();
         context.getClass();
         int primaryColor = ThemeColors.resolveColor(context, R.attr.colorPrimary);
         // The separator is VISIBLE (0) only for editable models, otherwise GONE (8); the same 0/8
         // pair is used for every visibility below.
         int separatorVisibility = model.editable ? 0 : 8;
         this.separatorView.setVisibility(separatorVisibility);
         SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
         String name = item.getName();
         Model.ListItem proto = item.item;
         nameBuilder.append(name);
         SpannableStringBuilder quantityBuilder = new SpannableStringBuilder(app.core.ListItem.formatQuantity(item));
         int quantityLength = quantityBuilder.length();
         TextView details = this.detailsText;
         // The quantity goes after a space and takes the details text's size and color, so it
         // reads as secondary text. With a name of Milk and a quantity of 2 gal the builder holds
         // Milk 2 gal and the spans cover 5 to 10. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
         if (quantityLength > 0) {
            nameBuilder.append(" ");
            int start = nameBuilder.length();
            int end = quantityBuilder.length() + start;
            nameBuilder.append(quantityBuilder);
            nameBuilder.setSpan(new AbsoluteSizeSpan((int)details.getTextSize(), false), start, end, 33);
            nameBuilder.setSpan(new ForegroundColorSpan(details.getCurrentTextColor()), start, end, 33);
         }

         TextView name2 = this.nameText;
         name2.setText(nameBuilder);
         String price = model.note;
         String priceLabel = "";
         // A null note is treated as empty, which leaves priceLabel empty and hides the price
         // view.
         if (price == null) {
            price = "";
         }

         if (price.length() > 0) {
            // When the price quantity overrides the item quantity, the label combines that
            // quantity with the price through a format string. An empty raw quantity becomes 1, so
            // a note of 3.00 passes 1 and 3.00.
            if (proto.getPriceQuantityShouldOverrideItemQuantity()) {
               String rawQuantity = item.getPriceQuantity().getRawQuantity();
               rawQuantity.getClass();
               String quantity = rawQuantity.length() == 0 ? "1" : rawQuantity;
               priceLabel = ResourceStrings.getFormattedString(new Object[]{quantity, price}, R.string.list_item_item_price_);
            } else {
               // Otherwise the bare price is shown only when the item quantity has an amount; with
               // no amount priceLabel stays empty and the price view is hidden.
               String amount = item.getItemQuantity().getAmount();
               if (amount.length() != 0) {
                  priceLabel = price;
               }
            }
         } else {
            priceLabel = price;
         }

         TextView priceView = this.priceText;
         priceView.setText(priceLabel);
         CharSequence shownPrice = priceView.getText();
         shownPrice.getClass();
         // Visibility follows the text actually set, so an empty label collapses the view.
         priceView.setVisibility(shownPrice.length() > 0 ? 0 : 8);
         Iterable ingredients = (Iterable)item.getIngredients();
         // Ingredients are keyed by recipe ID and event ID in a LinkedHashSet, so duplicates
         // collapse. Two ingredients from the same recipe and event count once, while the same
         // recipe on two events counts twice.
         Collection<String> recipeKeys = new LinkedHashSet<>();
         Iterator iterator = ingredients.iterator();

         while(iterator.hasNext()) {
            Model.PBItemIngredient ingredient = (Model.PBItemIngredient)iterator.next();
            StringBuilder key = new StringBuilder();
            key.append(ingredient.getRecipeId());
            key.append(':');
            key.append(ingredient.getEventId());
            recipeKeys.add(key.toString());
         }

         int recipeCount = recipeKeys.size();
         TextView recipeView = this.recipeText;
         if (recipeCount > 0) {
            CharSequence recipeLabel;
            if (recipeCount == 1) {
               // With one distinct key every ingredient shares it, so the first one supplies the
               // recipe name and event date.
               Model.PBItemIngredient ingredient = (Model.PBItemIngredient)item.getIngredients().get(0);
               String eventDate = ingredient.getEventDate();
               eventDate.getClass();
               if (eventDate.length() > 0) {
                  // A malformed date makes parse throw ParseException, which leaves the date null
                  // so the recipe name alone is shown.
                  Date date;
                  try {
                     date = CalendarUtils.createIsoDateFormat().parse(ingredient.getEventDate());
                  } catch (ParseException e) {
                     date = null;
                  }
                  if (date != null) {
                     Object[] args = new Object[2];
                     // The pattern joins weekday, month abbreviation and day with non-breaking
                     // spaces so the date does not wrap across lines.
                     String formattedDate = CalendarUtils.createDateFormat("EEE,\u00a0MMM\u00a0d").format(date);
                     args[0] = ingredient.getRecipeName();
                     args[1] = formattedDate;
                     args[0].getClass();
                     formattedDate.getClass();
                     recipeLabel = ResourceStrings.getFormattedHtml(args, R.string.list_item_single_recipe_event);
                  } else {
                     recipeLabel = null;
                  }
               } else {
                  recipeLabel = null;
               }

               // Falls back to the name-only string when there is no event date, the date failed
               // to parse, or the formatted label came out empty.
               if (recipeLabel == null || recipeLabel.length() == 0) {
                  Object[] args = new Object[]{ingredient.getRecipeName()};
                  args[0].getClass();
                  recipeLabel = ResourceStrings.getFormattedHtml(args, R.string.list_item_single_recipe);
               }
            } else {
               // Several distinct recipe and event keys show only their count, for example 3 when
               // three keys were collected.
               Object[] args = new Object[]{recipeCount};
               recipeLabel = ResourceStrings.getFormattedHtml(args, R.string.list_item_multiple_recipes);
            }

            String quantityText = IngredientFormatter.format(item.getQuantity(), item.getPackageSize(), true, 8);
            // The ingredient quantity is put before the label only when it is non-empty and
            // differs from the quantity already appended to the name, so the same amount is not
            // shown twice. It passes through trimChars with the two parenthesis characters and is
            // joined with a space.
            if (quantityText.length() > 0 && !Intrinsics.areEqual(quantityBuilder.toString(), quantityText)) {
               recipeLabel = TextUtils.concat(StringUtils.trimChars(quantityText, ')', '('), " ", recipeLabel);
            }

            recipeView.setText(recipeLabel);
            recipeView.setVisibility(0);
         } else {
            recipeView.setVisibility(8);
         }

         // Tinting is applied even when the recipe view is hidden.
         ViewTints.tintCompoundDrawables(recipeView, primaryColor);
         String detailsString = item.getDetails();
         details.setText(detailsString);
         // Visibility is first set from the details text and may be forced on below when an icon
         // applies, so an icon can show with no details text.
         details.setVisibility(detailsString.length() > 0 ? 0 : 8);
         // A result of zero clears the compound drawables; any other value picks an icon drawable,
         // tinted primary with 4 dp padding.
         int iconType = item.computeFlags(showStores ? 23 : 22);
         if (iconType == 0) {
            details.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
         } else {
            details.setCompoundDrawablesRelativeWithIntrinsicBounds(ItemIconDrawables.itemIconDrawable(iconType), null, null, null);
            ViewTints.tintCompoundDrawables(details, primaryColor);
            details.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            details.setVisibility(0);
         }

         TextView storesView = this.storesText;
         // Store names appear only when the model's selectable flag is set, and an empty store
         // string also hides the view.
         if (showStores) {
            String stores = item.getStoreNames();
            storesView.setText(stores);
            storesView.setVisibility(stores.length() > 0 ? 0 : 8);
         } else {
            storesView.setVisibility(8);
         }

         ViewTints.tintCompoundDrawables(storesView, primaryColor);
         this.updatePhotoView();
         View photo = this.photoView;
         // The photo and price-button listeners are rebuilt on every bind so they hold the current
         // row and item; the last argument, 0 here and 1 for the button, tells the two apart.
         photo.setOnClickListener(new RowClickListener3(rowItem, item, 0));
         photo.setContentDescription(ResourceStrings.getStringById(R.string.content_description_view_photo));
         Button button = this.priceButton;
         // A null subtitle hides the price button and clears its listener, so no click handler
         // from an earlier bind remains.
         if (subtitle != null) {
            button.setVisibility(0);
            button.setText(subtitle);
            button.setOnClickListener(new RowClickListener3(rowItem, item, 1));
            // Highlighted models get the price icon at the start, tinted primary with no padding;
            // other models have all compound drawables removed so no earlier icon remains.
            if (model.highlighted) {
               button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_list_item_price, 0, 0, 0);
               ViewTints.tintCompoundDrawables(button, primaryColor);
               button.setCompoundDrawablePadding(DensityUtils.dpToPx(0));
            } else {
               button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            button.setTextColor(primaryColor);
         } else {
            button.setVisibility(8);
            button.setOnClickListener(null);
         }

         // Mask 4 applies the checked state without animation and without a completion task, so
         // binding never plays the strikethrough transition.
         updateCheckedState(this, proto.getChecked(), null, 4);
         this.accessoryButton.setColorFilter(primaryColor);
         // The visibility, text and single-line changes above alter the container's content, so it
         // is laid out again.
         this.textContainer.requestLayout();
         // The description reuses the name text with its appended quantity and adds the details
         // when present. Checked items also get the crossed-off string, as in Milk 2 gal, organic,
         // followed by that string.
         String description = name2.getText().toString();
         CharSequence shownDetails = details.getText();
         shownDetails.getClass();
         if (shownDetails.length() > 0) {
            description = description + ", " + details.getText();
         }

         rowView.setContentDescription(proto.getChecked()
               ? Strings.concat(description, ", ", ResourceStrings.getStringById(R.string.content_description_crossed_off)) : description);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public final void bindSelectionCircle() {
      // The interface default runs first; the rest applies only to SelectableItem rows, and any
      // other data returns early.
      SelectionIndicator.super.bindSelectionCircle();
      ListItem rowItem = this.getItemData();
      SelectableItem selectableItem;
      if (rowItem instanceof SelectableItem) {
         selectableItem = (SelectableItem)rowItem;
      } else {
         selectableItem = null;
      }

      if (selectableItem == null) {
         return;
      }

      int visibility;
      // While selection is enabled the accessory button and the binding's primary view are GONE;
      // otherwise both are VISIBLE.
      if (selectableItem.isSelectionEnabled()) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.accessoryButton.setVisibility(visibility);
      ((View)this.binding.primary).setVisibility(visibility);
   }

   @Override
   public final String getPhotoFileName() {
      // Returns the item's photo ID as the file name, or null when the bound data is not a
      // ListItemRowModel.
      ListItem rowItem = this.getItemData();
      ListItemRowModel model;
      if (rowItem instanceof ListItemRowModel) {
         model = (ListItemRowModel)rowItem;
      } else {
         model = null;
      }

      if (model != null) {
         return model.item.getPhotoId();
      }

      return null;
   }

   @Override
   public final ImageView getImageView() {
      // Casts the binding's tertiary element to EventListItemBinding and returns its value as an
      // ImageView; another element type there would throw ClassCastException.
      return (ImageView)((EventListItemBinding)this.binding.tertiary).value;
   }

   @Override
   public final ImageView getPhotoImageView() {
      return this.photoView;
   }

   @Override
   public final Integer getPlaceholderId() {
      return this.placeholderResId;
   }

   @Override
   public final Integer getSelectionTint() {
      return this.colorRes;
   }

   @Override
   public final boolean isDragEnabled() {
      return this.isDragEnabled;
   }

   @Override
   public final boolean isSwipeEnabled() {
      return this.swipeable;
   }

   @Subscribe
   public final void photoDidDownloadEvent(KeyHolder event) {
      event.getClass();
      this.onPhotoDownloaded(event);
   }

   /**
    * Checked rows show the strikethrough across the name and limit name and details to one
    * ellipsized line; unchecked rows pull the strikethrough back and restore multi-line text.
    */
   public static void updateCheckedState(ListItemRowHolder holder, boolean checked, ListOperationTask task, int mask) {
      // Bit 2 of the mask requests an animated change, bit 4 drops the completion task
      boolean animated;
      if ((mask & 2) != 0) {
         animated = true;
      } else {
         animated = false;
      }

      ListOperationTask completionTask;
      if ((mask & 4) != 0) {
         completionTask = null;
      } else {
         completionTask = task;
      }

      View strikethrough = holder.strikethroughView;
      TextView details = holder.detailsText;
      TextView name = holder.nameText;
      ConstraintLayout container = holder.textContainer;
      DateBarBinding binding = holder.binding;
      ConstraintLayout rowContent = (ConstraintLayout)binding.quaternary;
      // Ends any transitions still running on the row content
      m3.n_2.c.remove(rowContent);
      ArrayList running = (ArrayList)m3.n_2.b().get(rowContent);
      if (running != null && !running.isEmpty()) {
         ArrayList copy = new ArrayList<>(running);

         for(int index = copy.size() - 1; index >= 0; --index) {
            ((m3.j_2)copy.get(index)).m(rowContent);
         }
      }

      // A pending uncheck fade is cancelled and dropped so it cannot finish after the new state is
      // applied.
      ViewPropertyAnimator animator = holder.rowAnimator;
      if (animator != null) {
         animator.cancel();
         holder.rowAnimator = null;
      }

      if (checked) {
         strikethrough.setVisibility(0);
         ConstraintSet constraints = new ConstraintSet();
         constraints.clone(container);
         // Tying the strikethrough's right side (2) to the name's right side makes it span the
         // whole name.
         constraints.connect(R.id.strikethrough, 2, R.id.item_name_text, 2);
         if (animated) {
            m3.a_2 transition = new m3.a_2();
            transition.I(200L);
            if (completionTask != null) {
               transition.G(new ViewTransitionTask(completionTask, 2));
            }

            m3.n_2.a((ConstraintLayout)binding.quaternary, transition);
         }

         // The constraints are applied on this path whether or not the change is animated.
         constraints.applyTo(container);
         name.setSingleLine(true);
         TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
         name.setEllipsize(truncateAt);
         details.setSingleLine(true);
         details.setEllipsize(truncateAt);
         return;
      }

      ConstraintSet constraints = new ConstraintSet();
      constraints.clone(container);
      // Tying the strikethrough's right side to the name's left side (1) shrinks it to the name's
      // start.
      constraints.connect(R.id.strikethrough, 2, R.id.item_name_text, 1);
      if (animated) {
         // The animated uncheck fades the strikethrough to transparent over 200 ms and hands the
         // new constraints to the listener rather than applying them here. The animator is stored
         // so a later call can cancel it.
         holder.rowAnimator = strikethrough.animate().alpha(0.0F).setDuration(200L).setListener(new AnimatorCallbackListener(0, holder, constraints));
      } else {
         // Without animation the line is hidden and the constraints applied at once.
         strikethrough.setVisibility(8);
         constraints.applyTo(container);
      }

      // Wrapping is restored at once on both paths, even while a fade is still running.
      name.setSingleLine(false);
      name.setEllipsize(null);
      details.setSingleLine(false);
      details.setEllipsize(null);
   }

   // Rethrows checked exceptions without wrapping them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
