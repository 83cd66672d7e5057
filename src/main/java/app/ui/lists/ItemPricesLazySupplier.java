/*
 * Each instance reads one value from the price fragment's arguments, chosen by kind, every time
 * a() is called. Nothing is cached here, so kind 0 parses a new ListItem on each call.
 */
package app.ui.lists;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;

import app.core.ListItem;
import logging.Logger2;
import pcov.proto.Model;

/**
 * Reads the price screen's arguments: kind 0 the item (serialized), 1 the store whose price is
 * edited, 2 the list, 3 whether prices at the other stores are shown.
 */
public final class ItemPricesLazySupplier implements ze.a_2 {
    public final ItemPricesFragment fragment;
    public final int kind;

    public ItemPricesLazySupplier(ItemPricesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        Bundle arguments = fragment.getArguments();
        switch (kind) {
            case 0: {
                // Missing bytes are logged and give null, while bytes that fail to parse throw,
                // wrapped in a RuntimeException.
                byte[] bytes = arguments != null ? arguments.getByteArray("com.lorribex.anylist.list_item") : null;
                if (bytes == null) {
                    Logger2.error("LIST_ITEM_KEY must not be null");
                    return null;
                }
                try {
                    return new ListItem(Model.ListItem.parseFrom(bytes));
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1:
                // The store id may be absent; it then gives null without a log entry.
                return arguments != null ? arguments.getString("com.lorribex.anylist.store_id") : null;
            case 2: {
                String listId = arguments != null ? arguments.getString("com.lorribex.anylist.list_id") : null;
                if (listId == null) {
                    // A missing list id is logged, but null is still returned to the caller.
                    Logger2.error("LIST_ID_KEY must not be null");
                }
                return listId;
            }
            default:
                // Missing arguments or a missing key both give false.
                return arguments != null && arguments.getBoolean("com.lorribex.anylist.shows_prices_at_other_stores");
        }
    }
}
