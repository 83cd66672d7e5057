/*
 * Creates or edits a list folder in a modal screen. onCreate rebuilds two copies: an unchanged
 * original folder and an editable builder, taken from saved state or from arguments. onViewCreated
 * chooses the settings rows for the current mode and binds row taps to methods of this fragment.
 * Each onResume pushes the builder's current state into the settings adapter. When leaving,
 * confirmDiscardAndClose compares the builder with the original field by field, then either closes
 * at once or asks before discarding. Between onCreate and onDestroy the fragment listens on the
 * event bus, so a newer stored folder can replace the original.
 */
package app.ui.lists;

import app.core.ShoppingListSupport;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;

import java.util.Objects;

import pcov.proto.Model;

import a2.DelayedRunnable;
import app.ui.BaseFragment;
import views.SignatureEncoder;
import app.ui.NavigationAction;
import app.ui.lists.ListActionHandler3;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import checks.Preconditions;
import org.greenrobot.eventbus.Subscribe;
import helpers.DialogHelper;
import app.list.rows.FolderSettingsSection;
import lazy.LazyValue;
import app.events.EventBusHolder;
import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderBuilder;
import app.core.ListFolderRegistry;
import app.search.ErrorReporter;
import app.list.display.ListDisplayHelpers;
import app.list.display.ExecutorHolder;

