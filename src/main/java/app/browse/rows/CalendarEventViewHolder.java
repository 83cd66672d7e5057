/*
 * Grid cell that shows one calendar event from a CalendarSettings row: the title, an optional
 * label, a leftovers badge, a recipe photo or icon, and an optional actions button. The
 * constructor inflates the layout and checks every required child, throwing with the missing
 * view's resource name. bind then fills the cell, while getPhotoFileName, getImageView2 and the
 * event-bus handler connect the cell to photo loading and finished downloads. Swiping and plain
 * dragging are off, but long-press dragging is on.
 */
package app.browse.rows;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import markdown.DateBarBinding;

import collections.CollectionUtils;

import com.google.android.material.card.MaterialCardView;
import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.Label;
import app.core.LabelStore;
import app.core.Recipe;
import app.core.RecipeStore;

import app.list.display.ListDisplayHelpers;

import org.greenrobot.eventbus.Subscribe;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;

import functions.Callback;

import java.util.List;
import java.util.Objects;

import layout.PostRunnable;


import app.recycler.ListItem;

import app.search.SearchUtils;

import swipe.SwipeDragCallbacks;

import app.sync.KeyHolder;

import app.ui.TextColorSpan;
import app.ui.ViewClickListener;

import app.util2.KeyboardHelper;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

public final class CalendarEventViewHolder extends BaseRowViewHolder implements SwipeDragCallbacks, ImageLoadable {
    /**
     * Target for the recipe photo, returned by getImageView2. bind shows it only when the event's
     * recipe has a photo id.
     */
    public final ImageView eventImageView;
    /**
     * Holds the actions button, icon, title, label and leftovers views, which bind reads back as
     * primary through quinary in that order.
     */
    public final DateBarBinding cellViews;
    /**
     * Drawable returned by getPlaceholderId.
     */
    public final int placeholderResId;

