package helpers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.mealplan.MealPlanAddEntriesFragment3;
import app.mealplan.MealPlanFragment;
import app.recipe.ui.SearchResultsSource;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.util2.KeyboardHelper;

/**
 * What a screen (a fragment) does to itself and its surroundings: close, go back, find the
 * fragment that hosts it, end editing, show and hide a modal spinner, show an alert.
 *
 * <p>Callers reach the same operation under several names; each group below says what its
 * members do.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    // ---- closing the screen -------------------------------------------------------------

    /**
     * Closes the whole screen that holds the fragment: a dialog that holds it is dismissed,
     * otherwise its activity finishes (with whatever result the caller set before), but for the
     * main screen, which stays.
     */
    public static void closeFragment(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ((DialogFragment) f).dismiss();
                return;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity != null && !(activity instanceof com.lorribex.anylist.ui.MainActivity)) {
            activity.finish();
        }
    }

    public static void dismiss(Fragment fragment) {
        closeFragment(fragment);
    }

    public static void close(Fragment fragment) {
        closeFragment(fragment);
    }

    public static void finish(Fragment fragment) {
        closeFragment(fragment);
    }

    public static void finishFragment(Fragment fragment) {
        closeFragment(fragment);
    }

    public static void finishActivity(Fragment fragment) {
        closeFragment(fragment);
    }

    public static void dismissFragment(Fragment fragment) {
        closeFragment(fragment);
    }

    /**
     * Goes back one screen: a fragment pushed on a navigation stack is popped, the only one in
     * its stack closes the screen (what {@link BaseFragment#navigateBack} does).
     */
    public static void navigateBack(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).navigateBack();
            return;
        }
        NavigationFragment navigationFragment = findNavigationFragment(fragment);
        if (navigationFragment != null && navigationFragment.fragmentStack.size() != 1) {
            navigationFragment.popFragment(true);
        } else {
            closeFragment(fragment);
        }
    }

    public static void popFragment(Fragment fragment) {
        navigateBack(fragment);
    }

    public static void popBackStack(Fragment fragment) {
        navigateBack(fragment);
    }

    public static void popFromBackStack(Fragment fragment) {
        navigateBack(fragment);
    }

    // ---- ending text entry ----------------------------------------------------------------

    /**
     * Ends text entry in the fragment: the soft keyboard is hidden and, with clearFocus, the
     * focused view gives up its focus. Screens do this before they save their state, pause,
     * read their fields or close.
     */
    public static void hideKeyboard(Fragment fragment, boolean clearFocus) {
        Activity activity = fragment.getActivity();
        View focused = activity != null ? activity.getCurrentFocus() : null;
        View view = focused != null ? focused : fragment.getView();
        if (view != null) {
            KeyboardHelper.hideKeyboard(view);
        }
        if (clearFocus && focused != null) {
            focused.clearFocus();
        }
    }

    public static void hideKeyboard(Fragment fragment) {
        hideKeyboard(fragment, false);
    }

    public static void dismissKeyboard(Fragment fragment) {
        hideKeyboard(fragment, false);
    }

    public static void dismissKeyboard(Fragment fragment, boolean clearFocus) {
        hideKeyboard(fragment, clearFocus);
    }

    public static void endEditing(Fragment fragment, boolean clearFocus) {
        hideKeyboard(fragment, clearFocus);
    }

    // ---- the fragments that host this one --------------------------------------------------

    /** The nearest fragment above this one (its parent, the parent's parent, ...) of the type. */
    private static <T> T findParent(Fragment fragment, Class<T> type) {
        for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T> T requireParent(Fragment fragment, Class<T> type) {
        T parent = findParent(fragment, type);
        if (parent == null) {
            throw new IllegalStateException("Fragment " + fragment + " is not hosted by a " + type.getSimpleName());
        }
        return parent;
    }

    /** The navigation stack that holds the fragment, or null outside one. */
    public static NavigationFragment findNavigationFragment(Fragment fragment) {
        return findParent(fragment, NavigationFragment.class);
    }

    public static NavigationFragment getNavigationFragment(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment findNavigation(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment navigationFragment(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment getHost(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment getHostFragment(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment findHostFragment(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment findAncestor(Fragment fragment) {
        return findNavigationFragment(fragment);
    }

    public static NavigationFragment requireNavigationFragment(Fragment fragment) {
        return requireParent(fragment, NavigationFragment.class);
    }

    /** The screen that adds entries to the meal plan and holds this fragment. */
    public static MealPlanAddEntriesFragment3 requireAddEntriesHost(Fragment fragment) {
        return requireParent(fragment, MealPlanAddEntriesFragment3.class);
    }

    public static MealPlanAddEntriesFragment3 requireHost(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    public static MealPlanAddEntriesFragment3 getMealPlanHost(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    public static MealPlanAddEntriesFragment3 getAddEntriesParent(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    public static MealPlanAddEntriesFragment3 getMealPlanProvider(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    public static MealPlanAddEntriesFragment3 getAddEntriesHost(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    public static MealPlanAddEntriesFragment3 findMealPlanFragment(Fragment fragment) {
        return requireAddEntriesHost(fragment);
    }

    /** The meal plan tab's root fragment that holds this one. */
    public static MealPlanFragment getMealPlanFragment(Fragment fragment) {
        return requireParent(fragment, MealPlanFragment.class);
    }

    public static MealPlanFragment getMealPlanHostFragment(Fragment fragment) {
        return getMealPlanFragment(fragment);
    }

    public static MealPlanFragment getMealPlanRootFragment(Fragment fragment) {
        return getMealPlanFragment(fragment);
    }

    /** The search screen whose results this fragment lists. */
    public static SearchResultsSource getSearchResultsSource(Fragment fragment) {
        return requireParent(fragment, SearchResultsSource.class);
    }

    public static SearchResultsSource requireSelectionListener(Fragment fragment) {
        return getSearchResultsSource(fragment);
    }

    // ---- the modal spinner -----------------------------------------------------------------

    /**
     * Shows a modal spinner with the message over the fragment's screen, under the tag that
     * hides it again. maxWidth (pixels) bounds the message, null leaves it unbounded. A spinner
     * already shown under the tag stays.
     */
    public static void showSpinner(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        FragmentManager manager = fragment.getChildFragmentManager();
        if (manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        ModalSpinnerFragment spinner = new ModalSpinnerFragment();
        Bundle args = new Bundle();
        args.putCharSequence(ModalSpinnerFragment.MESSAGE_KEY, message);
        if (maxWidth != null) {
            args.putInt(ModalSpinnerFragment.MAX_WIDTH_KEY, maxWidth);
        }
        spinner.setArguments(args);
        spinner.show(manager, tag);
        manager.executePendingTransactions();
    }

    public static void showModalSpinner(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        showSpinner(fragment, tag, message, maxWidth);
    }

    public static void showProgressDialog(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        showSpinner(fragment, tag, message, maxWidth);
    }

    public static void showSpinnerDialog(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        showSpinner(fragment, tag, message, maxWidth);
    }

    public static void showModal(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        showSpinner(fragment, tag, message, maxWidth);
    }

    public static void showSpinnerModal(Fragment fragment, String tag, CharSequence message, Integer maxWidth) {
        showSpinner(fragment, tag, message, maxWidth);
    }

    /**
     * Hides the spinner shown under the tag, if any. allowStateLoss lets it go even after the
     * fragment saved its state (as when the screen closes right after).
     */
    public static void hideSpinner(Fragment fragment, String tag, boolean allowStateLoss) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        Fragment spinner = manager.findFragmentByTag(tag);
        if (!(spinner instanceof DialogFragment)) {
            return;
        }
        if (allowStateLoss) {
            ((DialogFragment) spinner).dismissAllowingStateLoss();
        } else if (!manager.isStateSaved()) {
            ((DialogFragment) spinner).dismiss();
        }
    }

    public static void dismissDialog(Fragment fragment, String tag, boolean allowStateLoss) {
        hideSpinner(fragment, tag, allowStateLoss);
    }

    public static void dismissSpinner(Fragment fragment, String tag, boolean allowStateLoss) {
        hideSpinner(fragment, tag, allowStateLoss);
    }

    public static void hideModalSpinner(Fragment fragment, String tag, boolean allowStateLoss) {
        hideSpinner(fragment, tag, allowStateLoss);
    }

    public static void dismissSpinnerDialog(Fragment fragment, String tag, boolean allowStateLoss) {
        hideSpinner(fragment, tag, allowStateLoss);
    }

    public static void dismissModalSpinner(Fragment fragment, String tag, boolean allowStateLoss) {
        hideSpinner(fragment, tag, allowStateLoss);
    }

    /** A spinner and a message in a dialog that the user cannot cancel. */
    public static final class ModalSpinnerFragment extends DialogFragment {
        static final String MESSAGE_KEY = "com.lorribex.anylist.spinner_message";
        static final String MAX_WIDTH_KEY = "com.lorribex.anylist.spinner_max_width";

        public ModalSpinnerFragment() {
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            Bundle args = requireArguments();
            int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CharSequence message = args.getCharSequence(MESSAGE_KEY);
            if (message != null && message.length() > 0) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, padding / 2, 0, 0);
                if (args.containsKey(MAX_WIDTH_KEY)) {
                    text.setMaxWidth(args.getInt(MAX_WIDTH_KEY));
                }
                content.addView(text);
            }

            Dialog dialog = new Dialog(context);
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    // ---- alerts and transitions ------------------------------------------------------------

    /** An alert with an OK button over the fragment's screen. */
    public static void showAlert(CharSequence title, CharSequence message, Fragment fragment) {
        DialogHelper.showAlert(fragment.requireContext(), title, message, null);
    }

    public static void showAlertDialog(CharSequence title, CharSequence message, Fragment fragment) {
        showAlert(title, message, fragment);
    }

    public static void showMessage(CharSequence title, CharSequence message, Fragment fragment) {
        showAlert(title, message, fragment);
    }

    /** Options that start an activity with the view shared under the transition name. */
    public static Bundle sceneTransitionOptions(Fragment fragment, View sharedView, String transitionName) {
        return ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity(), sharedView, transitionName).toBundle();
    }

    public static Bundle createSharedElementTransition(Fragment fragment, View sharedView, String transitionName) {
        return sceneTransitionOptions(fragment, sharedView, transitionName);
    }
}
