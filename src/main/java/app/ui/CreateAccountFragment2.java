/*
 * Hosts the create-account and sign-in screens as a child fragment in one container and swaps
 * between them by tag. Once the view exists, N0 shows the create-account screen. showFragment
 * reuses a child already registered under the tag or creates a new one, replaces whatever fills
 * the container, and asks the enclosing navigation fragment to refresh its toolbar. The toolbar
 * callback sets a welcome title and a back button.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import helpers.FragmentUtils;
import com.lorribex.anylist.R;

public final class CreateAccountFragment2 extends BaseFragment implements ScreenCallbacks, ToolbarConfig {
   /**
    * Starts at the create-account tag. The first showFragment call for that tag still proceeds,
    * because no child exists yet and a fresh one is created.
    */
   public String currentTag = "create_account_fragment";

   @Override
   public final void onToolbarSet(Toolbar toolbar) {
      this.title = this.getString(R.string.welcome_to_anylist);
      this.setupBackToolbar(toolbar);
   }

   @Override
   public final View B0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      return BaseFragment.inflateView(this, R.layout.activity_fragment, inflater, group);
   }

   @Override
   public final void N0(View view, Bundle bundle) {
      this.showFragment("create_account_fragment");
   }

   public final void showFragment(String tag) {
      FragmentManager manager = this.getChildFragmentManager();
      Fragment existing = manager.findFragmentByTag(tag);
      Fragment screen;
      // A fragment found under the tag that is not a BaseFragment is treated as absent, and a new
      // instance is created in its place.
      if(existing instanceof BaseFragment) {
         screen = (BaseFragment)existing;
      } else {
         screen = null;
      }

      int created;
      if(screen == null) {
         // Any tag other than the create-account tag produces a sign-in screen.
         if(tag.equals("create_account_fragment")) {
            screen = new CreateAccountFragment();
         } else {
            screen = new SignInFragment();
         }

         created = 1;
      } else {
         created = 0;
      }

      // All work is skipped when the tag is already current and the child was found rather than
      // created. For example, a second showFragment("create_account_fragment") after the first one
      // does nothing.
      if(!tag.equals(this.currentTag) || created != 0) {
         Fragment previous = manager.findFragmentById(R.id.fragment_container);
         this.currentTag = tag;
         // A reused child that is still added stays in place, and only the current tag and the
         // toolbar are updated.
         if(!screen.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            if(previous != null) {
               transaction.remove(previous);
            }

            transaction.add(R.id.fragment_container, screen, tag);
            transaction.commit();
         }

         NavigationFragment navigation = FragmentUtils.findNavigation(this);
         if(navigation != null) {
            navigation.refreshToolbar();
         }
      }
   }
}
