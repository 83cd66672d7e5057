/*
 * Handles two callbacks for a ChangePasswordFragment. Through b_2.l, a result with code -1
 * navigates back. A tap on the save menu item submits the password change.
 */
package app.ui.settings;

import android.view.MenuItem;

import com.lorribex.anylist.R;

import helpers.FragmentUtils;

import e.a_2;
import e.b_2;

import androidx.appcompat.widget.Toolbar;

public final class SaveMenuListener implements b_2, Toolbar.OnMenuItemClickListener {
    public final ChangePasswordFragment fragment;

    public SaveMenuListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l(Object obj) {
        a_2 result = (a_2) obj;
        // -1 is Activity.RESULT_OK
        if (result.C == -1) {
            FragmentUtils.navigateBack(this.fragment);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_item) {
            this.fragment.submitPasswordChange();
            // Returning true marks the tap consumed; other items return false.
            return true;
        }
        return false;
    }
}
