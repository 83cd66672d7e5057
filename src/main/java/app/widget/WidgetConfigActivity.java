/*
 * Base activity for widget configuration screens. With a signed-in user it hosts the fragment
 * class named by the subclass, with getDefaultArguments as its arguments. Without one it hosts a
 * plain BaseFragment with empty arguments, and onCreate finishes at once.
 */
package app.widget;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import account.CurrentUser;

import app.ui.BaseFragment;

public abstract class WidgetConfigActivity extends BaseNavigationActivity {
   public final Bundle defaultArguments;

   @Override
   public final String getFragmentClassName() {
      // The signed-in check is made afresh on each call, so it matches the check in onCreate.
      if (CurrentUser.currentUser != null) {
         return this.getSignedInFragmentClassName();
      }

      return BaseFragment.class.getName();
   }

   @Override
   public final Bundle getFragmentArguments() {
      if (CurrentUser.currentUser != null) {
         return this.getDefaultArguments();
      }

      return Bundle.EMPTY;
   }

   /**
    * Subclasses may override this; the default returns Bundle.EMPTY, set in the constructor.
    */
   public Bundle getDefaultArguments() {
      return this.defaultArguments;
   }

   public abstract String getSignedInFragmentClassName();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (CurrentUser.currentUser != null) {
         return;
      }

      // Without a signed-in user the widget configuration finishes immediately
      Intent intent = this.getIntent();
      int widgetId = 0;
      if (intent != null) {
         BaseBundle extras = intent.getExtras();
         if (extras != null) {
            widgetId = extras.getInt("appWidgetId", 0);
         }
      }

      Intent result = new Intent();
      result.putExtra("appWidgetId", widgetId);
      // Returns RESULT_OK with the widget id even without a user, so the widget is still placed;
      // id 0 when the intent has none.
      this.setResult(-1, result);
      this.finish();
   }

   public WidgetConfigActivity() {
      this.defaultArguments = Bundle.EMPTY;
   }
}
