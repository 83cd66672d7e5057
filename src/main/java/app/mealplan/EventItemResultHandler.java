/*
 * Handles two callbacks for the calendar-event item editor: results from a child activity and the
 * toolbar save action. A child result carries a serialized list item. With `type` 0 it replaces
 * the edited item; with any other `type` only its package size is copied in, and the change is
 * synced immediately in live, non-edit mode. Save checks the item name and then either returns the
 * serialized item to the calling activity or, in live mode, syncs edits through a transaction
 * before closing.
 */
package app.mealplan;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;

import app.core.ListItem;
import app.core.TagSearchHelper;
import app.list.display.ListDisplayHelpers;
import app.list.display.UpdateMode;
import sync.OperationTask;
import app.ui.lists.SyncOperationTask;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import pcov.proto.Model;
import checks.Preconditions;

import java.util.Objects;

/**
 * One instance serves as both the activity-result callback and the menu listener for the same
 * fragment; `type` affects only the result path.
 */
public final class EventItemResultHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    /**
     * 0 replaces the whole event item from the result; any other value updates only the package
     * size.
     */
    public final int type;
    public final EditCalendarEventItemFragment fragment;

    public EventItemResultHandler(EditCalendarEventItemFragment eventItemFragment, int type) {
        this.type = type;
        this.fragment = eventItemFragment;
    }

    // The parser declares a checked exception that the callback cannot throw.
    private static Model.ListItem parseListItem(byte[] bytes) {
        try {
            return Model.ListItem.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        int type = this.type;
        ListItem listItem = null;
        EditCalendarEventItemFragment eventItemFragment = this.fragment;
        // The result must be of this type; it supplies the result code and data intent read below.
        e.a_2 activityResult = (e.a_2) result;
        switch (type) {
            // A result that is not OK (−1), has no intent, or has no list-item extra leaves the
            // fragment unchanged.
            case 0:
                activityResult.getClass();
                Intent intent = activityResult.getData();
                if (activityResult.getResultCode() == -1 && intent != null) {
                    byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.list_item");
                    if (byteArrayExtra != null) {
                        // Malformed bytes surface as an `IllegalStateException` from the parser
                        // helper, not as a silent skip.
                        listItem = new ListItem(Objects.requireNonNull(parseListItem(byteArrayExtra)));
                    }
                    if (listItem != null) {
                        eventItemFragment.setEventListItem(listItem.toEventListItem());
                    }
                }
                break;
            // In this branch, the rest of the returned item is ignored and only its package size
            // is used.
            default:
                activityResult.getClass();
                Intent intent2 = activityResult.getData();
                if (activityResult.getResultCode() == -1 && intent2 != null) {
                    byte[] byteArrayExtra2 = intent2.getByteArrayExtra("com.lorribex.anylist.list_item");
                    if (byteArrayExtra2 != null) {
                        listItem = new ListItem(Objects.requireNonNull(parseListItem(byteArrayExtra2)));
                    }
                    if (listItem != null) {
                        Model.PBItemPackageSize packageSizePb = listItem.getItemPackageSize();
                        Model.PBCalendarEventListItem pBCalendarEventListItem = eventItemFragment.mEventListItem;
                        if (pBCalendarEventListItem == null) {
                            Preconditions.checkInitialized("mEventListItem");
                            throw null;
                        }
                        Model.PBItemPackageSize packageSizePb2 = pBCalendarEventListItem.getPackageSizePb();
                        packageSizePb2.getClass();
                        // The sizes are compared in both argument orders, and the item is rebuilt
                        // only when both comparisons report a difference.
                        if (!ListDisplayHelpers.isSamePackageSize(packageSizePb, packageSizePb2)) {
                            Model.PBCalendarEventListItem pBCalendarEventListItem2 = eventItemFragment.mEventListItem;
                            if (pBCalendarEventListItem2 == null) {
                                Preconditions.checkInitialized("mEventListItem");
                                throw null;
                            }
                            Model.PBItemPackageSize packageSizePb3 = pBCalendarEventListItem2.getPackageSizePb();
                            packageSizePb3.getClass();
                            if (!ListDisplayHelpers.isSamePackageSize(packageSizePb3, packageSizePb)) {
                                GeneratedMessageLite generatedMessageLite = eventItemFragment.mEventListItem;
                                if (generatedMessageLite != null) {
                                    // Protobuf messages are immutable, so the new size is set on a
                                    // builder copy and the fragment's field is replaced with the
                                    // rebuilt message.
                                    Model.PBCalendarEventListItem.Builder builder = (Model.PBCalendarEventListItem.Builder) generatedMessageLite.toBuilder();
                                    builder.setPackageSizePb(packageSizePb);
                                    GeneratedMessageLite build = builder.build();
                                    build.getClass();
                                    eventItemFragment.mEventListItem = (Model.PBCalendarEventListItem) build;
                                    // Outside edit mode in live mode, the size change is written
                                    // at once through a transaction keyed by the event descriptor
                                    // and item identifier. Otherwise, it stays local until save.
                                    if (((UpdateMode) eventItemFragment.liveStatusLazy.getValue()) == UpdateMode.Live && !eventItemFragment.isEditMode()) {
                                        Model.PBCalendarEventListItem pBCalendarEventListItem3 = eventItemFragment.mEventListItem;
                                        if (pBCalendarEventListItem3 == null) {
                                            Preconditions.checkInitialized("mEventListItem");
                                            throw null;
                                        }
                                        String identifier = pBCalendarEventListItem3.getIdentifier();
                                        identifier.getClass();
                                        Model.PBCalendarEventDescriptor pBCalendarEventDescriptor = eventItemFragment.mEventDescriptor;
                                        if (pBCalendarEventDescriptor != null) {
                                            TagSearchHelper.runInTransaction(true, new SyncOperationTask(pBCalendarEventDescriptor, identifier, packageSizePb, 18));
                                        } else {
                                            Preconditions.checkInitialized("mEventDescriptor");
                                            throw null;
                                        }
                                    }
                                    // The rows are refreshed whenever the size changed, live or not.
                                    eventItemFragment.updateAdapterItem();
                                } else {
                                    Preconditions.checkInitialized("mEventListItem");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only the save item is consumed; any other id returns false so other handlers can take it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.save_menu_item) {
            return false;
        }
        EditCalendarEventItemFragment eventItemFragment = this.fragment;
        // Every path that returns true closes the screen except the empty-name alert.
        FragmentUtils.hideKeyboard(eventItemFragment, true);
        Model.PBCalendarEventListItem pBCalendarEventListItem = eventItemFragment.mEventListItem;
        if (pBCalendarEventListItem == null) {
            Preconditions.checkInitialized("mEventListItem");
            throw null;
        }
        String name = pBCalendarEventListItem.getName();
        name.getClass();
        if (name.length() == 0) {
            // An empty name shows an alert and keeps the screen open; the item is neither returned
            // nor synced.
            DialogHelper.showAlert(eventItemFragment.requireContext(), eventItemFragment.getString(R.string.empty_event_list_item_name_error), null, new EventItemActions(eventItemFragment, 2));
            return true;
        } else if (((UpdateMode) eventItemFragment.liveStatusLazy.getValue()) != UpdateMode.Live) {
            android.content.Intent intent = new android.content.Intent();
            com.google.protobuf.AbstractMessageLite abstractMessageLite = eventItemFragment.mEventListItem;
            if (abstractMessageLite != null) {
                intent.putExtra("com.lorribex.anylist.serialized_item_pb", abstractMessageLite.toByteArray());
                eventItemFragment.requireActivity().setResult(-1, intent);
                FragmentUtils.close(eventItemFragment);
                return true;
            }
            Preconditions.checkInitialized("mEventListItem");
            throw null;
        } else {
            // In live mode the item is synced only while editing; otherwise save just closes the
            // screen.
            if (eventItemFragment.isEditMode()) {
                Model.PBCalendarEventListItem pBCalendarEventListItem2 = eventItemFragment.mEventListItem;
                if (pBCalendarEventListItem2 == null) {
                    Preconditions.checkInitialized("mEventListItem");
                    throw null;
                }
                Model.PBCalendarEventDescriptor pBCalendarEventDescriptor = eventItemFragment.mEventDescriptor;
                if (pBCalendarEventDescriptor != null) {
                    // In edit mode, the full edited item is written with the event descriptor in
                    // one transaction before closing.
                    TagSearchHelper.runInTransaction(true, new OperationTask(9, pBCalendarEventDescriptor, pBCalendarEventListItem2));
                } else {
                    Preconditions.checkInitialized("mEventDescriptor");
                    throw null;
                }
            }
            FragmentUtils.close(eventItemFragment);
            return true;
        }
    }
}
