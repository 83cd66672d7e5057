/*
 * Edits a new item for a scanned product and sends it back to the screen that opened this one. y0
 * parses the item from the arguments into one ListItemEditor and registers two result handlers. B0
 * builds a toolbar and a row list driven by an ItemDetailsController. Row callbacks and the name
 * field write into the editor, and updateRows pushes a fresh snapshot of it to the controller.
 * finishEditing returns the opener's result bundle together with whether the item was sent, then
 * finishes the activity.
 */
package app.ui.barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.R;

import java.util.List;

import app.core.ListCategoryTable;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.list.rows.ItemDetailsController;
import app.ui.BaseFragment;
import app.ui.settings.SettingsRowAction;
import functions.Callback;
import helpers.FragmentUtils;
import pcov.proto.Model;

/**
 * Sends the details of a product whose barcode was not recognised: the item's name, category
 * and package size, edited in rows (ItemDetailsController) and sent with the toolbar's save item
 * (ItemEditResultHandler). Its arguments hold the item ("com.lorribex.anylist.serialized_item_pb").
 */
public class CreateItemDialogFragment extends BaseFragment {
    /** The item being edited (the same editor under both names the callers read). */
    public ListItemEditor itemBuilder;
    /**
     * Set in y0 to the very editor held by itemBuilder, so edits through either name reach one
     * item; assigning a new editor to one field would leave the other on the old one.
     */
    public ListItemEditor itemEditor;
    /** The categories the category picker offers: the system grocery categories. */
    public List categories;
    public ItemDetailsController rowsAdapter;
    /**
     * Registered in y0 through Q0 with ItemEditResultHandler kind 1; itemRequestCode is registered
     * the same way with kind 0.
     */
    public e.c_2 categoryRequestCode;
    public e.c_2 itemRequestCode;

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or key gives null bytes, and bytes that fail to parse also leave item
        // null, so the editor is then built from null rather than the call failing.
        byte[] serialized = args != null ? args.getByteArray("com.lorribex.anylist.serialized_item_pb") : null;
        Model.ListItem item = null;
        if (serialized != null) {
            try {
                item = Model.ListItem.parseFrom(serialized);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                item = null;
            }
        }
        this.itemBuilder = new ListItemEditor(item);
        this.itemEditor = this.itemBuilder;
        // The categories come from the default table, built with two empty strings, and do not
        // depend on the item.
        this.categories = ListCategoryTable.createDefaultCategories("", "");
        this.itemRequestCode = Q0(new ItemEditResultHandler(this, 0), new f.a_2(2));
        this.categoryRequestCode = Q0(new ItemEditResultHandler(this, 1), new f.a_2(2));
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(context);
        toolbar.setTitle(R.string.item_details_product_upc_row_title);
        toolbar.inflateMenu(R.menu.save_menu_item);
        // Each menu click gets a new ItemEditResultHandler of kind 0, the same kind as the one
        // registered for itemRequestCode.
        toolbar.setOnMenuItemClickListener(item -> new ItemEditResultHandler(this, 0).onMenuItemClick(item));
        // The navigation button goes through dismissDialog, which reports the product as not sent.
        toolbar.setNavigationOnClickListener(v -> dismissDialog(true));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A height of 0 with weight 1 lets the list fill all the space below the toolbar.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        ItemDetailsController controller = new ItemDetailsController();
        controller.onItemNameChangedListener = new Callback() {
            @Override
            public Object invoke(Object name) {
                // Typing a name only updates the editor; the rows are not rebuilt here.
                itemBuilder.setName((String) name);
                return kotlin.Unit.INSTANCE;
            }
        };
        // Tapping the category row or the package-size row calls the fragment's method of the
        // given name.
        controller.onDidSelectCategoryRowListener = new SettingsRowAction(0, this, CreateItemDialogFragment.class, "showCategoryPicker", "showCategoryPicker()V", 0, 0, 15);
        controller.onDidSelectEditPackageSizeListener = new SettingsRowAction(0, this, CreateItemDialogFragment.class, "editPackageSize", "editPackageSize()V", 0, 0, 16);
        this.rowsAdapter = controller;
        recyclerView.setAdapter(controller);
        // This must follow setting rowsAdapter, since updateRows does nothing while the adapter is
        // null.
        updateRows();
        return root;
    }

    /** Shows the item as it is now edited. */
    public final void updateRows() {
        ItemDetailsController controller = this.rowsAdapter;
        // Before B0 has run there is no adapter, so a call this early is a no-op.
        if (controller == null) {
            return;
        }
        // build() takes a snapshot of the edits so far; the controller gets it along with the
        // category's display name, which becomes empty when the table has no name for the id.
        ListItem item = this.itemBuilder.build();
        controller.listItem = item;
        String displayName = ListCategoryTable.getDisplayName(item.getCategoryMatchId());
        controller.itemCategoryDisplayName = displayName != null ? displayName : "";
        controller.updateItems(true);
    }

    /**
     * Closes the new item's screen once the product was sent (saved) or given up: the item's id
     * (create_item_result) goes back to the opener, with whether the product was sent.
     */
    public final void finishEditing(boolean saved) {
        FragmentUtils.hideKeyboard(this, true);
        Intent result = new Intent();
        // The create_item_result bundle supplied by the opener is copied in, so the opener gets
        // back its own extras plus the did_submit flag.
        result.putExtras((Bundle) requireArguments().getParcelable("com.lorribex.anylist.create_item_result"));
        result.putExtra("com.lorribex.anylist.did_submit_public_item", saved);
        // Result code -1 is RESULT_OK for both saved and given-up items; the opener tells them
        // apart by did_submit_public_item.
        requireActivity().setResult(-1, result);
        FragmentUtils.finishActivity(this);
    }

    public final void dismissDialog(boolean animated) {
        // This always passes false, so any close through this method reports that nothing was
        // sent.
        finishEditing(false);
    }
}
