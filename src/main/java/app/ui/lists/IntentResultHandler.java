/*
 * Reacts to a result object passed to l for a list-settings fragment, with the id given at
 * construction choosing the handling. Every branch acts only when the result's C field is -1 and
 * its X intent is non-null. Id 0 saves an icon parsed from the intent for the list. Id 1 forwards
 * a list id from the intent through setResult and dismisses the fragment. Id 2 and any other id
 * queue a SyncOperationTask for the list in a transaction, without or with a passcode. Any
 * throwable, checked or not, leaves through the rethrow helper.
 */
package app.ui.lists;

import android.content.Intent;

import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.icons.IconSetJsonParser;
import app.icons.IconSets;
import app.sync2.ListSettingsStore;
import app.sync2.SyncOperationTask;
import helpers.FragmentUtils;

import org.json.JSONObject;

import pcov.proto.Model;

public final class IntentResultHandler implements e.b_2 {

    // region$injectedMembers
    public final int _id;

    public final ListSettingsFragment2 owner;
    // endregion

    // region$constructors
    public IntentResultHandler(ListSettingsFragment2 owner, int id) {
        this._id = id;
        this.owner = owner;
    }
    // endregion

    // region$methods
    @Override
    public final void l(Object result) {
        try {
            int id = this._id;
            ListSettingsFragment2 obj = this.owner;
            e.a_2 activityResult = (e.a_2) result;
            switch (id) {
                case 0: {
                    activityResult.getClass();
                    // The cached icon set is dropped before the result check, so this happens even
                    // when no icon data comes back.
                    IconSets.cache.remove("list-icon-set");

                    Intent intent4 = activityResult.X;
                    if (activityResult.C == -1 && intent4 != null) {
                        String selectionStr = intent4.getStringExtra("com.lorribex.anylist.selected_icon");
                        // A missing extra becomes an empty string, which org.json rejects with a
                        // JSONException; that checked exception escapes through rethrow.
                        JSONObject jsonObj = new JSONObject(selectionStr == null ? "" : selectionStr);
                        Model.PBIcon img = IconSetJsonParser.parseIcon(jsonObj).icon;
                        ListSettingsStore store = ListSettingsStore.INSTANCE;
                        ListSettingsStore.saveListIcon(img, obj.getListID());
                    }
                    return;
                }
                case 1: {
                    activityResult.getClass();
                    Intent intent3 = activityResult.X;
                    if (activityResult.C == -1 && intent3 != null) {
                        String newListId = intent3.getStringExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing");
                        // Without the extra nothing is forwarded and the fragment stays open.
                        if (newListId != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing",
                                    newListId);
                            // Passes -1, the value of Activity.RESULT_OK, with a new intent
                            // carrying the list id under the same extra key.
                            obj.S0().setResult(-1, resultIntent);
                            FragmentUtils.dismissFragment(obj);
                        }
                    }
                    return;
                }
                case 2: {
                    activityResult.getClass();
                    Intent intent2 = activityResult.X;
                    if (activityResult.C == -1 && intent2 != null) {
                        String listId = obj.getListID();
                        listId.getClass();
                        int counter = BaseTable.counter;
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 16, null));
                    }
                    return;
                }
                default: {
                    activityResult.getClass();
                    Intent intent = activityResult.X;
                    if (activityResult.C == -1 && intent != null) {
                        String known_passcode = intent.getStringExtra("com.lorribex.anylist.passcode");
                        // A missing passcode raises a NullPointerException here before any task is
                        // queued.
                        known_passcode.getClass();
                        String listId = obj.getListID();
                        listId.getClass();
                        int counter = BaseTable.counter;
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 16, known_passcode));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; wrapping it in throw just ends this path under
            // Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the JSON parse error) unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Since T is erased, the cast does nothing at run time and the original throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
    // endregion
}
