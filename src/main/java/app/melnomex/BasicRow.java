/*
 * Fills a reusable list row from a ListItemBase and keeps per-row flags that other callers query.
 * The constructor inflates view_basic_row and caches its child views once. bind then sets the
 * texts and minimum height, a leading image (loaded from a URL through Glide or taken from a
 * drawable resource), an optional leading accessory icon, start margins, dividers, a delete
 * control, one trailing control picked by the item's style, and the swipe background. Flags
 * written during bind back isSelectable, isSwipeEnabled and isDragEnabled, so those answers
 * describe the item last bound. recycle cancels a Glide load still tied to the leading image.
 */
package app.melnomex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import app.list.rows.LambdaDispatcher;
import app.mealplan.ClickHandler;
import app.search.DensityUtils;
import app.ui.ActionClickListener;

import viewutil.ThemeColors;
import app.util2.ViewInflater;

import listeners.ToggleCheckedListener;

import databinding.FullRecipeBinding;

import app.recycler.ListItem;
import app.recycler.StableModel;

import app.shopping.AppContextProvider;
import androidx.appcompat.content.res.AppCompatResources;
import app.shopping.ItemDecoration;
import math.ItemStyle;

import accessory.AccessoryKinds;
import accessory.AccessoryStyles;
import accessory.ActionRow;
import accessory.BadgeRow;
import accessory.ButtonAction;
import accessory.ButtonRow;
import accessory.ButtonRowIds;
import accessory.ClickAction;
import accessory.ClickableIconRow;
import accessory.ClickableIconRowIds;
import accessory.CustomAction;
import accessory.DividerRow;
import accessory.DividerRowIds;
import accessory.IconAccessory;
import accessory.ImageAction;
import accessory.ImageRow;
import accessory.ImageRowIds;
import accessory.MoreAction;
import accessory.MoreRow;
import accessory.MoreRowIds;
import accessory.SelectedRowState;
import accessory.SliderRow;
import accessory.SliderRowIds;
import accessory.SliderSetting;
import accessory.ToggleRow;
import accessory.ToggleRowIds;
import accessory.ToggleSetting;

import app.ui.binding.BasicRowBinding;

import swipe.SwipeDragCallbacks;

import slider.ValueSlider;

import java.util.Objects;

