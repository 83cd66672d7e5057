package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

/**
 * One list's settings (a PBListSettings row), kept under the list's id. Callers read the message
 * as proto, settings or pb.
 */
public class ListSettingsModel extends BaseItem {
    public final Model.PBListSettings proto;
    public final Model.PBListSettings settings;
    public final Model.PBListSettings pb;

    public ListSettingsModel(Model.PBListSettings settings) {
        super(settings);
        this.proto = settings;
        this.settings = settings;
        this.pb = settings;
    }

    @Override
    public String getIdentifier() {
        return proto.getListId();
    }

    @Override
    public MessageLite getProto() {
        return proto;
    }

    public final String getListId() {
        return proto.getListId();
    }

    public final String getListItemSortOrder() {
        return proto.getListItemSortOrder();
    }

    public final String getListCategoryGroupId() {
        return proto.getListCategoryGroupId();
    }
}
