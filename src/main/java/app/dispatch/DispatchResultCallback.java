package app.dispatch;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.core.UserDefaults;
import app.util2.WidgetListKeys;
import app.widget.MultipleListsWidgetConfigFragment;

/**
 * An activity result handed back to the screen that asked for it, by kind. Kind 7: the list
 * picker of the multiple-lists widget's settings (MultipleListsWidgetConfigFragment) answered
 * with a list, which joins the widget's lists (once); the screen and the widget are redrawn.
 */
public final class DispatchResultCallback implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public DispatchResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (this.kind != 7) {
            return;
        }
        e.a_2 activityResult = (e.a_2) result;
        Intent data = activityResult.X;
        if (activityResult.C != Activity.RESULT_OK || data == null) {
            return;
        }
        String listId = data.getStringExtra("com.lorribex.anylist.list_id");
        if (listId == null) {
            return;
        }
        MultipleListsWidgetConfigFragment fragment = (MultipleListsWidgetConfigFragment) this.target;
        String key = WidgetListKeys.getListIdsKey(fragment.getWidgetId());
        List listIds = UserDefaults.INSTANCE.getStringList(key);
        if (!listIds.contains(listId)) {
            ArrayList updated = new ArrayList(listIds);
            updated.add(listId);
            UserDefaults.INSTANCE.setStringList(key, updated);
        }
        fragment.reloadLists();
        fragment.updateWidget();
    }
}
