/*
 * View holder for a promotion-style row. The constructor inflates view_feature_promotion_row and
 * looks up each required child in turn. It builds the binding only when every child is found, and
 * otherwise fails with the resource name of the first missing view. bind casts the item to
 * ButtonRow and sets the row's padding. It picks the text colours, dismiss-button colours and
 * alpha values from the item's TextColorScheme, then fills in the texts and the optional icon. The
 * action and dismiss buttons are shown only when the matching action is set, and each one is wired
 * to a ClickHandler.
 */
package app.melnomex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import app.list.display.TextColorScheme;
import app.search.DensityUtils;
import androidx.core.graphics.ColorUtils;
import databinding.MealPlanAddEntriesBinding;
import app.recycler.ListItem;
import tasks.DeferredAction;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

public final class MelnoMexViewHolder extends BaseRowViewHolder {
    /**
     * The binding is built only after all eight child views are found; bind reads its root and
     * remainingText.
     */
    public final MealPlanAddEntriesBinding binding;
    public final TextView headerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;
    public final MaterialButton dismissButton;
    public final View contentBackground;

    public MelnoMexViewHolder(ViewGroup view) {
        // The two-argument base constructor leaves selectable false, which is why it is set back
        // to true on the next line.
        super(ViewInflater.inflate(view, R.layout.view_feature_promotion_row, false), 0);
        this.selectable = true;
        View rowView = itemView;
        // ID of the child view looked up last, reported when it is missing
        int missingId = R.id.feature_promotion_action_button;
        // Each lookup is nested inside the previous one's success and updates missingId first, so
        // the chain stops at the first null and missingId names that view. For example, if the
        // subtitle is absent, control falls through with missingId set to
        // feature_promotion_subtitle_text.
        MaterialButton featurePromotionActionButton = (MaterialButton) ViewBinder.findChildViewById(rowView,
                R.id.feature_promotion_action_button);
        if (featurePromotionActionButton != null) {
            missingId = R.id.feature_promotion_action_button_separator;
            View featurePromotionActionButtonSeparator = ViewBinder.findChildViewById(rowView,
                    R.id.feature_promotion_action_button_separator);
            if (featurePromotionActionButtonSeparator != null) {
                missingId = R.id.feature_promotion_content_background;
                View featurePromotionContentBackground = ViewBinder.findChildViewById(rowView,
                        R.id.feature_promotion_content_background);
                if (featurePromotionContentBackground != null) {
                    missingId = R.id.feature_promotion_content_view;
                    ConstraintLayout featurePromotionContentView = (ConstraintLayout) ViewBinder.findChildViewById(rowView,
                            R.id.feature_promotion_content_view);
                    if (featurePromotionContentView != null) {
                        missingId = R.id.feature_promotion_dismiss_button;
                        MaterialButton featurePromotionDismissButton = (MaterialButton) ViewBinder.findChildViewById(rowView,
                                R.id.feature_promotion_dismiss_button);
                        if (featurePromotionDismissButton != null) {
                            missingId = R.id.feature_promotion_header_text;
                            TextView featurePromotionHeaderText = (TextView) ViewBinder.findChildViewById(rowView,
                                    R.id.feature_promotion_header_text);
                            if (featurePromotionHeaderText != null) {
                                missingId = R.id.feature_promotion_subtitle_text;
                                TextView featurePromotionSubtitleText = (TextView) ViewBinder.findChildViewById(rowView,
                                        R.id.feature_promotion_subtitle_text);
                                if (featurePromotionSubtitleText != null) {
                                    missingId = R.id.feature_promotion_title_text;
                                    TextView featurePromotionTitleText = (TextView) ViewBinder.findChildViewById(rowView,
                                            R.id.feature_promotion_title_text);
                                    if (featurePromotionTitleText != null) {
                                        // This is reached only when every lookup succeeded; the
                                        // cast assumes the layout's root view is a
                                        // ConstraintLayout.
                                        this.binding = new MealPlanAddEntriesBinding((ConstraintLayout) rowView,
                                                featurePromotionActionButton, featurePromotionActionButtonSeparator,
                                                featurePromotionContentBackground, featurePromotionContentView,
                                                featurePromotionDismissButton, featurePromotionHeaderText,
                                                featurePromotionSubtitleText, featurePromotionTitleText);
                                        this.headerText = featurePromotionHeaderText;
                                        this.contentBackground = featurePromotionContentBackground;
                                        this.titleText = featurePromotionTitleText;
                                        this.subtitleText = featurePromotionSubtitleText;
                                        this.actionButton = featurePromotionActionButton;
                                        this.dismissButton = featurePromotionDismissButton;

                                        // The content view's children are clipped to its outline,
                                        // so drawing never goes past its outline shape.
                                        featurePromotionContentView.setClipToOutline(true);
                                        // getParent returns a ViewParent, so it is checked before
                                        // use as a View; when it is not a View, the deferred
                                        // action is skipped.
                                        ViewParent parent = this.dismissButton.getParent();
                                        View promotionParent = parent instanceof View ? (View) parent : null;
                                        if (promotionParent != null) {
                                            // post runs the DeferredAction on a later turn of the
                                            // UI thread, not during construction.
                                            promotionParent.post(new DeferredAction(14, this, promotionParent));
                                        }
                                        // This return skips the error below, which every failed
                                        // lookup falls through to.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the first view that was not found; throw null keeps
        // the constructor from completing with unset final fields.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void bind(ListItem data) {
        int padding;
        super.bind(data);
        // The cast assumes this holder is only given ButtonRow items; any other item throws
        // ClassCastException.
        app.melnomex.ButtonRow buttonRow = (app.melnomex.ButtonRow) data;
        Integer margin = buttonRow.marginRes;
        MealPlanAddEntriesBinding mealPlanAddEntriesBinding = this.binding;
        View view = mealPlanAddEntriesBinding.root;
        View view2 = mealPlanAddEntriesBinding.remainingText;
        // marginRes defaults to 12 and paddingRes to 0, and both are used as dp counts. For
        // example, null and 4 give a top padding of dpToPx(12) and a bottom padding of dpToPx(4).
        if (margin == null) {
            padding = 12;
        } else {
            padding = margin;
        }
        int marginDp = padding;
        Integer num = buttonRow.paddingRes;
        if (num == null) {
            num = 0;
        }
        int vertPad = num;
        view.setPadding(0, DensityUtils.dpToPx(marginDp), 0, DensityUtils.dpToPx(vertPad));
        int colorResId;
        int textColor;
        int dismissButtonTintColor;
        int dismissBackgroundColor;
        int dismissRippleColor;
        int backgroundAlphaRes;
        int actionButtonAlphaRes;
        TextColorScheme textColorScheme = buttonRow.alignment;
        View rowView = itemView;
        Context context = rowView.getContext();
        // The switch is on the ordinal, so the order of the constants matters: 0 takes the gray
        // set, 1 the on-light set and 2 the on-dark set.
        switch (textColorScheme.ordinal()) {
            case 0:
                colorResId = context.getColor(R.color.lightGrayTextColor);
                textColor = context.getColor(R.color.darkGrayTextColor);
                dismissButtonTintColor = context.getColor(R.color.melnoMexDismissIconTint);
                dismissBackgroundColor = context.getColor(R.color.melnoMexDismissBackground);
                dismissRippleColor = context.getColor(R.color.melnoMexDismissRipple);
                backgroundAlphaRes = R.dimen.feature_promo_background_alpha;
                actionButtonAlphaRes = R.dimen.feature_promo_action_button_alpha;
                break;
            case 1:
                colorResId = context.getColor(R.color.secondaryTextColorOnLight);
                textColor = context.getColor(R.color.primaryTextColorOnLight);
                dismissButtonTintColor = context.getColor(R.color.melnoMexDismissIconTintOnLight);
                dismissBackgroundColor = context.getColor(R.color.melnoMexDismissBackgroundOnLight);
                dismissRippleColor = context.getColor(R.color.melnoMexDismissRippleOnLight);
                backgroundAlphaRes = R.dimen.feature_promo_background_alpha_on_light;
                actionButtonAlphaRes = R.dimen.feature_promo_action_button_alpha_on_light;
                break;
            case 2:
                colorResId = context.getColor(R.color.secondaryTextColorOnDark);
                textColor = context.getColor(R.color.primaryTextColorOnDark);
                dismissButtonTintColor = context.getColor(R.color.melnoMexDismissIconTintOnDark);
                dismissBackgroundColor = context.getColor(R.color.melnoMexDismissBackgroundOnDark);
                dismissRippleColor = context.getColor(R.color.melnoMexDismissRippleOnDark);
                backgroundAlphaRes = R.dimen.feature_promo_background_alpha_on_dark;
                actionButtonAlphaRes = R.dimen.feature_promo_action_button_alpha_on_dark;
                break;
            // Any other ordinal reports an error and returns before any colour, text or listener
            // is applied.
            default:
                ErrorReporter.report();
                return;
        }
        // The header gets the first colour of the pair, and the title and subtitle share the
        // second.
        this.headerText.setTextColor(colorResId);
        this.titleText.setTextColor(textColor);
        this.subtitleText.setTextColor(textColor);
        this.dismissButton.setIconTint(ColorStateList.valueOf(dismissButtonTintColor));
        this.dismissButton.setBackgroundTintList(ColorStateList.valueOf(dismissBackgroundColor));
        this.dismissButton.setRippleColor(ColorStateList.valueOf(dismissRippleColor));
        View view3 = this.contentBackground;
        // getFraction with both bases set to 1 gives the dimen's fraction as a plain float; for
        // example, 40% becomes an alpha of 0.4.
        float headerBackgroundAlpha = rowView.getContext().getResources().getFraction(backgroundAlphaRes, 1, 1);
        view3.setAlpha(headerBackgroundAlpha);
        float actionButtonBackgroundAlpha = rowView.getContext().getResources().getFraction(actionButtonAlphaRes, 1, 1);
        // The background is colorPrimary with alpha 255 times the fraction, truncated to an int;
        // for example, 0.4 gives alpha 102.
        this.actionButton.setBackgroundColor(ColorUtils.setAlphaComponent(ThemeColors.getThemeColor(rowView.getContext(), R.attr.colorPrimary), (int) (255 * actionButtonBackgroundAlpha)));
        MaterialButton materialButton = this.actionButton;
        Context context3 = rowView.getContext();
        // The ripple is colorPrimary at alpha 1 out of 255, so it is nearly transparent.
        materialButton.setRippleColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(ThemeColors.getThemeColor(context3, R.attr.colorPrimary), 1)));
        // The header text is hidden on every bind, after its colour has been set.
        this.headerText.setVisibility(8);
        this.titleText.setText(buttonRow.title);
        this.subtitleText.setText(buttonRow.subtitle);
        this.actionButton.setText(buttonRow.detail);
        MaterialButton materialButton2 = this.actionButton;
        Context context4 = rowView.getContext();
        int primaryColor = ThemeColors.getThemeColor(context4, R.attr.colorPrimary);
        // primaryColor is kept in a variable because it is reused below to tint the icon.
        materialButton2.setTextColor(primaryColor);
        Integer num2 = buttonRow.iconRes;
        // Without iconRes, this branch is skipped, so the button keeps any icon, tint and padding
        // set by an earlier bind.
        if (num2 != null) {
            int iconRes = num2;
            boolean icon = buttonRow.enabled;
            MaterialButton materialButton3 = this.actionButton;
            materialButton3.setIconResource(iconRes);
            // enabled decides whether the icon is tinted with colorPrimary or given a null tint.
            materialButton3.setIconTint(icon ? ColorStateList.valueOf(primaryColor) : null);
            Integer num3 = buttonRow.colorRes;
            if (num3 != null) {
                int colorRes = num3;
                // colorRes is passed to setIconPadding, which takes pixels.
                materialButton3.setIconPadding(colorRes);
            }
        }
        MaterialButton materialButton4 = this.actionButton;
        // secondaryAction controls the action button and primaryAction the dismiss button;
        // remainingText is shown and hidden together with the action button.
        if (buttonRow.secondaryAction == null) {
            materialButton4.setVisibility(8);
            view2.setVisibility(8);
        } else {
            materialButton4.setVisibility(0);
            view2.setVisibility(0);
            // The ClickHandler gets the item and mode 1 here, while the dismiss button's handler
            // uses mode 2.
            ClickHandler clickHandler = new ClickHandler(data, 1);
            materialButton4.setOnClickListener(clickHandler);
        }
        MaterialButton materialButton6 = this.dismissButton;
        if (buttonRow.primaryAction == null) {
            // The early return means the dismiss button's listener is replaced only when the
            // button is shown.
            materialButton6.setVisibility(8);
            return;
        }
        materialButton6.setVisibility(0);
        ClickHandler clickHandler2 = new ClickHandler(data, 2);
        materialButton6.setOnClickListener(clickHandler2);
    }
}
