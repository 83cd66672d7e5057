/*
 * Handles MaterialButtonToggleGroup check changes for three screens, chosen by type. The
 * create-account and sign-in forms ask their parent CreateAccountFragment2 to show the other form
 * when the matching tab is checked. Any other type drives the list theme preview's light and dark
 * mode tabs. Only check events trigger actions; an uncheck matters only when the preview has to
 * re-check a tab.
 */
package app.ui;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.lists.ListThemePreviewFragment;

import androidx.fragment.app.Fragment;

import app.inject.Supplier;

public final class ToggleTabListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int type;
    public final Fragment fragment;

    public ToggleTabListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        // Stays null, so nothing is shown, when the parent fragment is missing or is not a
        // CreateAccountFragment2.
        CreateAccountFragment2 hostFragment = null;
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                {
                    Fragment createAccount = (CreateAccountFragment) fragment;
                    // Type 0 reacts only to the sign-in tab becoming checked and then asks the
                    // host to show the fragment tagged sign_in_fragment; type 1 does the same for
                    // the create-account tab.
                    if (i == R.id.sign_in_tab && z) {
                        Fragment host = createAccount.getParentFragment();
                        if (host instanceof CreateAccountFragment2) {
                            hostFragment = (CreateAccountFragment2) host;
                        }
                        if (hostFragment != null) {
                            hostFragment.showFragment("sign_in_fragment");
                        }
                    }
                    return;
                }
            case 1:
                {
                    Fragment signIn = (SignInFragment) fragment;
                    if (i == R.id.create_account_tab && z) {
                        Fragment host = signIn.getParentFragment();
                        if (host instanceof CreateAccountFragment2) {
                            hostFragment = (CreateAccountFragment2) host;
                        }
                        if (hostFragment != null) {
                            hostFragment.showFragment("create_account_fragment");
                        }
                    }
                    return;
                }
            default:
                {
                    ListThemePreviewFragment previewFragment = (ListThemePreviewFragment) fragment;
                    // Keep one tab checked at all times.
                    if (group.getCheckedButtonId() == -1) {
                        // Unchecking the only checked tab makes getCheckedButtonId return -1, and
                        // checking the same id i again restores it.
                        group.check(i);
                    } else if (i == R.id.list_theme_preview_light_mode_tab && z) {
                        Supplier onLightModeSelected = previewFragment.lightModeTheme;
                        if (onLightModeSelected != null) {
                            onLightModeSelected.get();
                        }
                    } else if (i == R.id.list_theme_preview_dark_mode_tab && z) {
                        Supplier onDarkModeSelected = previewFragment.darkModeTheme;
                        if (onDarkModeSelected != null) {
                            onDarkModeSelected.get();
                        }
                    }
                    return;
                }
        }
    }
}
