/*
 * Dialog fragment that asks the user to rate the app. e1 inflates the dialog layout and looks up
 * every required view by id. If one is missing, it passes a message naming that view's resource to
 * com.google.protobuf.a_2.k and returns null instead of a dialog. When all the views exist, it
 * keeps most of them in views, sets texts and click listeners, loads the app icon at a high
 * density and builds an AlertDialog; D0 clears views again. suppressAppRatingPrompt saves a flag
 * and reports a failed save.
 */
package app.ui;

import app.search.ErrorReporter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALRatingBar;

import app.grocery.ui.GroceryHelpers;
import app.search.SecurePrefs;
import app.ui.binding.RateAppDialogViews;

public final class RateAppDialog extends BaseDialogFragment {
   /**
    * Set by e1 only after every view lookup succeeds, and set to null by D0. The individual button
    * views are not stored in it, only their containers.
    */
   public RateAppDialogViews views;

   public static void suppressAppRatingPrompt() {
      // commit writes synchronously and returns whether the write succeeded, which the check below
      // depends on.
      boolean committed = SecurePrefs.getSecurePrefs().edit()
         .putBoolean("SuppressAppRatingPrompt", true)
         .commit();
      if (!committed) {
         // A failed save is only reported; the method neither retries nor throws.
         ErrorReporter.reportException("failed to save suppress app rating prompt boolean!", null,
            null, 6);
      }
   }

   @Override
   public void D0() {
      super.D0();
      // Cleared after super.D0() so the fragment holds no view references from here on.
      this.views = null;
   }

