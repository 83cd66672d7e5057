/*
 * Edits a ListItem through the builder inherited from ListItemEditor, and copy builds a
 * StarterListItemRecord from it.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

public final class StarterListItemEditor extends ListItemEditor {
    /** The item's builder, as the favorites screen names it. */
    public final Model.ListItem.Builder record = this.builder;

    @Override
    public final StarterListItemRecord copy() {
        // Built from a clone, so further edits do not reach the returned record.
        GeneratedMessageLite build = ((Model.ListItem.Builder) this.builder.clone()).build();
        return new StarterListItemRecord((Model.ListItem)build, 0);
    }

    public StarterListItemEditor(StarterListItemRecord starterListItemRecord) {
        super(starterListItemRecord.item);
    }

    public StarterListItemEditor(Model.ListItem item) {
        super(item);
    }
}
