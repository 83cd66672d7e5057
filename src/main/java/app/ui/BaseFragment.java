/*
 * Gives app screens shared toolbar, inflation, theming, launch and back handling on top of
 * q2.a0_2, plus static helpers that other screens can call. An optional primaryColor tints the
 * context used to inflate views and resolve colorPrimary, and that resolved color is attached to
 * launched intents and shown dialogs. For screens that are also MultiSelectFragment, H0 stashes
 * the selected item ids, J0 rebuilds the selection and action mode from that stash, and K0 and y0
 * carry the stash through saved state. J0 also logs a screen_view analytics event, and L0 requests
 * the soft keyboard when an input is set.
 */
package app.ui;

import app.search.ErrorReporter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorribex.anylist.R;

import a2.DelayedRunnable;
import app.list.display.ExecutorHolder;
import app.grocery.ui.GroceryHelpers;
import app.search.SecurePrefs;
import app.tasks.IntentFactory;
import helpers.FragmentUtils;
import app.util2.LocaleStrings;
import viewutil.ThemeColors;
import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;
import logging.Logger2;
import account.CurrentUser;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BaseFragment extends q2.a0_2 {
    /**
     * Static, so setting it changes every BaseFragment at once; z0 reads it each time it runs.
     */
    public static boolean suppressAnimations;
    /**
     * L0 does nothing when both editText and inputTarget are null; otherwise both are handed to
     * DeferredAction.
     */
    public EditText editText;
    public af.j_2 inputTarget;
    /**
     * Null means no override of the theme color; when set, getThemedContext wraps the context with
     * it. y0 restores it from saved state or, when there is no saved state, from the n0 bundle.
     */
    public Integer primaryColor;
    /**
     * Saved by K0, restored by y0, and sent as the analytics screen name in J0.
     */
    public CharSequence title;

    public static void setBackNavigation(Toolbar toolbar, View.OnClickListener onClickListener) {
        // The getClass calls throughout act only as null checks, throwing NullPointerException for
        // a null argument.
        toolbar.getClass();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow);
        toolbar.setNavigationContentDescription(R.string.content_description_back);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * The int argument is a string resource id used as the navigation content description;
     * setCloseNavigation passes R.string.close.
     */
    public static void setCloseNavigationWithLabel(Toolbar toolbar, int i, View.OnClickListener onClickListener) {
        toolbar.getClass();
        toolbar.setNavigationIcon(R.drawable.ic_close_action);
        toolbar.setNavigationContentDescription(i);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public static void setCloseNavigation(BaseFragment baseFragment, Toolbar toolbar) {
        baseFragment.getClass();
        toolbar.getClass();
        setCloseNavigationWithLabel(toolbar, R.string.close, new ClickForwarder(baseFragment, 1));
    }

    public static View inflateView(BaseFragment baseFragment, int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        baseFragment.getClass();
        layoutInflater.getClass();
        // Inflating through a clone bound to getThemedContext applies primaryColor to the layout;
        // attachToRoot is false, so the parent only supplies layout params and the view comes back
        // unattached.
        LayoutInflater cloneInflater = baseFragment.cloneInflater(layoutInflater);
        View v = cloneInflater.inflate(i, viewGroup, false);
        v.getClass();
        return v;
    }

    public static void promptForAppRating(NavigationFragment navigationFragment) {
        int i;
        // Nothing happens without a signed-in user or when SuppressAppRatingPrompt is true.
        if (CurrentUser.user != null) {
            SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
            if (!securePrefs.getBoolean("SuppressAppRatingPrompt", false)) {
                if (CurrentUser.user != null) {
                    Locale locale = Locale.getDefault();
                    locale.getClass();
                    // The usage threshold depends on a check of the hyphen-formatted locale tag
                    // against "de": 10 uses when it passes, 20 otherwise.
                    if (jf.t_2.n(LocaleStrings.formatLocale(locale, "-"), "de", false)) {
                        i = 10;
                    } else {
                        i = 20;
                    }
                    // Example: with a threshold of 20, a count of 19 returns without prompting,
                    // while a count of 20 goes on to the time-window check.
                    if (SecurePrefs.getSecurePrefs().getInt("AppUsageCount", 0) >= i) {
                        // A missing timestamp reads as 0, so the first eligible check lies far
                        // outside the window.
                        long j = SecurePrefs.getSecurePrefs().getLong("LastAppRatingPromptTimestamp", 0L);
                        long currentTimeMillis = System.currentTimeMillis();
                        // prompt at most once every 14 days
                        if (currentTimeMillis - j <= 1209600000) {
                            return;
                        }
                        // The new timestamp is written before the dialog is shown; a failed commit
                        // is reported through ErrorReporter, but the dialog still appears.
                        SharedPreferences.Editor edit = SecurePrefs.getSecurePrefs().edit();
                        edit.putLong("LastAppRatingPromptTimestamp", currentTimeMillis);
                        if (!edit.commit()) {
                            ErrorReporter.reportException("failed to save last app rating request timestamp!", null, null, 6);
                        }
                        navigationFragment.showFragment(new RateAppDialog(), "rate_app_fragment");
                        return;
                    }
                    return;
                }
                Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
                return;
            }
        }
    }

    @Override
    public void H0() {
        this.N0 = true;
        // With an action mode open, the selected ids are stashed through restoreState before
        // finishActionMode runs, so that J0 can rebuild the selection later.
        if (this instanceof MultiSelectFragment) {
            MultiSelectFragment multiSelectFragment = (MultiSelectFragment) this;
            if (multiSelectFragment.getItemsAdapter().actionMode != null) {
                Bundle bundle = new Bundle();
                // Ids are stored as a String array in the order produced from selectionOrder,
                // under the same key that J0 reads back.
                bundle.putStringArray("com.lorribex.anylistmultiple_selection_state_selected_item_data_ids", (String[]) ne.i.T(multiSelectFragment.getItemsAdapter().selectionOrder).toArray(new String[0]));
                multiSelectFragment.restoreState(bundle);
            }
            multiSelectFragment.finishActionMode();
        }
    }

    @Override
    public void J0() {
        String str;
        this.N0 = true;
        h.k_2 activity = S0();
        // A null title is sent as NO_SCREEN_NAME.
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            str = charSequence.toString();
        } else {
            str = null;
        }
        // getCanonicalName is null for anonymous and local classes, in which case screen_class is
        // left out of the event.
        String canonicalName = getClass().getCanonicalName();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        instance.getClass();
        Bundle bundle = new Bundle();
        if (str == null) {
            str = "NO_SCREEN_NAME";
        }
        bundle.putString("screen_name", str);
        if (canonicalName != null) {
            bundle.putString("screen_class", canonicalName);
        }
        com.google.android.gms.internal.measurement.i1_2 i1_2 = instance.a;
        i1_2.getClass();
        i1_2.a(new com.google.android.gms.internal.measurement.c1_2(i1_2, null, "screen_view", bundle, false));
        if (this instanceof MultiSelectFragment) {
            MultiSelectFragment multiSelectFragment = (MultiSelectFragment) this;
            BaseBundle selectionState = multiSelectFragment.getSavedState();
            // Runs only when the stash holds an id array: the adapter's selection is replaced
            // wholesale, action mode is restarted, and restoreState(null) clears the stash so a
            // later J0 does not apply it again.
            if (selectionState != null) {
                String[] stringArray = selectionState.getStringArray("com.lorribex.anylistmultiple_selection_state_selected_item_data_ids");
                if (stringArray != null) {
                    Set set = ne.h_2.l(stringArray);
                    BaseRowAdapter adapter = multiSelectFragment.getItemsAdapter();
                    adapter.getClass();
                    adapter.selectionOrder.clear();
                    adapter.selectionOrder.addAll(set);
                    multiSelectFragment.startActionMode();
                    multiSelectFragment.restoreState(null);
                }
            }
        }
    }

    @Override
    public void K0(Bundle bundle) {
        // Title and color are written only when set, so y0 treats the missing keys as a null title
        // and no color override.
        bundle.getClass();
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            bundle.putCharSequence("com.lorribex.anylisttitle", charSequence);
        }
        Integer num = this.primaryColor;
        if (num != null) {
            bundle.putInt("com.lorribex.anylistfragment_color_primary", num.intValue());
        }
        if (this instanceof MultiSelectFragment) {
            // The multi-select stash is nested as its own bundle, which y0 passes back whole to
            // restoreState.
            Bundle selectionState = ((MultiSelectFragment) this).getSavedState();
            if (selectionState != null) {
                bundle.putBundle("com.lorribex.anylistmultiple_selection_state_bundle", selectionState);
            }
        }
    }

    @Override
    public void y0(Bundle bundle) {
        super.y0(bundle);
        // With saved state, the title is always replaced (it becomes null when absent), but the
        // color changes only when its key exists.
        if (bundle != null) {
            this.title = bundle.getCharSequence("com.lorribex.anylisttitle");
            if (bundle.containsKey("com.lorribex.anylistfragment_color_primary")) {
                this.primaryColor = Integer.valueOf(bundle.getInt("com.lorribex.anylistfragment_color_primary"));
            }
            if (this instanceof MultiSelectFragment) {
                ((MultiSelectFragment) this).restoreState(bundle.getBundle("com.lorribex.anylistmultiple_selection_state_bundle"));
                return;
            }
            return;
        }
        // Without saved state, the color comes from n0 under the same key that showFragment
        // writes.
        BaseBundle baseBundle = this.n0;
        if (baseBundle != null && baseBundle.containsKey("com.lorribex.anylistfragment_color_primary")) {
            BaseBundle baseBundle2 = this.n0;
            this.primaryColor = baseBundle2 != null ? Integer.valueOf(baseBundle2.getInt("com.lorribex.anylistfragment_color_primary")) : null;
        }
    }

    @Override
    public void L0() {
        this.N0 = true;
        EditText editText = this.editText;
        af.j_2 inputTarget = this.inputTarget;
        if (editText == null && inputTarget == null) {
            return;
        }
        // The original mode is kept and passed to DeferredAction together with the inputs.
        int softInputMode = S0().getWindow().getAttributes().softInputMode;
        // keep the adjust flags, request the keyboard to be shown
        S0().getWindow().setSoftInputMode((softInputMode & (-16)) | 4);
        // The follow-up work is posted on the shared main handler with a 100 ms delay instead of
        // running inline.
        ExecutorHolder.monitor.postDelayed(new DeferredAction(editText, (app.inject.Supplier) inputTarget, this, softInputMode), 100L);
    }

    @Override
    public void a1(Intent intent, Bundle bundle) {
        intent.getClass();
        // Every intent started through a1 carries the primary color, resolved at call time.
        IntentFactory.putPrimaryColor(intent, getPrimaryColor());
        super.a1(intent, bundle);
    }

    /**
     * Resolves colorPrimary against getThemedContext, which is wrapped with primaryColor when one
     * is set.
     */
    public final int getPrimaryColor() {
        return ThemeColors.resolveColor(getThemedContext(), R.attr.colorPrimary);
    }

    public final void setupBackToolbar(Toolbar toolbar) {
        toolbar.getClass();
        setBackNavigation(toolbar, new ClickForwarder(this, 0));
    }

    public void navigateBack() {
        NavigationFragment findNavigationFragment = FragmentUtils.findNavigationFragment(this);
        // A stack of exactly one entry, or no enclosing NavigationFragment, closes this fragment
        // instead of popping.
        if (findNavigationFragment != null && findNavigationFragment.fragmentStack.size() != 1) {
            findNavigationFragment.popFragment(true);
        } else {
            FragmentUtils.closeFragment(this);
        }
    }

    public final q2.s0_2 requireParentManager() {
        // A null result from i1 throws here rather than later, where showFragment uses it.
        q2.s0_2 fragmentManager = i1();
        fragmentManager.getClass();
        return fragmentManager;
    }

    public void launchActivity(Intent intent, e.c_2 activityLauncher, m.h2 launchOptions) {
        activityLauncher.getClass();
        // Tags the intent with the color the same way a1 does, then launches through the supplied
        // e.c_2 with launchOptions.
        IntentFactory.putPrimaryColor(intent, getPrimaryColor());
        activityLauncher.a(intent, launchOptions);
    }

    /** The same, for a screen that keeps androidx's launcher itself. */
    public void launchActivity(Intent intent, androidx.activity.result.ActivityResultLauncher activityLauncher, m.h2 launchOptions) {
        launchActivity(intent, new e.c_2(activityLauncher), launchOptions);
    }

    /**
     * Returns true when back was consumed. The order matters: an open action mode is closed first,
     * then visible BaseFragment children are asked recursively, and last this fragment's e0
     * manager is used.
     */
    public boolean popBackStack() {
        q2.s0_2 fragmentManager = e0();
        fragmentManager.getClass();
        if (this instanceof MultiSelectFragment) {
            MultiSelectFragment multiSelectFragment = (MultiSelectFragment) this;
            if (multiSelectFragment.getItemsAdapter().actionMode != null) {
                multiSelectFragment.finishActionMode();
                return true;
            }
        }
        // visible child fragments get the first chance to handle back
        for (androidx.fragment.app.Fragment child : fragmentManager.c.N()) {
            if (child != null && child.isVisible() && child instanceof BaseFragment && ((BaseFragment) child).popBackStack()) {
                return true;
            }
        }
        // The count adds one when h is set; any positive total enqueues a q0_2 built with -1 and 0
        // through y and reports the back press as handled.
        if (fragmentManager.d.size() + (fragmentManager.h != null ? 1 : 0) > 0) {
            fragmentManager.y(new q2.q0_2(fragmentManager, -1, 0), false);
            return true;
        }
        return false;
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onPrepareToLeave() {
    }

    public Context getThemedContext() {
        Integer num = this.primaryColor;
        if (num != null) {
            return ThemeColors.wrap(U0(), num);
        }
        return U0();
    }

    public final void scheduleDeferredAction() {
        // Even with a zero delay, the runnable is posted to the handler and runs later on its
        // thread, not inside this call.
        ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 1), 0L);
    }

    public final void showFragment(BaseDialogFragment baseDialogFragment, String str) {
        // Reuses the dialog's existing n0 bundle when there is one, so its other values survive;
        // otherwise a new bundle is set through Y0.
        Bundle bundle = baseDialogFragment.n0;
        if (bundle == null) {
            bundle = new Bundle();
            baseDialogFragment.Y0(bundle);
        }
        bundle.putInt("com.lorribex.anylistfragment_color_primary", getPrimaryColor());
        // The dialog goes to the manager from requireParentManager, which throws if i1 returns
        // null.
        baseDialogFragment.g1(requireParentManager(), str);
    }

    public final LayoutInflater cloneInflater(LayoutInflater layoutInflater) {
        layoutInflater.getClass();
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(getThemedContext());
        cloneInContext.getClass();
        return cloneInContext;
    }

    @Override
    public final Animation z0() {
        // Returns null when suppressAnimations is off; when it is on, a zero-duration
        // AlphaAnimationCompat is returned for every call.
        if (!suppressAnimations) {
            return null;
        }
        AlphaAnimationCompat alphaAnimationCompat = new AlphaAnimationCompat();
        alphaAnimationCompat.setDuration(0L);
        return alphaAnimationCompat;
    }
}
