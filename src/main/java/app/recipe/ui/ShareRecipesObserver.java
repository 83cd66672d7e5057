/*
 * Reacts to values for recipe sharing on behalf of a RecipeSharingFragment, with kind choosing one
 * of four handlers for b. For its spinner state, each handler opens a progress dialog under the
 * tag share_recipes_modal_spinner_fragment. For a result, it dismisses that dialog, then either
 * calls host.onSuccess or shows an alert, and sets the matching field of host.shareRecipesOperator
 * to null. Values of any other type, null included, do nothing.
 */
package app.recipe.ui;

import android.content.Context;

import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import checks.Preconditions;
import app.list.display.ErrorCode2;
import app.search.ResourceStrings;

public final class ShareRecipesObserver implements androidx.lifecycle.e0_2 {
   /**
    * Fixed per instance. Kind 0 handles SharingState values. The other kinds handle BaseEmptyState
    * values with texts for stopping (1), accepting (2) and declining (any other) sharing.
    */
   public final int kind;
   public final RecipeSharingFragment host;

   public ShareRecipesObserver(RecipeSharingFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void b(Object value) {
      int kind = this.kind;
      RecipeSharingFragment host = this.host;
      switch (kind) {
         case 0: {
            SharingState state = (SharingState) value;
            // EmptyFallback opens the spinner, and SharingResponse carries the outcome.
            if (state instanceof EmptyFallback) {
               String spinnerMessage = host.getString(R.string.share_recipes_modal_spinner_message);
               FragmentUtils.showProgressDialog(host, "share_recipes_modal_spinner_fragment", spinnerMessage, null);
            } else if (state instanceof SharingResponse) {
               FragmentUtils.dismissDialog(host, "share_recipes_modal_spinner_fragment", false);
               SharingResponse response = (SharingResponse) state;
               ErrorCode2 errorCode = response.errorCode;
               String email = response.email;
               // Ordinal 0 means success. Ordinals 1 and 2 show alerts that name the email.
               // Ordinal 3 shows a generic error alert. Ordinal 4 shows a title and message taken
               // from the response.
               switch (errorCode.ordinal()) {
                  case 0:
                     host.onSuccess();
                     break;
                  case 1: {
                     Context context = host.requireContext();
                     DialogHelper.showAlert(context, null,
                             ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.recipe_share_request_email_not_registered),
                             null);
                     break;
                  }
                  case 2: {
                     Context context = host.requireContext();
                     DialogHelper.showAlert(context, null,
                             ResourceStrings.getFormattedHtml(new Object[]{email},
                             R.string.recipe_share_request_pending_request_already_exists), null);
                     break;
                  }
                  case 3:
                     DialogHelper.showErrorAlert(host.requireContext());
                     break;
                  case 4: {
                     String title = response.title;
                     String message = response.message;
                     // A null or empty message falls back to the generic sharing error text; the
                     // title is passed as is, even when null.
                     if (message == null || message.length() == 0) {
                        message = host.getString(R.string.sharing_recipes_error_message);
                     }

                     DialogHelper.showAlert(host.requireContext(), title, message, null);
                     break;
                  }
                  default:
                     // An unknown ordinal returns before the reset below, so linkRequests keeps
                     // its value.
                     ErrorReporter.reportUnhandledCase();
                     return;
               }

               RecipeLinkRequestViewModel operator = host.shareRecipesOperator;
               if (operator == null) {
                  Preconditions.throwUninitializedProperty("mShareRecipesOperator");
                  throw null;
               }

               // A later delivery of this null matches neither instanceof branch and does nothing.
               operator.linkRequests.setValue(null);
            }
            return;
         }
         case 1: {
            BaseEmptyState state = (BaseEmptyState) value;
            if (state instanceof DefaultEmptyState) {
               String spinnerMessage = host.getString(R.string.stop_recipe_sharing_modal_spinner_message);
               FragmentUtils.showProgressDialog(host, "share_recipes_modal_spinner_fragment", spinnerMessage, null);
            } else if (state instanceof BooleanFlagState) {
               FragmentUtils.dismissDialog(host, "share_recipes_modal_spinner_fragment", false);
               // true calls onSuccess; false shows an alert with the text for this operation.
               if (((BooleanFlagState) state).value) {
                  host.onSuccess();
               } else {
                  String errorMessage = host.getString(R.string.stop_recipe_sharing_error_message);
                  DialogHelper.showAlert(host.requireContext(), null, errorMessage, null);
               }

               RecipeLinkRequestViewModel operator = host.shareRecipesOperator;
               if (operator == null) {
                  Preconditions.throwUninitializedProperty("mShareRecipesOperator");
                  throw null;
               }

               // Each kind clears its own field: kind 1 linkRequestErrors, kind 2
               // cancelRequestResult, any other loadingState.
               operator.linkRequestErrors.setValue(null);
            }
            return;
         }
         case 2: {
            BaseEmptyState state = (BaseEmptyState) value;
            if (state instanceof DefaultEmptyState) {
               String spinnerMessage = host.getString(R.string.accept_recipe_sharing_request_modal_spinner_message);
               FragmentUtils.showProgressDialog(host, "share_recipes_modal_spinner_fragment", spinnerMessage, null);
            } else if (state instanceof BooleanFlagState) {
               FragmentUtils.dismissDialog(host, "share_recipes_modal_spinner_fragment", false);
               if (((BooleanFlagState) state).value) {
                  host.onSuccess();
               } else {
                  String errorMessage = host.getString(R.string.accept_recipe_sharing_request_error_message);
                  DialogHelper.showAlert(host.requireContext(), null, errorMessage, null);
               }

               RecipeLinkRequestViewModel operator = host.shareRecipesOperator;
               if (operator == null) {
                  Preconditions.throwUninitializedProperty("mShareRecipesOperator");
                  throw null;
               }

               operator.cancelRequestResult.setValue(null);
            }
            return;
         }
         default: {
            BaseEmptyState state = (BaseEmptyState) value;
            if (state instanceof DefaultEmptyState) {
               String spinnerMessage = host.getString(R.string.decline_recipe_sharing_request_modal_spinner_message);
               FragmentUtils.showProgressDialog(host, "share_recipes_modal_spinner_fragment", spinnerMessage, null);
            } else if (state instanceof BooleanFlagState) {
               FragmentUtils.dismissDialog(host, "share_recipes_modal_spinner_fragment", false);
               if (((BooleanFlagState) state).value) {
                  host.onSuccess();
               } else {
                  String errorMessage = host.getString(R.string.cancel_recipe_sharing_request_error_message);
                  DialogHelper.showAlert(host.requireContext(), null, errorMessage, null);
               }

               RecipeLinkRequestViewModel operator = host.shareRecipesOperator;
               if (operator == null) {
                  Preconditions.throwUninitializedProperty("mShareRecipesOperator");
                  throw null;
               }

               operator.loadingState.setValue(null);
            }
            return;
         }
      }
   }
}
