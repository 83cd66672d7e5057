package widgetdata;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.ShoppingListTable;
import app.core.UserDefaults;
import app.sync.UserDataManager;
import app.util2.WidgetListKeys;
import app.util2.WidgetViewBuilder;
import app.widget.MealPlanWidgetFactory;
import app.widget.MealPlanWidgetViews;
import app.widget.MultipleListsWidgetFactory;
import app.widget.SingleListRemoteViewsFactory;
import app.widget.WidgetUpdater;

import kotlin.Unit;
import kotlin.collections.EmptyList;

/**
 * The coroutine body that loads what a home-screen widget shows; kind picks the widget: 1 the meal
 * plan's week, 2 one recipe photo (returned as a Bitmap, or null while it downloads), 3 the lists
 * of a multiple-lists widget, 4 the items of a single-list widget.
 */
public final class WidgetDataLoader implements ze.p_2 {
    public final Object target;
    public final int kind;

    public WidgetDataLoader(Object target, Object continuation, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object i(Object scope, Object continuation) {
        switch (kind) {
            case 1: {
                MealPlanWidgetFactory factory = (MealPlanWidgetFactory) target;
                factory.entries = MealPlanWidgetViews.isSyncManagerLoaded() ? MealPlanWidgetViews.getWeekEntries() : EmptyList.INSTANCE;
                return Unit.INSTANCE;
            }
            case 2: {
                String photoId = (String) target;
                UserDataManager manager = UserDataManager.instance;
                if (manager == null) {
                    return null;
                }
                File photo = manager.cacheManager.getPhotoFile(photoId);
                if (photo.exists()) {
                    return BitmapFactory.decodeFile(photo.getPath());
                }
                // Not cached yet: the download's event refreshes the meal plan widgets.
                WidgetUpdater.requestPhotoDownload(photoId);
                return null;
            }
            case 3: {
                MultipleListsWidgetFactory factory = (MultipleListsWidgetFactory) target;
                List lists = new ArrayList();
                for (String listId : UserDefaults.INSTANCE.getStringList(WidgetListKeys.getListIdsKey(factory.widgetMode))) {
                    Object list = ShoppingListTable.instance.getById(listId);
                    if (list != null) {
                        lists.add(list);
                    }
                }
                factory.lists = lists;
                return Unit.INSTANCE;
            }
            default: {
                SingleListRemoteViewsFactory factory = (SingleListRemoteViewsFactory) target;
                String listId = UserDefaults.INSTANCE.getString("SingleListWidgetListID" + factory.widgetId);
                if (listId == null) {
                    factory.items = EmptyList.INSTANCE;
                    factory.itemIds = EmptyList.INSTANCE;
                } else {
                    factory.items = WidgetViewBuilder.collectItemsForList(listId);
                    // Items crossed off in the widget but not yet saved show as crossed off.
                    factory.itemIds = UserDefaults.INSTANCE.getList("SingleListWidgetPendingCrossedOffItemIDs-".concat(listId));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
