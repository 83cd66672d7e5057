/*
 * Lets the user pick a list by browsing list folders, read-only and without dragging, and returns
 * the choice as the activity result. Choosing a folder pushes another ListPickerFragment for that
 * folder, passing on the title text and the list item ids from this fragment's arguments. A pick
 * at any depth therefore finishes the activity with the list id and the same item ids. Ids taken
 * from selectedIdsLazy are hidden from the folder contents.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.list.rows.MelnoMexType;
import app.list.rows.ListFolderContentsSection;
import app.tasks.IntentFactory;
import app.ui.NavigationFragment;
import helpers.FragmentUtils;

import java.util.Set;

public class ListPickerFragment extends ListFolderFragment {
    public final me.i titleLazy;
    public final me.i selectedIdsLazy;

    public ListPickerFragment() {
        ArgumentSupplier titleReader = new ArgumentSupplier(this, 0);
        this.titleLazy = new me.i(titleReader);
        ArgumentSupplier selectedIdsReader = new ArgumentSupplier(this, 1);
        this.selectedIdsLazy = new me.i(selectedIdsReader);
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        CharSequence charSequenceL0;
        Bundle bundle = (Bundle) this.n0;
        // The toolbar title comes from the title argument and falls back to the default picker
        // title string; the subtitle is the title text read through titleLazy.
        if (bundle == null || (charSequenceL0 = bundle.getString("com.lorribex.anylist.title")) == null) {
            charSequenceL0 = l0(R.string.list_picker_default_title);
            charSequenceL0.getClass();
        }
        toolbar.setTitle(charSequenceL0);
        toolbar.setSubtitle(getTitleText());
        toolbar.inflateMenu(R.menu.list_picker_actions);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this, 18, 0));
        setupBackToolbar(toolbar);
    }

    @Override
    public final CharSequence getFooterText() {
        return null;
    }

    public final boolean getIncludesArchivedFolder() {
        return false;
    }

    public CharSequence getTitleText() {
        return (CharSequence) this.titleLazy.getValue();
    }

    @Override
    public void onListIDSelected(String listID) {
        listID.getClass();
        Intent intent = new Intent();
        intent.putExtra("com.lorribex.anylist.list_id", listID);
        Bundle bundle = (Bundle) this.n0;
        // Item ids are copied into the result only when the argument array exists; result code -1
        // is Activity.RESULT_OK.
        String[] stringArray = bundle != null ? bundle.getStringArray("com.lorribex.anylist.list_item_ids") : null;
        if (stringArray != null) {
            intent.putExtra("com.lorribex.anylist.list_item_ids", stringArray);
        }
        Activity activityS0 = S0();
        activityS0.setResult(-1, intent);
        activityS0.finish();
    }

    @Override
    public void onFolderIDSelected(String folderID) {
        folderID.getClass();
        ListFolder listFolder = (ListFolder) ListFolderRegistry.INSTANCE.getById(folderID);
        // A folder id that is no longer registered is ignored, and nothing is pushed.
        if (listFolder == null) {
            return;
        }
        String[] stringArray;
        Set set;
        Bundle bundleH = (Bundle) this.n0;
        if (bundleH != null && (stringArray = bundleH.getStringArray("com.lorribex.anylist.list_item_ids")) != null) {
            // The item id array becomes a set through ne.h_2.l for the nested picker's arguments;
            // a missing array passes null.
            set = ne.h_2.l(stringArray);
        } else {
            set = null;
        }
        Bundle bundleP = ListPicker.createArgs(folderID, listFolder.getName(), getTitleText(), null, set, 8);
        ListPickerFragment listPickerFragment = new ListPickerFragment();
        listPickerFragment.Y0(bundleP);
        NavigationFragment navigationFragmentF = FragmentUtils.getNavigationFragment(this);
        navigationFragmentF.getClass();
        navigationFragmentF.pushFragment(listPickerFragment, true);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Override
    public final void postFolderItemAction(String listID) {
        listID.getClass();
        // A folder-item action on a list behaves like a direct pick.
        onListIDSelected(listID);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        // Editing of folder contents is turned off so the picker only selects.
        getAdapter().isEditingEnabled = false;
    }

    @Override
    public final void refreshAdapter() {
        ListFolderContentsSection listFolderAdapter = getAdapter();
        Set hiddenItemIDs = (Set) this.selectedIdsLazy.getValue();
        // The hidden ids must be assigned before super.refreshAdapter so that the refresh uses
        // them.
        listFolderAdapter.hiddenItemIDs = hiddenItemIDs;
        super.refreshAdapter();
    }

    @Override
    public final boolean isDragEnabled() {
        return false;
    }

    @Override
    public final void updateTitle() {
        NavigationFragment navigationFragmentF = FragmentUtils.getNavigationFragment(this);
        // Without a navigation fragment there is no toolbar to refresh, so nothing happens.
        if (navigationFragmentF != null) {
            navigationFragmentF.refreshToolbar();
        }
    }

    @Override
    public final void updatePromotion() {
        // No promotion is shown while picking.
        this.promoType = MelnoMexType.None;
    }
}
