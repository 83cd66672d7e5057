/*
 * Handles a tap in a single-choice dialog that edits a folder's settings. The tapped index picks
 * an enum value from the choices list, that value is written into the folder being edited, and
 * then the editor's adapter is refreshed and the dialog closed. Variant 0 treats the choices as
 * folder sort positions and any other variant treats them as list sort orders. Both need the
 * fragment's edited folder to be set already.
 */
package app.ui.lists;

import android.content.DialogInterface;

import java.util.List;

import app.core.ListFolderBuilder;

import pcov.proto.Model;

import checks.Preconditions;

public final class FolderSortChoiceListener implements DialogInterface.OnClickListener {
    public final FolderEditorFragment fragment;

    /**
     * Must be in the same order as the dialog's items, because the click index is used directly as
     * the list index; an index past the end throws.
     */
    public final List choices;

    public final int variant;

    public FolderSortChoiceListener(FolderEditorFragment folderEditorFragment, List list, int i10) {
        this.variant = i10;
        this.fragment = folderEditorFragment;
        this.choices = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.variant) {
            case 0:
                FolderEditorFragment folderEditorFragment = this.fragment;
                ListFolderBuilder listFolderBuilder = folderEditorFragment.editedFolder;
                if (listFolderBuilder != null) {
                    List list = this.choices;
                    Model.PBListFolderSettings.FolderSortPosition folderSortPosition = (Model.PBListFolderSettings.FolderSortPosition) list.get(i10);
                    folderSortPosition.getClass();
                    // The new builder starts from the folder's current settings, so only the one
                    // field changes and every other setting is kept; the rebuilt message then
                    // replaces the folder's settings.
                    Model.PBListFolderSettings.Builder builder = Model.PBListFolderSettings.newBuilder(listFolderBuilder.getFolderSettings());
                    builder.setFolderSortPosition(folderSortPosition.getNumber());
                    listFolderBuilder.builder.setFolderSettings(builder.build());
                    folderEditorFragment.refreshAdapter();
                    dialogInterface.dismiss();
                    return;
                }
                // With no edited folder the click fails instead of being ignored; the throw keeps
                // the branch from falling through.
                Preconditions.fail("mEditedFolder");
                throw null;
            default:
                FolderEditorFragment folderEditorFragment2 = this.fragment;
                ListFolderBuilder listFolderBuilder2 = folderEditorFragment2.editedFolder;
                if (listFolderBuilder2 != null) {
                    List list2 = this.choices;
                    Model.PBListFolderSettings.SortOrder sortOrder = (Model.PBListFolderSettings.SortOrder) list2.get(i10);
                    sortOrder.getClass();
                    Model.PBListFolderSettings.Builder builder2 = Model.PBListFolderSettings.newBuilder(listFolderBuilder2.getFolderSettings());
                    builder2.setListsSortOrder(sortOrder.getNumber());
                    listFolderBuilder2.builder.setFolderSettings(builder2.build());
                    folderEditorFragment2.refreshAdapter();
                    dialogInterface.dismiss();
                    return;
                }
                Preconditions.fail("mEditedFolder");
                throw null;
        }
    }
}