   @Override
   public Dialog e1(Bundle savedInstanceState) {
      try {
         Context context = this.h1();
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         View root = View.inflate(context, R.layout.dialog_rate_app, null);
         builder.setView(root);
         // Lookups run in a fixed order and stop at the first missing id, so only that id is named
         // in the message.
         ALRatingBar dialogRatingBar = (ALRatingBar) e7.j_2.a(root, R.id.dialog_rating_bar);
         if (dialogRatingBar == null) {
            return missingView(root, R.id.dialog_rating_bar);
         }
         Button feedbackCancelButton = (Button) e7.j_2.a(root, R.id.dialog_rating_button_feedback_cancel);
         if (feedbackCancelButton == null) {
            return missingView(root, R.id.dialog_rating_button_feedback_cancel);
         }
         Button feedbackSubmitButton = (Button) e7.j_2.a(root, R.id.dialog_rating_button_feedback_submit);
         if (feedbackSubmitButton == null) {
            return missingView(root, R.id.dialog_rating_button_feedback_submit);
         }
         TextView negativeButton = (TextView) e7.j_2.a(root, R.id.dialog_rating_button_negative);
         if (negativeButton == null) {
            return missingView(root, R.id.dialog_rating_button_negative);
         }
         Button openPlayStoreCancelButton = (Button) e7.j_2.a(root,
            R.id.dialog_rating_button_open_play_store_cancel);
         if (openPlayStoreCancelButton == null) {
            return missingView(root, R.id.dialog_rating_button_open_play_store_cancel);
         }
         Button openPlayStoreConfirmButton = (Button) e7.j_2.a(root,
            R.id.dialog_rating_button_open_play_store_confirm);
         if (openPlayStoreConfirmButton == null) {
            return missingView(root, R.id.dialog_rating_button_open_play_store_confirm);
         }
         TextView positiveButton = (TextView) e7.j_2.a(root, R.id.dialog_rating_button_positive);
         if (positiveButton == null) {
            return missingView(root, R.id.dialog_rating_button_positive);
         }
         LinearLayout buttons = (LinearLayout) e7.j_2.a(root, R.id.dialog_rating_buttons);
         if (buttons == null) {
            return missingView(root, R.id.dialog_rating_buttons);
         }
         EditText feedbackInput = (EditText) e7.j_2.a(root, R.id.dialog_rating_feedback);
         if (feedbackInput == null) {
            return missingView(root, R.id.dialog_rating_feedback);
         }
         LinearLayout feedbackButtons = (LinearLayout) e7.j_2.a(root, R.id.dialog_rating_feedback_buttons);
         if (feedbackButtons == null) {
            return missingView(root, R.id.dialog_rating_feedback_buttons);
         }
         TextView feedbackTitle = (TextView) e7.j_2.a(root, R.id.dialog_rating_feedback_title);
         if (feedbackTitle == null) {
            return missingView(root, R.id.dialog_rating_feedback_title);
         }
         ImageView ratingIcon = (ImageView) e7.j_2.a(root, R.id.dialog_rating_icon);
         if (ratingIcon == null) {
            return missingView(root, R.id.dialog_rating_icon);
         }
         LinearLayout rateOnPlayStoreButtons = (LinearLayout) e7.j_2.a(root,
            R.id.dialog_rating_rate_on_play_store_buttons);
         if (rateOnPlayStoreButtons == null) {
            return missingView(root, R.id.dialog_rating_rate_on_play_store_buttons);
         }
         TextView rateOnPlayStoreMessage = (TextView) e7.j_2.a(root,
            R.id.dialog_rating_rate_on_play_store_message);
         if (rateOnPlayStoreMessage == null) {
            return missingView(root, R.id.dialog_rating_rate_on_play_store_message);
         }
         TextView subtitle = (TextView) e7.j_2.a(root, R.id.dialog_rating_subtitle);
         if (subtitle == null) {
            return missingView(root, R.id.dialog_rating_subtitle);
         }
         TextView title = (TextView) e7.j_2.a(root, R.id.dialog_rating_title);
         if (title == null) {
            return missingView(root, R.id.dialog_rating_title);
         }
         // Casts the inflated root to ScrollView; if the layout's root is not one, this throws
         // ClassCastException.
         ScrollView scrollRoot = (ScrollView) root;
         RateAppDialogViews binder = new RateAppDialogViews();
         binder.ratingBar = dialogRatingBar;
         binder.buttons = buttons;
         binder.feedbackInput = feedbackInput;
         binder.feedbackButtons = feedbackButtons;
         binder.feedbackTitle = feedbackTitle;
         binder.ratingIcon = ratingIcon;
         binder.rateOnPlayStoreButtons = rateOnPlayStoreButtons;
         binder.rateOnPlayStoreMessage = rateOnPlayStoreMessage;
         binder.subtitle = subtitle;
         binder.title = title;
         this.views = binder;
         // The color that e7.d8_2.a resolves for the colorPrimary attribute tints the rating
         // progress.
         int tintColor = e7.d8_2.a(context, R.attr.colorPrimary);
         dialogRatingBar.setProgressTintList(ColorStateList.valueOf(tintColor));
         // setIsIndicator(false) lets the user change the rating. Changes go to the
         // ActionDispatcher built with the userChangedRating method name and signature.
         dialogRatingBar.setIsIndicator(false);
         dialogRatingBar.setUserChangedRatingListener(new ActionDispatcher(2, this,
            RateAppDialog.class, "userChangedRating",
            "userChangedRating(Landroid/widget/RatingBar;I)V", 0, 0, 0));
         binder.title.setText(this.l0(R.string.rating_dialog_title));
         binder.subtitle.setText(this.l0(R.string.rating_dialog_subtitle));
         positiveButton.setText(this.l0(R.string.rating_dialog_maybe_later));
         // Each RateAppClickListener gets this fragment and its own kind, 0 to 4, one per button:
         // maybe later, never, feedback cancel, store cancel, store confirm.
         positiveButton.setOnClickListener(new RateAppClickListener(this, 0));
         negativeButton.setText(this.l0(R.string.rating_dialog_never));
         negativeButton.setOnClickListener(new RateAppClickListener(this, 1));
         binder.feedbackTitle.setText(this.l0(R.string.rating_dialog_feedback_title));
         feedbackSubmitButton.setText(this.l0(R.string.rating_dialog_submit));
         // The submit listener gets the views holder and the rating bar rather than a kind number.
         feedbackSubmitButton.setOnClickListener(
            new FeedbackSubmitClickListener(binder, dialogRatingBar, this));
         feedbackCancelButton.setText(this.l0(R.string.rating_dialog_cancel));
         feedbackCancelButton.setOnClickListener(new RateAppClickListener(this, 2));
         binder.feedbackInput.setHint(this.l0(R.string.rating_dialog_suggestions));
         binder.rateOnPlayStoreMessage.setText(
            this.l0(R.string.rating_dialog_rate_on_play_store_subtitle));
         openPlayStoreCancelButton.setText(this.l0(R.string.rating_dialog_cancel));
         openPlayStoreCancelButton.setOnClickListener(new RateAppClickListener(this, 3));
         openPlayStoreConfirmButton.setText(
            this.l0(R.string.rating_dialog_confirm_open_play_store));
         openPlayStoreConfirmButton.setOnClickListener(new RateAppClickListener(this, 4));
         // getResourcesForApplication declares the checked PackageManager.NameNotFoundException,
         // which the catch below rethrows unchanged.
         Resources activeResources = context.getPackageManager()
            .getResourcesForApplication(context.getApplicationInfo());
         Configuration adaptiveConfig = new Configuration(activeResources.getConfiguration());
         // Copies the current configuration and raises densityDpi to DENSITY_XXXHIGH (640), so
         // resources resolved through adaptiveContext pick that density's variant of the app icon.
         adaptiveConfig.densityDpi = DisplayMetrics.DENSITY_XXXHIGH;
         Context adaptiveContext = context.createConfigurationContext(adaptiveConfig);
         Drawable adaptiveIcon = d7.xe_2.a(adaptiveContext,
            context.getApplicationInfo().icon);
         binder.ratingIcon.setImageDrawable(adaptiveIcon);
         AlertDialog result = builder.create();
         return result;
      } catch (Throwable thrown) {
         // rethrowUnchecked never returns; the throw keyword only satisfies the compiler's
         // return-path check.
         throw rethrowUnchecked(thrown);
      }
   }

   private static Dialog missingView(View root, int id) {
      // getResourceName yields the full package:type/entry name of the missing id.
      com.google.protobuf.a_2.k("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      return null;
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is erased, so the cast is unchecked and the original throwable, checked or not,
      // propagates as it is; at the call site T is inferred as RuntimeException.
      throw (T) thrown;
   }
}
