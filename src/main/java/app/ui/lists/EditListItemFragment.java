/*
 * Edits a list item's name and note. The original item comes from listItemProvider, and a working
 * copy lives in updatedItemBuilder. After recreation, that copy is restored from saved state
 * instead of the original. refreshAdapterState rebuilds the item and pushes it into the row
 * adapter, whose name and note callbacks are wired in onViewCreated. On back, finishWithResult
 * returns the serialized edit only if the name or details changed.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.ListItem;
import app.core.ListItemEditor;
import app.list.display.ExecutorHolder;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import app.ui.RecyclerViewFragment;
import app.ui.ValueSupplier;
import app.ui.ViewActionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.Logger2;
import pcov.proto.Model;
import app.recycler.BaseRowAdapter;
import helpers.FragmentUtils;
import views.SignatureEncoder;

public final class EditListItemFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Replaced in onCreate from the arguments, again defaulting to true, and copied into the
     * adapter on each refreshAdapterState.
     */
    public boolean shouldShowItemNoteField = true;
    /**
     * Holds the edited copy; it is assigned only in onCreate and is serialized both for the result
     * and for saved state.
     */
    public ListItemEditor updatedItemBuilder;
    public final EditorRowsAdapter adapter;
    public final me.i listItemProvider = new me.i(new ValueSupplier(this, 9));

    public EditListItemFragment() {
        // showNote starts true so the adapter agrees with shouldShowItemNoteField's default before
        // the first refresh.
        EditorRowsAdapter categoryIcons = new EditorRowsAdapter(0);
        categoryIcons.showNote = true;
        this.adapter = categoryIcons;
    }

    /**
     * Must not be called before onCreate assigns the builder, or if onCreate returned early,
     * because either case throws the uninitialized-property exception.
     */
    public final ListItemEditor getUpdatedItemBuilder() {
        ListItemEditor listItemEditor = this.updatedItemBuilder;
        if (listItemEditor != null) {
            return listItemEditor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("updatedItemBuilder");
        throw null;
    }

    public final void finishWithResult() {
        FragmentUtils.hideKeyboard(this, true);
        me.i lazyValue = this.listItemProvider;
        // Compares the original item with the working copy on both name and details; if both are
        // equal, the screen finishes without calling setResult or building an Intent.
        if (((ListItem) lazyValue.getValue()).getName().equals(getUpdatedItemBuilder().getName()) && ((ListItem) lazyValue.getValue()).getDetails().equals(getUpdatedItemBuilder().builder.getDetails())) {
            FragmentUtils.finish(this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("com.lorribex.anylist.list_item", getUpdatedItemBuilder().toBytes());
        Bundle bundle = getArguments();
        boolean z = bundle != null ? bundle.getBoolean("com.lorribex.anylist.has_associated_favorite_item") : false;
        Bundle bundle2 = getArguments();
        boolean z2 = bundle2 != null ? bundle2.getBoolean("com.lorribex.anylist.has_associated_list_item") : false;
        // If either associated-item argument is true, should_update_associated_items is added; in
        // both paths the result is -1 (RESULT_OK) with the serialized item.
        if (!z && !z2) {
            requireActivity().setResult(-1, intent);
            FragmentUtils.finish(this);
        } else {
            intent.putExtra("com.lorribex.anylist.should_update_associated_items", true);
            requireActivity().setResult(-1, intent);
            FragmentUtils.finish(this);
        }
    }

    public final void refreshAdapterState() {
        ListItem build = getUpdatedItemBuilder().build();
        EditorRowsAdapter categoryIcons = this.adapter;
        categoryIcons.getClass();
        categoryIcons.data = build;
        categoryIcons.showNote = this.shouldShowItemNoteField;
        // The adapter rebuilds its rows from the newly built item and the current note flag.
        categoryIcons.updateItems(true);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setBackNavigation(toolbar, new ViewActionListener(this, 16));
    }

    @Override
    public final boolean popBackStack() {
        // Back goes through the same path as the toolbar, so edits are returned and not dropped;
        // it returns true once finishing has been started.
        finishWithResult();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
        ListItemEditor listItemEditor;
        super.onCreate(bundle);
        // A saved state bundle takes precedence over the provider's item, so edits survive
        // recreation.
        if (bundle != null) {
            byte[] byteArray = bundle.getByteArray("com.lorribex.anylist.list_item");
            // Returning here leaves updatedItemBuilder and title unset, and the later
            // getUpdatedItemBuilder call in onResume would throw.
            if (byteArray == null) {
                Logger2.error("LIST_ITEM_KEY must not be null");
                return;
            }
            Model.ListItem parseFrom = Model.ListItem.parseFrom(byteArray);
            listItemEditor = new ListItemEditor(parseFrom);
        } else {
            listItemEditor = new ListItemEditor((ListItem) this.listItemProvider.getValue());
        }
        this.updatedItemBuilder = listItemEditor;
        Bundle bundle2 = getArguments();
        this.shouldShowItemNoteField = bundle2 != null ? bundle2.getBoolean("com.lorribex.anylist.should_show_item_note_field") : true;
        this.title = getString(R.string.edit_item_name_and_note);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }

    @Override
    public final void onResume() {
        boolean z;
        super.onResume();
        refreshAdapterState();
        // Tests the original item's name, not the edited one. Example: an original empty name, or
        // a hidden note field, posts variant 0; otherwise variant 1 is posted, and both run after
        // 300 ms.
        if (((ListItem) this.listItemProvider.getValue()).getName().length() == 0 || !this.shouldShowItemNoteField) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            ExecutorHolder.monitor.postDelayed(new DetailPlaceholderFragment(this, 1), 300L);
        } else {
            ExecutorHolder.monitor.postDelayed(new DetailPlaceholderFragment(this, 0), 300L);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BaseRowAdapter adapter = this.adapter;
        adapter.getClass();
        // Text in the focused field may not have reached the builder through the edit callbacks
        // yet, so it is copied in before serializing.
        EditText findEditText = adapter.findEditText("ITEM_NAME_FIELD_ROW", null);
        if (findEditText != null && findEditText.hasFocus()) {
            String str = findEditText.getText().toString();
            // The name is trimmed, while the note below is stored as typed.
            getUpdatedItemBuilder().setName(StringsKt.trim((CharSequence) str).toString());
            refreshAdapterState();
        }
        EditText findEditText2 = adapter.findEditText("ITEM_NOTE_FIELD_ROW", null);
        if (findEditText2 != null && findEditText2.hasFocus()) {
            String str = findEditText2.getText().toString();
            getUpdatedItemBuilder().setDetails(str);
            refreshAdapterState();
        }
        // Always written, so onCreate finds list_item in the bundle after recreation.
        outState.putByteArray("com.lorribex.anylist.list_item", getUpdatedItemBuilder().toBytes());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        EditorRowsAdapter categoryIcons = this.adapter;
        recyclerView.setAdapter(categoryIcons);
        view.setFocusableInTouchMode(true);
        ActionHandler saveItemNameHandler = new ActionHandler(1, this, EditListItemFragment.class, "saveItemName", "saveItemName(Ljava/lang/String;)V", 0, 0, 15);
        categoryIcons.getClass();
        // Name edits from the adapter go to saveItemName, and note edits go to saveItemNote, the
        // next line.
        categoryIcons.callback = saveItemNameHandler;
        categoryIcons.listener = new ActionHandler(1, this, EditListItemFragment.class, "saveItemNote", "saveItemNote(Ljava/lang/String;)V", 0, 0, 16);
    }
}