public final class FolderEditorFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Lazily computed FolderModalMode. It decides which rows onViewCreated shows, whether onResume
     * schedules its delayed action, and whether refreshAdapter looks up the parent folder.
     */
    public final LazyValue mode;

    /**
     * Lazily computed Boolean. When true, the title is the create title and folder-change events
     * are ignored.
     */
    public final LazyValue isCreating;

    public final LazyValue selectionLazy;

    public final FolderSettingsSection folderAdapter;

    /**
     * The baseline for the unsaved-changes check. It is replaced only by a newer stored copy of
     * the same folder.
     */
    public ListFolder originalFolder;

    /**
     * The working copy that the rows change. onSaveInstanceState serializes it, so edits in
     * progress survive recreation of the fragment.
     */
    public ListFolderBuilder editedFolder;

    public final q2.t_2 parentFolderPicker;

    public final q2.t_2 iconPicker;

    /**
     * Parent folder id. It must be set by onCreate before onSaveInstanceState or refreshAdapter
     * run, or they throw.
     */
    public String parentFolderId;

    public FolderEditorFragment() {
        // Each supplier id gives its lazy value a separate computation: 0 for mode, 1 for
        // isCreating and 2 for selectionLazy.
        FragmentValueSupplier2 supplier = new FragmentValueSupplier2(this, 0);
        this.mode = new LazyValue(supplier);
        supplier = new FragmentValueSupplier2(this, 1);
        this.isCreating = new LazyValue(supplier);
        supplier = new FragmentValueSupplier2(this, 2);
        this.selectionLazy = new LazyValue(supplier);
        FolderSettingsSection folderSettings = new FolderSettingsSection();
        // Name and icon rows start visible. onViewCreated sets the final row set for the mode.
        folderSettings.showFolderNameRow = true;
        folderSettings.showFolderIconRow = true;
        this.folderAdapter = folderSettings;
        f.a_2 contract = new f.a_2(2);
        // The two pickers each get their own contract instance, and their own
        // FolderEditMenuHandler with ids 1 and 2.
        this.parentFolderPicker = (q2.t_2) Q0(new FolderEditMenuHandler(this, 1), contract);
        contract = new f.a_2(2);
        this.iconPicker = (q2.t_2) Q0(new FolderEditMenuHandler(this, 2), contract);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.dismissKeyboard(this, true);
        // All three values must already be set by onCreate. Saving state before then throws
        // through throwUninitialized.
        ListFolder original = this.originalFolder;
        if (original == null) {
            Preconditions.throwUninitialized("mOriginalFolder");
            throw null;
        }
        // Original and edited folders go under separate keys, so onCreate can restore both. The
        // original saved here may already be a newer copy taken from a folder-change event.
        outState.putByteArray("com.lorribex.anylist.serialized_folder_pb", original.toBytes());
        ListFolderBuilder edited = this.editedFolder;
        if (edited == null) {
            Preconditions.throwUninitialized("mEditedFolder");
            throw null;
        }
        outState.putByteArray("com.lorribex.anylist.serialized_edited_folder_pb", edited.toBytes());
        String parentId = this.parentFolderId;
        if (parentId == null) {
            Preconditions.throwUninitialized("mParentFolderID");
            throw null;
        }
        outState.putString("com.lorribex.anylist.parent_folder_id", parentId);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // Puts a Cancel label in the navigation slot, inflates the save menu, and routes menu
        // clicks to FolderEditMenuHandler with id 0.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 19));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new FolderEditMenuHandler(this, 0));
    }

    @Override
    public final void onDestroy() {
        // The unregister matches the register in onCreate.
        super.onDestroy();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the rows from the builder each time the screen comes to the foreground.
        this.refreshAdapter();
        ListFolderBuilder edited = this.editedFolder;
        if (edited == null) {
            Preconditions.throwUninitialized("mEditedFolder");
            throw null;
        }
        String name = edited.builder.getName();
        name.getClass();
        // An empty name, or the EDIT_NAME_AND_ICON mode, schedules DelayedRunnable 17 after 100
        // ms. A non-empty name in any other mode schedules nothing.
        if (name.length() == 0 || (FolderModalMode) this.mode.getValue() == FolderModalMode.EDIT_NAME_AND_ICON) {
            ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 17), 100L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) { try {
        super.onCreate(savedInstanceState);
        byte[] folderBytes;
        // Saved state takes priority over the arguments. This matters because it may hold a newer
        // original than the one the fragment was opened with.
        if (savedInstanceState != null) {
            folderBytes = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_folder_pb");
        } else {
            Bundle arguments = this.n0;
            if (arguments != null) {
                folderBytes = arguments.getByteArray("com.lorribex.anylist.serialized_folder_pb");
            } else {
                folderBytes = null;
            }
        }

        if (folderBytes != null) {
            ListFolder folder = this.originalFolder = new ListFolder(Objects.requireNonNull(Model.PBListFolder.parseFrom(folderBytes)));
            ListFolderBuilder builder;
            // On a fresh start the builder copies the original folder. After recreation it is
            // rebuilt from the saved edited bytes, so unsaved edits are kept.
            if (savedInstanceState == null) {
                builder = new ListFolderBuilder(folder.folder);
            } else {
                byte[] editedBytes = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_edited_folder_pb");
                if (editedBytes == null) {
                    ErrorReporter.fail("SERIALIZED_EDITED_FOLDER_PB_KEY must not be null");
                    // Returning here leaves editedFolder and parentFolderId unset, and the
                    // fragment is not registered on the bus.
                    return;
                }
                builder = new ListFolderBuilder(Model.PBListFolder.parseFrom(editedBytes));
            }
            this.editedFolder = builder;
            // On a fresh start the parent id comes from the arguments; after recreation it comes
            // from saved state.
            if (savedInstanceState == null) {
                savedInstanceState = this.n0;
            }
            if (savedInstanceState != null) {
                String parentId = savedInstanceState.getString("com.lorribex.anylist.parent_folder_id");
                if (parentId != null) {
                    this.parentFolderId = parentId;
                    this.title = ((Boolean) this.isCreating.getValue()).booleanValue() ? getString(R.string.create_folder_title)
                            : getString(R.string.edit_folder_title);
                    // Registration happens only after the folder, the builder and the parent id
                    // have all loaded.
                    EventBusHolder.bus.register(this);
                    return;
                }
            }
            // Reached when neither Bundle holds a parent folder id.
            ErrorReporter.fail("PARENT_FOLDER_ID_KEY must not be null");
            return;
        }
        // Reached when neither saved state nor the arguments hold the original folder bytes.
        ErrorReporter.fail("serializedFolderPB must not be null");
        } catch (Throwable thrown) {
            // Checked exceptions such as a protobuf parse error are rethrown undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setUpLinearLayout(1, recyclerView);
        FolderSettingsSection folderSettings = this.folderAdapter;
        recyclerView.setAdapter(folderSettings);
        view.setFocusableInTouchMode(true);
        // Ordinal 0 shows name, sort order and icon. Ordinal 1 adds the parent row. Ordinal 2
        // shows only name and sort order. Ordinal 3 shows only the icon. Any other value reports
        // an unmatched branch.
        int ordinal = ((FolderModalMode) this.mode.getValue()).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ErrorReporter.throwNoWhenBranchMatched();
                        return;
                    }
                    folderSettings.showFolderNameRow = false;
                    folderSettings.showSortOrderRow = false;
                    folderSettings.showFolderIconRow = true;
                    folderSettings.showParentFolderRow = false;
                } else {
                    folderSettings.showFolderNameRow = true;
                    folderSettings.showSortOrderRow = true;
                    folderSettings.showFolderIconRow = false;
                    folderSettings.showParentFolderRow = false;
                }
            } else {
                folderSettings.showFolderNameRow = true;
                folderSettings.showSortOrderRow = true;
                folderSettings.showFolderIconRow = true;
                folderSettings.showParentFolderRow = true;
            }
        } else {
            folderSettings.showFolderNameRow = true;
            folderSettings.showSortOrderRow = true;
            folderSettings.showFolderIconRow = true;
            folderSettings.showParentFolderRow = false;
        }

        // Each row callback is bound to a fragment method by name. For example, name edits reach
        // didChangeFolderName with the new String, and a tap on the parent row reaches
        // showChooseParentFolderUI.
        ActionHandler nameChangedHandler = new ActionHandler(1, this, FolderEditorFragment.class, "didChangeFolderName", "didChangeFolderName(Ljava/lang/String;)V", 0, 0, 25);
        folderSettings.getClass();
        folderSettings.onFolderNameChangedListener = nameChangedHandler;
        folderSettings.onDidSelectParentFolderRowListener = new NavigationAction(0, this, FolderEditorFragment.class, "showChooseParentFolderUI", "showChooseParentFolderUI()V", 0, 0, 29);
        folderSettings.onDidSelectFolderIconRowListener = new ListActionHandler3(0, this, FolderEditorFragment.class, "showChooseFolderIconUI", "showChooseFolderIconUI()V", 0, 0, 0);
        folderSettings.onDidSelectFolderContentsSortOrderRowListener = new ListActionHandler3(0, this, FolderEditorFragment.class, "showChooseFolderContentsSortOrderUI",
                "showChooseFolderContentsSortOrderUI()V", 0, 0, 1);
        folderSettings.onDidSelectSubfolderPositionRowListener = new ListActionHandler3(0, this, FolderEditorFragment.class, "showChooseSubfolderPositionUI", "showChooseSubfolderPositionUI()V", 0, 0,
                2);
    }

    @Override
    public final boolean popBackStack() {
        // Back is always consumed. Leaving the screen happens only through confirmDiscardAndClose.
        this.confirmDiscardAndClose();
        return true;
    }

    @Subscribe
    public final void onListFolderDidChangeEvent(ShoppingListSupport event) {
        event.getClass();
        // Ignored while creating and while the fragment is not added.
        if (this.isAdded() && !(Boolean) this.isCreating.getValue()) {
            BaseTable folderTable = ListFolderRegistry.INSTANCE;
            ListFolder original = this.originalFolder;
            if (original == null) {
                Preconditions.throwUninitialized("mOriginalFolder");
                throw null;
            }
            // Only the baseline is replaced; the builder keeps its edits. A change made elsewhere
            // therefore counts as a difference when leaving.
            ListFolder updatedFolder = (ListFolder) folderTable.getById(original.getId());
            // A folder that is missing from the registry leaves the old baseline in place.
            if (updatedFolder != null) {
                this.originalFolder = updatedFolder;
            }
        }
    }

    /**
     * Closes at once only if name, folder color, icon, list sort order and folder sort position
     * all match the original. The first mismatch skips the remaining checks and shows the discard
     * confirmation. Example: renaming "Home" to "House" fails the name check, so the dialog
     * appears even if nothing else changed.
     */
    public final void confirmDiscardAndClose() {
        FragmentUtils.dismissKeyboard(this, true);
        ListFolder original = this.originalFolder;
        if (original == null) {
            Preconditions.throwUninitialized("mOriginalFolder");
            throw null;
        }
        String originalName = original.getName();
        ListFolderBuilder edited = this.editedFolder;
        if (edited == null) {
            Preconditions.throwUninitialized("mEditedFolder");
            throw null;
        }
        String editedName = edited.builder.getName();
        editedName.getClass();
        if (originalName.equals(editedName)) {
            ListFolder original2 = this.originalFolder;
            if (original2 == null) {
                Preconditions.throwUninitialized("mOriginalFolder");
                throw null;
            }
            String originalText = original2.getFolderColor();
            ListFolderBuilder edited2 = this.editedFolder;
            if (edited2 == null) {
                Preconditions.throwUninitialized("mEditedFolder");
                throw null;
            }
            if (originalText.equals(edited2.getFolderColor())) {
                ListFolder original3 = this.originalFolder;
                if (original3 == null) {
                    Preconditions.throwUninitialized("mOriginalFolder");
                    throw null;
                }
                Model.PBIcon originalIcon = original3.getIcon();
                ListFolderBuilder edited3 = this.editedFolder;
                if (edited3 == null) {
                    Preconditions.throwUninitialized("mEditedFolder");
                    throw null;
                }
                // Icons are compared with Objects.equals, so two null icons count as equal. The
                // sort settings are enum values compared by identity.
                if (Objects.equals(originalIcon, edited3.build().getIcon())) {
                    ListFolder original4 = this.originalFolder;
                    if (original4 == null) {
                        Preconditions.throwUninitialized("mOriginalFolder");
                        throw null;
                    }
                    Model.PBListFolderSettings.SortOrder origSortOrder = original4.getListsSortOrder();
                    ListFolderBuilder edited4 = this.editedFolder;
                    if (edited4 == null) {
                        Preconditions.throwUninitialized("mEditedFolder");
                        throw null;
                    }
                    if (origSortOrder == edited4.getListsSortOrder()) {
                        ListFolder original5 = this.originalFolder;
                        if (original5 == null) {
                            Preconditions.throwUninitialized("mOriginalFolder");
                            throw null;
                        }
                        Model.PBListFolderSettings.FolderSortPosition origSortPosition = original5.getFolderSortPosition();
                        ListFolderBuilder edited5 = this.editedFolder;
                        if (edited5 == null) {
                            Preconditions.throwUninitialized("mEditedFolder");
                            throw null;
                        }
                        if (origSortPosition == edited5.getFolderSortPosition()) {
                            FragmentUtils.close(this);
                            return;
                        }
                    }
                }
            }
        }
        String message = this.getString(R.string.confirm_discard_changes_message);
        message.getClass();
        Context context = this.getContext();
        // Without a context no dialog is shown, and the screen stays open.
        if (context != null) {
            String discardTitle = this.getString(R.string.discard);
            discardTitle.getClass();
            // Confirming the discard runs FragmentValueSupplier2 with id 3.
            DialogHelper.showConfirmation(context, null, message, discardTitle, new FragmentValueSupplier2(this, 3), 16);
        }
    }

    public final void refreshAdapter() {
        ListFolderBuilder edited = this.editedFolder;
        if (edited == null) {
            Preconditions.throwUninitialized("mEditedFolder");
            throw null;
        }
        // Builds a fresh folder from the builder on each call, so the adapter always shows the
        // current edits.
        ListFolder updatedFolder = edited.build();
        FolderSettingsSection folderSettings = this.folderAdapter;
        folderSettings.getClass();
        folderSettings.listFolder = updatedFolder;
        // In CREATE_FOLDER_AND_CHOOSE_PARENT mode, the parent row is shown only when the parent id
        // resolves to a stored folder; otherwise it is hidden. Other modes keep the row setting
        // from onViewCreated.
        if ((FolderModalMode) this.mode.getValue() == FolderModalMode.CREATE_FOLDER_AND_CHOOSE_PARENT) {
            BaseTable folderTable = ListFolderRegistry.INSTANCE;
            String parentId = this.parentFolderId;
            if (parentId == null) {
                Preconditions.throwUninitialized("mParentFolderID");
                throw null;
            }
            ListFolder parentFolder = (ListFolder) folderTable.getById(parentId);
            if (parentFolder != null) {
                folderSettings.showParentFolderRow = true;
                folderSettings.parentFolderName = parentFolder.getName();
            } else {
                folderSettings.showParentFolderRow = false;
            }
        }
        folderSettings.updateItems(true);
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable escape undeclared. The
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
