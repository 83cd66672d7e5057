package app.ui;

/**
 * Base of the app's dialogs: a DialogFragment that takes the app's lifecycle overrides under
 * their shortened names (q2.s_2) and is shown from a screen with BaseFragment.showFragment.
 */
public class BaseDialogFragment extends q2.s_2 {
}