public class BasicRow extends BaseRowViewHolder implements SwipeDragCallbacks,
		ToggleRow, ButtonRow, MoreRow, ActionRow, SliderRow, ClickableIconRow, BadgeRow,
		DividerRow, ImageRow, SelectionIndicator, ImageHolder {

	public final BasicRowBinding binding;
	public final ConstraintLayout rootLayout;
	public final TextView titleView;
	public final TextView subtitleView;
	public final ImageView leadingImageView;
	public final LinearLayout contentContainer;
	public final FrameLayout trailingContainer;
	public final View topDivider;
	public final View bottomDividerContainer;
	public final View bottomDivider;
	public final ImageView accessoryImageView;

	/**
	 * True when the leading drawable resource is one of the checkmark icons; bind then tints it
	 * with colorPrimary and uses a 48 dp text inset instead of 56 or 72.
	 */
	public boolean isIconTinted;
	/**
	 * Returned by isSelectable and drives the visibility of the selectable background view. It
	 * starts true, is overwritten from the item on every bind, and is then cleared again for
	 * toggle rows.
	 */
	public boolean hasBottomDivider = true;
	/**
	 * Copied from the item's isEditable on each bind and returned by isDragEnabled.
	 */
	public boolean hasAccessory;
	/**
	 * Returned by isSwipeEnabled; bind resets it to false and sets it only for StableModel items.
	 */
	public boolean hasPendingState;
	/**
	 * Set once a Glide load into the leading image has started, so clearPendingImage knows a
	 * request must be cleared; reset when it is.
	 */
	public boolean hasPendingImage;

	/**
	 * Inflates the row layout without attaching it to parent and caches the bound child views in
	 * final fields, so bind never has to look them up again.
	 */
	public BasicRow(ViewGroup parent) {
		super(ViewInflater.inflate(parent, R.layout.view_basic_row, false), 0);
		this.selectable = true;
		this.binding = BasicRowBinding.bind(this.itemView);

		this.rootLayout = this.binding.contentView;
		this.titleView = this.binding.titleText;
		this.subtitleView = this.binding.detailText;
		this.leadingImageView = this.binding.imageView;
		this.contentContainer = this.binding.textContainer;
		this.trailingContainer = this.binding.accessoryContainer;
		this.topDivider = this.binding.topDivider;
		this.bottomDividerContainer = this.binding.bottomDivider;
		// The view held by selectableBackground is what this row calls its bottom divider; its
		// visibility follows hasBottomDivider.
		this.bottomDivider = (View) this.binding.selectableBackground.value;
		this.accessoryImageView = this.binding.leadingAccessoryImage;
	}

	/**
	 * Rebinds every part of the row from item and resets each view it touches, so a recycled row
	 * keeps nothing from its previous item. item must be a ListItemBase; any other type fails the
	 * cast with ClassCastException. Helpers such as isTrailingAccessoryShown read getItemData()
	 * rather than the item argument.
	 */
	@Override
	public void bind(ListItem item) {
		super.bind(item);

		ListItemBase baseItem = (ListItemBase) item;

		Integer iconSize = baseItem.getIconSize();

		CharSequence title = baseItem.getTitle();
		CharSequence subtitle = baseItem.getSubtitle();
		// A null or empty title or subtitle hides its TextView with GONE, so the text block
		// collapses instead of keeping blank space.
		boolean hasTitle = (title != null) && (title.length() != 0);
		boolean hasSubtitle = (subtitle != null) && (subtitle.length() != 0);

		TextView textView = this.titleView;
		if (hasTitle) {
			textView.setText(title);
			textView.setVisibility(View.VISIBLE);
		} else
			textView.setVisibility(View.GONE);
		TextView textView2 = this.subtitleView;
		if (hasSubtitle) {
			textView2.setText(subtitle);
			textView2.setVisibility(View.VISIBLE);
		} else
			textView2.setVisibility(View.GONE);
		// An explicit icon size wins. Otherwise a row with both title and subtitle gets 72 dp, and
		// any other row gets 48 dp. Example: a row with a title and subtitle but no icon size gets
		// dpToPx(72); a title-only row gets dpToPx(48).
		int height = (iconSize != null)
				? DensityUtils.dpToPx(iconSize.intValue())
				: hasTitle && hasSubtitle
				? DensityUtils.dpToPx(72)
				: DensityUtils.dpToPx(48);
		this.rootLayout.setMinHeight(height);
		// getEndIconRes is taken as a color int and passed straight to setTextColor; null falls
		// back to darkGrayTextColor. The subtitle uses getTrailingIconRes the same way, with
		// lightGrayTextColor as its fallback.
		Integer titleColor = baseItem.getEndIconRes();
		textView.setTextColor(titleColor != null
				? titleColor.intValue()
				: textView.getContext().getColor(R.color.darkGrayTextColor));
		Integer subtitleColor = baseItem.getTrailingIconRes();
		textView2.setTextColor(subtitleColor != null
				? subtitleColor.intValue()
				: textView2.getContext().getColor(R.color.lightGrayTextColor));
		String secondaryLabel = baseItem.getSecondaryLabel();
		ImageView imageView = this.leadingImageView;
		// A non-null secondary label is the image source for Glide, and the drawable resource, if
		// any, serves only as the placeholder while it loads. Without a label the resource is
		// shown directly.
		if (secondaryLabel != null) {
			String secondaryLabel2 = baseItem.getSecondaryLabel();
			if (secondaryLabel2 != null) {
				// Remote images are not tinted, so a color filter left from an earlier binding is
				// removed. Alpha comes from getAspectRatio and defaults to fully opaque.
				this.isIconTinted = false;
				imageView.clearColorFilter();
				Float aspectRatio = baseItem.getAspectRatio();
				imageView.setAlpha(aspectRatio != null ? aspectRatio.floatValue() : 1.0f);
				Number leadingIconRes = baseItem.getLeadingIconRes();
				Drawable drawable = null;
				if (leadingIconRes != null) {
					int resId = leadingIconRes.intValue();
					Integer startIconRes = baseItem.getStartIconRes();
					if (startIconRes == null) {
						drawable = AppCompatResources.getDrawable(this.itemView.getContext(), resId);
					} else {
						Context context = this.itemView.getContext();
						Context context2 = context;
						int tintColor = startIconRes.intValue();
						Drawable drawable2 = AppCompatResources.getDrawable(context2, resId);
						if (drawable2 != null) {
							// mutate() before setTint gives this drawable its own state, so
							// tinting the placeholder does not change other drawables loaded from
							// the same resource.
							drawable = drawable2.mutate();
							drawable.setTint(tintColor);
						}
					}
				}

				// Tie the request to the host when it has a context, otherwise to the view
				RequestManager requestManager;
				q2.a0_2 hostActivity = this.popup;
				if (hostActivity != null && hostActivity.f0() != null) {
					requestManager = Glide.with(hostActivity);
				} else {
					requestManager = Glide.with(imageView);
				}

				RequestBuilder requestBuilder = (RequestBuilder) requestManager.as(Drawable.class)
						.load(secondaryLabel2)
						.placeholder(drawable);
				RequestBuilder cropBuilder = (RequestBuilder) requestBuilder
						.fitCenter();
				Integer textColorRes = baseItem.getTextColorRes();
				// getTextColorRes is read as a size in dp. The load is forced to that square size
				// only when the converted value is above 0 and below Integer.MAX_VALUE. Example:
				// 48 becomes dpToPx(48) by dpToPx(48), and fitCenter scales the image inside that
				// box.
				int maxWidth = DensityUtils.dpToPx(textColorRes != null ? textColorRes.intValue() : 0);
				if (maxWidth > 0 && maxWidth < Integer.MAX_VALUE) {
					cropBuilder = (RequestBuilder) cropBuilder
							.override(maxWidth, maxWidth);
				}
				cropBuilder.into(imageView);
				// Marks the view as holding a Glide target, so recycle or a later resource binding
				// clears it before reuse.
				this.hasPendingImage = true;
				this.applyImageLayout(baseItem);
			}
		} else {
			Integer leadingIconRes2 = baseItem.getLeadingIconRes();
			if (leadingIconRes2 != null) {
				int imageRes = leadingIconRes2.intValue();
				// Clear any earlier Glide request first; otherwise a load still running from a
				// previous binding could finish later and replace this resource image.
				this.clearPendingImage();
				imageView.setImageResource(imageRes);
				// startIconRes is a tint color applied as a color filter; null removes a filter
				// left from an earlier item.
				Integer startIconRes = baseItem.getStartIconRes();
				if (startIconRes != null) {
					int tintColor = startIconRes.intValue();
					imageView.setColorFilter(tintColor);
				} else
					imageView.clearColorFilter();
				Float aspectRatio = baseItem.getAspectRatio();
				imageView.setAlpha(aspectRatio != null ? aspectRatio.floatValue() : 1.0f);
				// Checkmark icons always take the theme's primary color
				this.isIconTinted = ne.h_2.l(new Integer[]{Integer.valueOf(R.drawable.ic_checkmark),
						Integer.valueOf(R.drawable.ic_checkmark_none), Integer.valueOf(R.drawable.ic_checkmark_mixed)}).contains(leadingIconRes2);
				// The primary-color filter replaces any startIconRes filter set above, and
				// isIconTinted also selects the 48 dp text inset further down.
				if (this.isIconTinted) {
					Context context3 = this.itemView.getContext();
					Context context4 = context3;
					int tintColor = ThemeColors.resolveColor(context4, R.attr.colorPrimary);
					imageView.setColorFilter(tintColor);
				}
				this.applyImageLayout(baseItem);
			} else {
				// With no label and no resource, pending loads are cancelled and the image is
				// hidden, which also removes it from the inset calculation below.
				this.clearPendingImage();
				this.isIconTinted = false;
				imageView.setVisibility(View.GONE);
			}
		}
		ItemDecoration decoration = baseItem.getDecoration();
		// An IconAccessory decoration shows a second icon before the text. iconColor is unboxed
		// without a null check, so a null color throws NullPointerException. The start margin is
		// the ButtonListItem padding count times dpToPx(12), plus dpToPx(16) when
		// isTrailingAccessoryShown is false. Example: padding 2 with that flag false gives 2 ×
		// dpToPx(12) + dpToPx(16).
		if (decoration instanceof IconAccessory) {
			IconAccessory iconAccessory = (IconAccessory) decoration;
			int iconRes = iconAccessory.iconRes;
			Integer iconColor = iconAccessory.iconColor;
			ImageView iconView = this.accessoryImageView;
			iconView.setImageResource(iconRes);
			iconView.setColorFilter(iconColor.intValue());
			iconView.setVisibility(View.VISIBLE);
			ListItem listItem = this.getItemData();
			int listPadding = 0;
			if (listItem instanceof ButtonListItem)
				listPadding = ((ButtonListItem) listItem).padding * DensityUtils.dpToPx(12);
			ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
			ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
			layoutParams2.setMarginStart(this.isTrailingAccessoryShown()
					? listPadding
					: listPadding + DensityUtils.dpToPx(16));
			layoutParams2.setMarginEnd(DensityUtils.dpToPx(12));
		} else
			accessoryImageView.setVisibility(View.GONE);
		// Start inset of the text block in dp. The image visibility read here is the one the image
		// step just set, so that step must run first. With a visible image the inset is
		// getColorRes if set, else 48 for tinted checkmarks, 56 when isTrailingAccessoryShown and
		// 72 otherwise; without an image it is 0 or 16. Example: an untinted image, no
		// getColorRes, the flag false, and a ButtonListItem with padding 1 give dpToPx(12) +
		// dpToPx(72).
		boolean isTrailingAccessoryShown = this.isTrailingAccessoryShown();
		boolean isImageVisible2 = imageView.getVisibility() == View.VISIBLE;
		ListItem listItem2 = this.getItemData();
		ListItemBase listItemBase = (listItem2 instanceof ListItemBase) ? (ListItemBase) listItem2 : null;
		int padding;
		if (isImageVisible2) {
			if (listItemBase != null) {
				Integer colorRes = listItemBase.getColorRes();
				padding = (colorRes != null) ? colorRes.intValue() : isIconTinted ? 48 : isTrailingAccessoryShown ? 56 : 72;
			} else {
				padding = isIconTinted ? 48 : isTrailingAccessoryShown ? 56 : 72;
			}
		} else
			padding = this.isTrailingAccessoryShown() ? 0 : 16;
		int listPadding2 = 0;
		if (listItem2 instanceof ButtonListItem)
			listPadding2 = ((ButtonListItem) listItem2).padding * DensityUtils.dpToPx(12);
		ViewGroup.LayoutParams contentLayoutParams = this.contentContainer.getLayoutParams();
		((ViewGroup.MarginLayoutParams) contentLayoutParams).setMarginStart(listPadding2
				+ DensityUtils.dpToPx(padding));

		// isChecked shows the top divider and isHighlighted shows the bottom divider container;
		// both use GONE, so a hidden divider takes no space.
		int topDivisor = baseItem.isChecked() ? View.VISIBLE : View.GONE;
		this.topDivider.setVisibility(topDivisor);
		int bottomDivisor = baseItem.isHighlighted() ? View.VISIBLE : View.GONE;
		this.bottomDividerContainer.setVisibility(bottomDivisor);

		// The bottom divider starts either at the text container or at the parent's start
		ViewGroup.LayoutParams bottomDivisorLayoutParams = this.bottomDividerContainer.getLayoutParams();
		androidx.constraintlayout.widget.ConstraintLayout.LayoutParams bottomDivisorChainLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) bottomDivisorLayoutParams;
		// isMediumFont anchors the bottom divider's start to the text container, otherwise to the
		// parent (PARENT_ID is 0). Constraints are rebuilt only when the current startToStart
		// differs, so rebinding a row that already has the right anchor does no constraint work.
		if (baseItem.isMediumFont()) {
			if (bottomDivisorChainLayoutParams.startToStart != R.id.basic_row_text_container) {
				i1.n_2 constraintSet = new i1.n_2();
				constraintSet.d(this.binding.contentView);
				constraintSet.c(R.id.basic_row_bottom_divider, 6);
				constraintSet.e(R.id.basic_row_bottom_divider, 6, R.id.basic_row_text_container, 6);
				constraintSet.a(this.binding.contentView);
			}
		} else if (bottomDivisorChainLayoutParams.startToStart != 0) {
			i1.n_2 constraintSet = new i1.n_2();
			constraintSet.d(this.binding.contentView);
			constraintSet.c(R.id.basic_row_bottom_divider, 6);
			constraintSet.e(R.id.basic_row_bottom_divider, 6, 0, 6);
			constraintSet.a(this.binding.contentView);
		}
		// The selectable flag shows the selectable background and also feeds isSelectable(). A
		// toggle style below clears it again.
		this.hasBottomDivider = baseItem.isSelectable();
		int bottomDividerVisibility = this.hasBottomDivider ? View.VISIBLE : View.GONE;
		this.bottomDivider.setVisibility(bottomDividerVisibility);

		// isEditable decides drag support. isDividerVisible shows the delete control and, through
		// isTrailingAccessoryShown, also drops the extra 16 dp start margins of the image, the
		// icon accessory and the text.
		this.hasAccessory = baseItem.isEditable();
		binding.deleteControl.setVisibility(baseItem.isDividerVisible() ? View.VISIBLE : View.GONE);
		app.inject.Supplier imageAction = baseItem.getImage();
		if (imageAction != null) {
			// The listener is replaced or cleared on every bind, so a recycled row never fires the
			// previous item's image action.
			binding.deleteControl.setOnClickListener(new ActionClickListener(imageAction, 1));
		} else {
			binding.deleteControl.setOnClickListener(null);
		}

		ItemStyle style = baseItem.getStyle();
		FrameLayout container = this.trailingContainer;
		// Emptied on every bind so no control from an earlier style stays; each branch below then
		// adds at most one view for its style.
		container.removeAllViews();
		if (style instanceof ButtonAction) {
			me.i buttonId = ButtonRowIds.buttonId;
			MaterialButton materialButton = (MaterialButton) container.findViewById(((Number) buttonId.getValue()).intValue());
			if (materialButton == null) {
				Context context7 = container.getContext();
				Context context8 = context7;
				MaterialButton button2 = new MaterialButton(context8, null, R.attr.textButtonStyle);
				button2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				button2.setId(((Number) buttonId.getValue()).intValue());
				container.addView(button2);
				ViewGroup.LayoutParams layoutParams2 = button2.getLayoutParams();
				FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
				// 16 is Gravity.CENTER_VERTICAL, centering the control in the row height; the
				// other trailing controls use the same value.
				layoutParams3.gravity = 16;
				button2.setLayoutParams(layoutParams3);
				materialButton = button2;
			}
			ButtonAction af = (ButtonAction) style;
			materialButton.setText(af.title);
			Context context9 = this.itemView.getContext();
			Context context10 = context9;
			// Destructive actions use deleteRedColor; all others use the theme's colorPrimary.
			int action = af.destructive
					? context10.getColor(R.color.deleteRedColor)
					: ThemeColors.resolveColor(context10, R.attr.colorPrimary);
			materialButton.setTextColor(action);
			materialButton.setOnClickListener(new ClickHandler(af, 18));
		} else if (style instanceof ToggleSetting) {
			me.i toggleId = ToggleRowIds.toggleId;
			w8.a_2 switch_ = (w8.a_2) container.findViewById(((Number) toggleId.getValue()).intValue());
			if (switch_ == null) {
				container.setPadding(0, 0, DensityUtils.dpToPx(16), 0);
				w8.a_2 toggle = new w8.a_2(container.getContext());
				toggle.setId(((Number) toggleId.getValue()).intValue());
				container.addView(toggle);
				ViewGroup.LayoutParams layoutParams2 = toggle.getLayoutParams();
				FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
				layoutParams3.gravity = 16;
				toggle.setLayoutParams(layoutParams3);
				switch_ = toggle;
			}
			// Detach the listener before setChecked, so restoring the saved state does not report
			// a change to the previous binding's setting; the new listener is attached afterwards.
			switch_.setOnCheckedChangeListener(null);
			ToggleSetting qf = (ToggleSetting) style;
			switch_.setChecked(qf.checked);
			switch_.setOnCheckedChangeListener(new ToggleCheckedListener(qf, 1));
			// Toggle rows are not selectable. Because isSelectable reads this field, a toggle row
			// with no text also hides its children from accessibility below.
			this.hasBottomDivider = false;
			this.bottomDivider.setVisibility(View.GONE);
		} else if (style instanceof SliderSetting) {
			me.i sliderId = SliderRowIds.sliderId;
			ValueSlider slider = (ValueSlider) container.findViewById(((Number) sliderId.getValue()).intValue());
			if (slider == null) {
				Context context13 = container.getContext();
				Objects.requireNonNull(context13);
				ValueSlider valueSlider2 = new ValueSlider(context13);
				valueSlider2.setId(((Number) sliderId.getValue()).intValue());
				// The 16 dp end padding on the container keeps the slider off the row edge.
				container.setPadding(0, 0, DensityUtils.dpToPx(16), 0);
				container.addView(valueSlider2);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = 16;
				valueSlider2.setLayoutParams(layoutParams);
				slider = valueSlider2;
			}
			SliderSetting hf = (SliderSetting) style;
			slider.setMinValue(hf.minValue);
			// Same detach, set, reattach order as the toggle, so setValue does not call the old
			// listener.
			slider.setDidChangeValueListener(null);
			slider.setValue(hf.value);
			slider.setDidChangeValueListener(new LambdaDispatcher(hf, 7));
		} else if (style instanceof ClickAction) {
			me.i clickableIconId = ClickableIconRowIds.clickableIconId;
			ImageButton clickableIcon = (ImageButton) container.findViewById(((Number) clickableIconId.getValue()).intValue());
			if (clickableIcon == null) {
				Context context15 = container.getContext();
				Context context16 = context15;
				ImageButton imageButton = new ImageButton(context16);
				// A minimum of 48 dp on each side gives the icon a touch target of at least that
				// size whatever the drawable's size.
				imageButton.setMinimumWidth(DensityUtils.dpToPx(48));
				imageButton.setMinimumHeight(DensityUtils.dpToPx(48));
				imageButton.setId(((Number) clickableIconId.getValue()).intValue());
				imageButton.setImageDrawable(AppCompatResources.getDrawable(context16,
						R.drawable.ic_info_outline_black_24dp));
				int tintColor = ThemeColors.resolveColor(context16, R.attr.colorPrimary);
				imageButton.setColorFilter(tintColor);
				TypedValue outValue = new TypedValue();
				Resources.Theme theme = context16.getTheme();
				// Resolves the theme's selectableItemBackground to a resource id for the
				// pressed-state background; resolveRefs true follows references to the final
				// resource.
				theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				int backgroundResource = outValue.resourceId;
				imageButton.setBackgroundResource(backgroundResource);
				container.addView(imageButton);
				ViewGroup.LayoutParams layoutParams2 = imageButton.getLayoutParams();
				FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
				layoutParams3.gravity = 16;
				imageButton.setLayoutParams(layoutParams3);
				clickableIcon = imageButton;
			}
			ClickAction tf = (ClickAction) style;
			clickableIcon.setOnClickListener(new ClickHandler(tf, 19));
		} else if (style instanceof MoreAction) {
			me.i moreId = MoreRowIds.moreId;
			ImageButton moreButton = (ImageButton) container.findViewById(((Number) moreId.getValue()).intValue());
			if (moreButton == null) {
				Context context18 = container.getContext();
				Context context19 = context18;
				ImageButton imageButton2 = new ImageButton(context19);
				// The button has a fixed size of 44 dp wide by 56 dp tall instead of wrapping its
				// icon.
				imageButton2.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(44), DensityUtils.dpToPx(56)));
				imageButton2.setImageDrawable(AppCompatResources.getDrawable(context19, R.drawable.ic_button_more));
				int tintColor = ThemeColors.resolveColor(context19, R.attr.colorPrimary);
				imageButton2.setColorFilter(tintColor);
				TypedValue outValue = new TypedValue();
				Resources.Theme theme = context19.getTheme();
				theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				int backgroundResource = outValue.resourceId;
				imageButton2.setBackgroundResource(backgroundResource);
				imageButton2.setId(((Number) moreId.getValue()).intValue());
				container.addView(imageButton2);
				ViewGroup.LayoutParams layoutParams2 = imageButton2.getLayoutParams();
				FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
				layoutParams3.gravity = 16;
				imageButton2.setLayoutParams(layoutParams3);
				moreButton = imageButton2;
			}
			MoreAction bf = (MoreAction) style;
			moreButton.setOnClickListener(new ClickHandler(bf, 20));
		} else if (style instanceof CustomAction) {
			// CustomAction adds no view; its click handler goes on the view returned by
			// getActionView.
			this.getActionView().setOnClickListener(new ClickHandler((CustomAction) style, 21));
		} else if (style instanceof SelectedRowState) {
			this.onSelected();
		} else if (style instanceof AccessoryKinds) {
			// The dot view is 2 × 4 dp = 8 dp square and centered (gravity 17 is Gravity.CENTER),
			// with 16 dp end padding on the container.
			me.i dividerId = DividerRowIds.dividerId;
			if (container.findViewById(((Number) dividerId.getValue()).intValue()) == null) {
				container.setPadding(0, 0, DensityUtils.dpToPx(16), 0);
				Context context21 = container.getContext();
				Context context22 = context21;
				// Small rounded dot filled with the primary color
				int width = DensityUtils.dpToPx(4);
				s8.e_2 edge = new s8.e_2(0);
				s8.e_2 edge2 = new s8.e_2(0);
				s8.e_2 edge3 = new s8.e_2(0);
				s8.e_2 edge4 = new s8.e_2(0);
				e7.k6_2 cornerTreatment = e7.l6_2.a(0);
				s8.a_2 cornerSize = new s8.a_2(width);
				s8.a_2 cornerSize2 = new s8.a_2(width);
				s8.a_2 cornerSize3 = new s8.a_2(width);
				s8.a_2 cornerSize4 = new s8.a_2(width);
				s8.k_2 shapeModel = new s8.k_2(0);
				shapeModel.a = cornerTreatment;
				shapeModel.b = cornerTreatment;
				shapeModel.c = cornerTreatment;
				shapeModel.d = cornerTreatment;
				shapeModel.e = cornerSize;
				shapeModel.f = cornerSize2;
				shapeModel.g = cornerSize3;
				shapeModel.h = cornerSize4;
				shapeModel.i = edge;
				shapeModel.j = edge2;
				shapeModel.k = edge3;
				shapeModel.l = edge4;
				s8.g_2 shapeDrawable = new s8.g_2(shapeModel);
				Context context23 = container.getContext();
				int tintColor = ThemeColors.resolveColor(context23, R.attr.colorPrimary);
				ColorStateList valueOf = ColorStateList.valueOf(tintColor);
				shapeDrawable.m(valueOf);
				View view2 = new View(context22);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 2, width * 2);
				layoutParams.gravity = 17;
				view2.setLayoutParams(layoutParams);
				view2.setId(((Number) dividerId.getValue()).intValue());
				view2.setBackground(shapeDrawable);
				container.addView(view2);
			}
		} else if (style instanceof ImageAction) {
			me.i imageId = ImageRowIds.imageId;
			ImageView imageView2 = (ImageView) container.findViewById(((Number) imageId.getValue()).intValue());
			if (imageView2 == null) {
				container.setPadding(0, 0, DensityUtils.dpToPx(16), 0);
				Context context25 = container.getContext();
				ImageView newImageView = new ImageView(context25);
				newImageView.setId(((Number) imageId.getValue()).intValue());
				container.addView(newImageView);
				ViewGroup.LayoutParams layoutParams2 = newImageView.getLayoutParams();
				FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
				layoutParams3.gravity = 16;
				newImageView.setLayoutParams(layoutParams3);
				imageView2 = newImageView;
			}
			ImageAction gf = (ImageAction) style;
			imageView2.setImageResource(gf.imageRes);
			Integer imageColor = gf.imageColor;
			// A null imageColor clears any earlier filter, so the image shows its own colors.
			if (imageColor != null) {
				int tintColor = imageColor.intValue();
				imageView2.setColorFilter(tintColor);
			} else {
				imageView2.clearColorFilter();
			}
		} else if (style instanceof accessory.StepperConfig) {
			// The quantity stepper has no view here (none in the project): the row binds without it.
		} else if (!(style instanceof AccessoryStyles)) {
			// A style that matches none of the handled kinds and is not AccessoryStyles is
			// reported, and bind returns early, skipping the swipe background and accessibility
			// steps. AccessoryStyles falls through and leaves the container empty.
			ErrorReporter.report();
			return;
		}
		// Swipe stays off unless the item is a StableModel reporting isEnabled. Its icon and
		// description go to both the light and dark views of the delete background, so either
		// shows the same content; a null icon clears both images.
		this.hasPendingState = false;
		if (item instanceof StableModel) {
			StableModel stableData = (StableModel) item;
			this.hasPendingState = stableData.isEnabled();
			FullRecipeBinding binding2 = binding.deleteBackground;
			ImageView lightImage = (ImageView) binding2.lightImage;
			Integer imageRes2 = stableData.getIconRes();
			ImageView darkImage = (ImageView) binding2.darkImage;
			if (imageRes2 != null) {
				darkImage.setImageResource(imageRes2);
				lightImage.setImageResource(imageRes2);
			} else {
				darkImage.setImageDrawable(null);
				lightImage.setImageDrawable(null);
			}
			String text = stableData.getDescription();
			TextView lightText = (TextView) binding2.lightText;
			lightText.setText(text);
			TextView darkText = (TextView) binding2.darkText;
			darkText.setText(text);
		}
		// Rows without any text hide their children from accessibility services
		if (!this.isSelectable() &&
				(title == null || title.length() == 0) &&
				(subtitle == null || subtitle.length() == 0)) {
			itemView.setImportantForAccessibility(4);
		} else {
			itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
		}
	}

	/**
	 * Both this and getAccessoryContainer return the same trailing container, the view the style
	 * controls are added to.
	 */
	@Override
	public final FrameLayout getTrailingContainer() {
		return this.trailingContainer;
	}

	/**
	 * Returns binding.imageView, the same view cached as leadingImageView.
	 */
	@Override
	public final ImageView getImageView() {
		return this.binding.imageView;
	}

	@Override
	public final FrameLayout getAccessoryContainer() {
		return this.trailingContainer;
	}

	/**
	 * Reflects the bound item's isSelectable, forced false for toggle rows; before the first bind
	 * it is true.
	 */
	@Override
	public final boolean isSelectable() {
		return this.hasBottomDivider;
	}

	/**
	 * Releases the Glide request on the leading image when the row is recycled.
	 */
	@Override
	public final void recycle() {
		this.clearPendingImage();
	}

	/**
	 * Clears through the application-level Glide manager. Does nothing unless a load was started,
	 * so calling it on every bind costs little.
	 */
	public final void clearPendingImage() {
		if (this.hasPendingImage) {
			AnyListApp appInstance = AnyListApp.instance;
			AnyListApp app = AppContextProvider.getApp();
			RequestManager requestManager = Glide.with(app);
			requestManager.clear(this.leadingImageView);
			this.hasPendingImage = false;
		}
	}

	/**
	 * Shows the leading image and sets its size and margins. Max width comes from getTextColorRes
	 * in dp. The start margin is ButtonListItem padding × dpToPx(12), plus dpToPx(16) unless
	 * isTrailingAccessoryShown. Top and bottom margins come from getIconPadding and getSpacing,
	 * and are 0 when null. Example: a SelectRetailerRow gets a 48 dp max width and 16 dp above and
	 * below.
	 */
	public final void applyImageLayout(ListItemBase item) {
		ImageView imageView = this.leadingImageView;
		imageView.setVisibility(View.VISIBLE);
		Integer textColorRes = item.getTextColorRes();
		if (textColorRes != null) {
			imageView.setMaxWidth(DensityUtils.dpToPx(textColorRes.intValue()));
		}
		boolean buttonItem = item instanceof ButtonListItem;
		int iconAreaX = buttonItem ? DensityUtils.dpToPx(12) * ((ButtonListItem) item).padding : 0;
		Integer iconPadding = item.getIconPadding();
		Integer spacing = item.getSpacing();
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
		int marginStart = this.isTrailingAccessoryShown()
				? iconAreaX
				: iconAreaX + DensityUtils.dpToPx(16);
		imageLayoutParams.setMarginStart(marginStart);
		int topMargin = iconPadding != null ? DensityUtils.dpToPx(iconPadding) : 0;
		imageLayoutParams.topMargin = topMargin;
		int bottomMargin = spacing != null ? DensityUtils.dpToPx(spacing) : 0;
		imageLayoutParams.bottomMargin = bottomMargin;
	}

	/**
	 * Answers from the currently bound item's isDividerVisible, the flag that also shows the
	 * delete control; returns false when no item is bound or the item is not a ListItemBase.
	 */
	public final boolean isTrailingAccessoryShown() {
		ListItem listItem = this.getItemData();
		ListItemBase baseItem = (listItem instanceof ListItemBase) ? (ListItemBase) listItem : null;
		if (baseItem == null) {
			return false;
		}
		return baseItem.isDividerVisible();
	}

	@Override
	public final boolean isSwipeEnabled() {
		// Swiping is allowed only while the bound StableModel reports it is enabled; this stays
		// false for other items.
		return this.hasPendingState;
	}

	/**
	 * True when the last bound item reported isEditable.
	 */
	@Override
	public final boolean isDragEnabled() {
		return this.hasAccessory;
	}
}
