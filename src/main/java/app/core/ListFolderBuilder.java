/*
 * Edits a list folder through one PBListFolder.Builder, seeded from an existing folder or started
 * empty, and builds ListFolder objects from a clone of it so the builder stays usable afterwards.
 * Its color and sort getters read the builder's current settings with the same defaults ListFolder
 * applies: color "16A1E0", manual sort order and a position after the lists.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class ListFolderBuilder extends CategoryData {
    public final Model.PBListFolder.Builder builder;

    /**
     * A null folder starts from an empty builder.
     */
    public ListFolderBuilder(Model.PBListFolder pBListFolder) {
        Model.PBListFolder.Builder newBuilder;
        Model.PBListFolder.Builder sourceBuilder = pBListFolder != null ? pBListFolder.toBuilder() : null;
        if (sourceBuilder == null) {
            newBuilder = Model.PBListFolder.newBuilder();
        } else {
            newBuilder = sourceBuilder;
        }
        this.builder = newBuilder;
    }

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    /**
     * Building from a clone leaves this.builder untouched for further edits.
     */
    public final ListFolder buildFolder() {
        GeneratedMessageLite build = ((Model.PBListFolder.Builder) this.builder.clone()).build();
        Model.PBListFolder pBListFolder = (Model.PBListFolder) build;
        return new ListFolder(pBListFolder);
    }

    /**
     * For an unset settings field the protobuf getter returns the default instance, so the getters
     * below use it without null checks and its unset fields read as empty or unset.
     */
    public final Model.PBListFolderSettings getFolderSettings() {
        Model.PBListFolderSettings folderSettings = this.builder.getFolderSettings();
        return folderSettings;
    }

    public final String getFolderColor() {
        String folderHexColor = getFolderSettings().getFolderHexColor();
        return (folderHexColor == null || folderHexColor.length() <= 0) ? "16A1E0" : folderHexColor;
    }

    /**
     * For a stored number the enum does not define, forNumber returns null.
     */
    public final Model.PBListFolderSettings.SortOrder getListsSortOrder() {
        Model.PBListFolderSettings pBListFolderSettings = getFolderSettings();
        return !pBListFolderSettings.hasListsSortOrder() ? Model.PBListFolderSettings.SortOrder.ManualSortOrder : Model.PBListFolderSettings.SortOrder.forNumber(pBListFolderSettings.getListsSortOrder());
    }

    public final Model.PBListFolderSettings.FolderSortPosition getFolderSortPosition() {
        Model.PBListFolderSettings pBListFolderSettings = getFolderSettings();
        return !pBListFolderSettings.hasFolderSortPosition() ? Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists : Model.PBListFolderSettings.FolderSortPosition.forNumber(pBListFolderSettings.getFolderSortPosition());
    }

    public final ListFolder build() {
        return buildFolder();
    }
    // The names the folder editor compares folders by.
    public final Model.PBListFolderSettings.SortOrder getSortOrder() {
        return getListsSortOrder();
    }

    public final Model.PBListFolderSettings.FolderSortPosition getSortPosition() {
        return getFolderSortPosition();
    }
}
