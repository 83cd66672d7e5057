/*
 * Dialog fragment that shows a rating bar in a dialog built with w3.n_2 and passes rating changes
 * to a PromoSectionType listener of kind 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALRatingBar;

/**
 * Dialog with an editable rating bar. It starts at the float stored under
 * "com.lorribex.anylist.rating" in T0's bundle, which is 0 when the key is absent.
 */
public final class RateRecipeFragment extends BaseDialogFragment {
   public af.j_2 callback;

   @Override
   public Dialog e1(Bundle savedInstanceState) {
      Context context = this.h1();
      w3.n_2 builder = new w3.n_2(context);
      View root = View.inflate(context, R.layout.dialog_rating, null);
      ((h.d_2) builder.Y).t = root;
      ALRatingBar ratingBarView = (ALRatingBar) e7.j_2.a(root, R.id.dialog_rating_bar);
      if (ratingBarView != null) {
         FrameLayout frameRoot = (FrameLayout) root;
         ratingBarView.setIsIndicator(false);
         float rating = this.T0().getFloat("com.lorribex.anylist.rating");
         ratingBarView.setRating(rating);
         ratingBarView.setUserChangedRatingListener(new PromoSectionType(this, 1));
         return builder.c();
      }
      // Without the rating bar, the resource name of the missing id goes to
      // com.google.protobuf.a_2.k and no dialog is returned.
      com.google.protobuf.a_2.k("Missing required view with ID: "
         .concat(root.getResources().getResourceName(R.id.dialog_rating_bar)));
      return null;
   }
}