    public CalendarEventViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_calendar_event_grid_item, false), 0);
        View view = this.itemView;
        selectable = true;
        // missingId always names the view about to be looked up, so when a lookup fails the thrown
        // message names that view. The views are checked in a fixed order and the first missing
        // one is reported.
        int missingId = R.id.actions_button;
        ImageButton actionsButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.actions_button);
        View parentView = null;
        if (actionsButton != null) {
            missingId = R.id.event_icon;
            ImageView iconView = (ImageView) ViewBinder.findChildViewById(view, R.id.event_icon);
            if (iconView != null) {
                missingId = R.id.event_image;
                ImageView imageView = (ImageView) ViewBinder.findChildViewById(view, R.id.event_image);
                if (imageView != null) {
                    missingId = R.id.event_image_container;
                    // Some children are only checked for presence and not kept: the image
                    // container, spacer, separator, row content view and text container.
                    if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.event_image_container) != null) {
                        missingId = R.id.event_name;
                        TextView titleView = (TextView) ViewBinder.findChildViewById(view, R.id.event_name);
                        if (titleView != null) {
                            missingId = R.id.grid_bottom_spacer;
                            if (ViewBinder.findChildViewById(view, R.id.grid_bottom_spacer) != null) {
                                missingId = R.id.image_view_separator;
                                if (ViewBinder.findChildViewById(view, R.id.image_view_separator) != null) {
                                    missingId = R.id.label_name;
                                    TextView labelView = (TextView) ViewBinder.findChildViewById(view, R.id.label_name);
                                    if (labelView != null) {
                                        missingId = R.id.leftovers_placard;
                                        TextView leftoversPlacard = (TextView) ViewBinder.findChildViewById(view, R.id.leftovers_placard);
                                        if (leftoversPlacard != null) {
                                            missingId = R.id.row_content_view;
                                            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.row_content_view) != null) {
                                                missingId = R.id.text_container;
                                                if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.text_container) != null) {
                                                    // Casting the root throws ClassCastException if the
                                                    // layout's root is not a MaterialCardView.
                                                    MaterialCardView rootCardView = (MaterialCardView) view;
                                                    this.cellViews = new DateBarBinding(actionsButton, iconView, titleView, labelView, leftoversPlacard, 19);
                                                    this.eventImageView = imageView;
                                                    this.placeholderResId = R.drawable.recipe_placeholder;
                                                    // A PostRunnable is posted to the actions button's
                                                    // parent and runs on the UI thread after the current
                                                    // pass. If that parent is not a View, nothing is
                                                    // posted.
                                                    ViewParent viewParent = actionsButton.getParent();
                                                    if (viewParent instanceof View) {
                                                        parentView = (View) viewParent;
                                                    }
                                                    if (parentView != null) {
                                                        parentView.post(new PostRunnable(12, this, parentView));
                                                    }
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
        // Reached only when a required child is absent, and the message carries the resource name
        // of the first missing id.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public Integer getPlaceholderId() {
        return placeholderResId;
    }

    @Override
    public void bind(ListItem item) {
        item.getClass();
        super.bind(item);
        // The item must be a CalendarSettings, and any other row type throws ClassCastException
        // here.
        CalendarSettings item2 = (CalendarSettings) item;
        CalendarEvent event = item2.event;
        ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
        // A null sizeOverride becomes -1, the LayoutParams value for match_parent. The width is
        // written only when it differs, so an unchanged width leaves the params untouched.
        Integer width = item2.sizeOverride;
        int intValue = -1;
        if (width != null) {
            intValue = width.intValue();
        }
        if (params.width != intValue) {
            params.width = intValue;
        }
        this.selectable = true;
        KeyboardHelper.hideKeyboard(this.itemView);
        // The selection highlight follows the row's activated flag.
        this.itemView.setSelected(item2.activated);
        EventBase eventBase = item2.searchResult;
        TextView titleView = (TextView) this.cellViews.tertiary;
        ImageButton actionsButton = (ImageButton) this.cellViews.primary;
        ImageView iconView = (ImageView) this.cellViews.secondary;
        // With a search result, the title is rebuilt as a spannable in which matches of the
        // result's items within the display title get the search-result color and a bold
        // StyleSpan. Without one, the plain display title is used.
        if (eventBase != null) {
            List items = eventBase.getItems();
            List spans = CollectionUtils.listOf(new CharacterStyle[]{new TextColorSpan(Objects.requireNonNull(androidx.core.content.ContextCompat.getColorStateList(this.itemView.getContext(), R.color.grid_item_search_result_title_text_color))), new StyleSpan(1)});
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SearchUtils.highlightMatches(eventBase.event.getDisplayTitle(), items, spans, false));
            titleView.setText(builder);
        } else {
            titleView.setText(event.getDisplayTitle());
        }

        TextView subtitleView = (TextView) this.cellViews.quaternary;
        Label label = (Label) LabelStore.INSTANCE.findById(event.getLabelId());
        String name = label != null ? label.getName() : null;
        // The label appears only when it exists and has a non-empty name, tinted with its parsed
        // hex color. A missing label or an empty name hides the view, so a recycled cell shows no
        // leftover text.
        if (name != null && name.length() != 0) {
            subtitleView.setText(name);
            subtitleView.setTextColor(ThemeColors.parseColor(label.getHexColor()));
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        TextView leftoversView = (TextView) this.cellViews.quinary;
        // The leftovers badge follows the underlying event's leftover flag.
        int visibility = event.event.getIsLeftover() ? View.VISIBLE : View.GONE;
        leftoversView.setVisibility(visibility);
        BaseTable recipeStore = RecipeStore.INSTANCE;
        String recipeId = event.getRecipeId();
        recipeStore.getClass();
        Recipe recipe = (Recipe) recipeStore.findById(recipeId);
        // Three cases decide the image. A recipe with a photo id loads the photo and hides the
        // icon, and a recipe without one shows the recipe's icon. With no recipe, the event's icon
        // is shown, falling back to the default meal-plan note icon when the lookup returns 0.
        if (recipe != null) {
            if (recipe.getPhotoId() != null) {
                loadPhoto();
                eventImageView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageResource(recipe.getIconResource());
                iconView.setVisibility(View.VISIBLE);
                eventImageView.setVisibility(View.GONE);
            }
        } else {
            int iconResId = ListDisplayHelpers.getIconResourceId(item2.event.getIconOrDefault());
            if (iconResId == 0) {
                iconResId = R.drawable.icon_sets_default_meal_plan_note_icon;
            }
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
            eventImageView.setVisibility(View.GONE);
        }

        Callback onActionClick = item2.actionListener;
        // Without an action listener the button is hidden. Otherwise a new click listener is set
        // on every bind, so a recycled cell never keeps the previous row's callback.
        if (onActionClick == null) {
            actionsButton.setVisibility(View.GONE);
        } else {
            actionsButton.setVisibility(View.VISIBLE);
            actionsButton.setOnClickListener(new ViewClickListener(onActionClick, 2));
        }
    }

    @Override
    public String getPhotoFileName() {
        // Reads the currently bound item, so the result is null before any bind or when the item
        // is not a CalendarSettings.
        ListItem cal = getItemData();
        CalendarSettings calItem = null;
        if (cal instanceof CalendarSettings) {
            calItem = (CalendarSettings) cal;
        }

        if (calItem != null) {
            Recipe recipe;
            BaseTable store = RecipeStore.INSTANCE;
            String recipeId = calItem.event.getRecipeId();
            store.getClass();
            // A recipe that is missing or has no photo id also yields null.
            recipe = (Recipe) store.findById(recipeId);
            if (recipe != null) {
                return recipe.getPhotoId();
            }
        }

        return null;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isDragEnabled() {
        return false;
    }

    /**
     * Only long-press dragging is enabled, since isSwipeEnabled and isDragEnabled both return
     * false.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * EventBus calls this when a KeyHolder event is posted, but only while this holder is
     * registered with the bus. A null event throws before onPhotoDownloaded runs.
     */
    @Subscribe
    public void photoDidDownloadEvent(KeyHolder event) {
        event.getClass();
        onPhotoDownloaded(event);
    }

    @Override
    public ImageView getImageView2() {
        return eventImageView;
    }
}
