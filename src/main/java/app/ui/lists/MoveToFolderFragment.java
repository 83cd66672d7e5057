/*
 * Shows a folder picker for moving a list, taking the list ID, folders, folder items and whether
 * to show move actions from lazily computed delegates. refreshFolders loads the delegate values
 * into the adapter; it runs in J0 and on each folder change event while the fragment is on the
 * event bus. Choosing a folder sets a result holding the chosen ID and any serialized folder items
 * passed in, then finishes the activity.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.ui.ToolbarConfig;
import app.ui.RecyclerViewFragment;
import org.greenrobot.eventbus.Subscribe;
import app.list.rows.FolderPickerAdapter;
import app.events.EventBusHolder;
import app.core.ShoppingListSupport;

import java.util.List;

public final class MoveToFolderFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final me.i listId$delegate = new me.i(new FolderBundleSupplier(this, 0));
    public final me.i folders$delegate = new me.i(new FolderBundleSupplier(this, 1));
    public final me.i folderItems$delegate = new me.i(new FolderBundleSupplier(this, 2));
    public final me.i showMoveActions$delegate = new me.i(new FolderBundleSupplier(this, 3));
    public final FolderPickerAdapter adapter = new FolderPickerAdapter();

    {
        // Both adapter ID fields start as ne.t_2.C and are replaced in refreshFolders.
        adapter.excludedFolderIds = adapter.unselectableFolderIds = ne.t_2.C;
    }

    public final q2.t_2 folderPickerLauncher = (q2.t_2) Q0(new FolderMenuHandler(this), new f.a_2(2));

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        Bundle arguments = this.n0;
        String title = arguments != null ? arguments.getString("com.lorribex.anylist.title") : null;
        // Title and subtitle come from the n0 bundle and are null when that bundle is absent.
        toolbar.setTitle((CharSequence) title);
        arguments = this.n0;
        CharSequence headerText = arguments != null ? arguments.getCharSequence("com.lorribex.anylist.header_text") : null;
        toolbar.setSubtitle(headerText);
        this.setupBackToolbar(toolbar);
        // The move actions menu and its click handler are added only when showMoveActions is true.
        if ((Boolean) this.showMoveActions$delegate.getValue()) {
            toolbar.inflateMenu(R.menu.move_to_folder_actions);
            toolbar.setOnMenuItemClickListener(new FolderMenuHandler(this));
        }
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // This registration pairs with the unregister in H0, and the refresh here loads the
        // current folder data.
        EventBusHolder.bus.register(this);
        this.refreshFolders();
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configureLayout(1, recyclerView);
        FolderPickerAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // A folder tap reaches didSelectFolderID through the name and signature given here.
        ListActionHandler selectHandler = new ListActionHandler(1, this, MoveToFolderFragment.class,
                "didSelectFolderID", "didSelectFolderID(Ljava/lang/String;)V", 0, 0, 19);
        adapter.onDidSelectFolderIdListener = selectHandler;
    }

    @Override
    public final boolean popBackStack() {
        this.navigateBack();
        return true;
    }

    @Subscribe
    public final void onListFoldersDidChangeEvent(ShoppingListSupport event) {
        this.refreshFolders();
    }

    public final void didSelectFolderID(String listId) {
        Intent resultIntent = new Intent();
        // The serialized folder items are passed back unchanged, and only when the n0 bundle holds
        // them.
        resultIntent.putExtra("com.lorribex.anylist.list_id", listId);
        Bundle bundle = this.n0;
        byte[] serializedFolderItems;
        if (bundle != null) {
            serializedFolderItems = bundle.getByteArray("com.lorribex.anylist.serialized_folder_items");
        } else {
            serializedFolderItems = null;
        }
        if (serializedFolderItems != null) {
            resultIntent.putExtra("com.lorribex.anylist.serialized_folder_items", serializedFolderItems);
        }

        // Result -1 is RESULT_OK. The activity from S0 is finished, which ends the whole activity
        // rather than only this fragment.
        Activity activity = S0();
        activity.setResult(-1, resultIntent);
        activity.finish();
    }

    public final void refreshFolders() {
        List folders = (List) this.folders$delegate.getValue();
        FolderPickerAdapter adapter = this.adapter;
        // folders goes to unselectableFolderIds and folderItems to excludedFolderIds, then
        // updateItems(true) redraws the rows.
        adapter.unselectableFolderIds = folders;
        List folderItems = (List) this.folderItems$delegate.getValue();
        adapter.excludedFolderIds = folderItems;
        adapter.updateItems(true);
    }
}
