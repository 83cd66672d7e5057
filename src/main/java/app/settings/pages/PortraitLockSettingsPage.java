/*
 * Shows a single switch row for the portrait orientation lock and an explanatory footer; the
 * switch state is read from UserDefaults on each build.
 */
package app.settings.pages;

import com.lorribex.anylist.R;

import app.melnomex.ButtonListItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import accessory.ToggleSetting;

import app.core.UserDefaults;

public final class PortraitLockSettingsPage extends BaseRowAdapter {
    @Override
    public List buildRows() {
        ArrayList<ListItem> arrayList = new ArrayList();
        // The toggle starts from the stored ALPortraitOrientationLockEnabledKey value and reports
        // changes through a SwitchLambda bound to this page and the named handler, not through
        // onRowSelected, which this page does not override.
        arrayList.add(new ButtonListItem(
                "PORTRAIT_ORIENTATION_LOCK_SETTING_ROW",
                ResourceStrings.getStringById(R.string.portrait_orientation_lock_setting_title),
                null, null, null, false, false, false, false,
                new ToggleSetting(UserDefaults.INSTANCE.getBoolean("ALPortraitOrientationLockEnabledKey"),
                        new SwitchLambda(1, this, PortraitLockSettingsPage.class,
                                "onPortraitOrientationLockSwitchChangedListener",
                                "onPortraitOrientationLockSwitchChangedListener(Z)V", 0, 0, 11)
                ), null, null, 0, null, null, 0, 523772
        ));
        arrayList.add(new TextRowItem2(
                "FOOTER_ROW",
                ResourceStrings.getCharSequence(R.string.portrait_orientation_lock_setting_explanatory_text),
                null, 0, 252));
        return arrayList;
    }
}
