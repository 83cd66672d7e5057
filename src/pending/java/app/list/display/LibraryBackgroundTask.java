package app.list.display;

import okhttp3.HttpUrl;
import android.os.Looper;
import com.google.protobuf.MessageLite;
import app.mealplan.IdTask;
import app.util2.HashUtils;
import util.SyncBatcher;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.FocusChangeListener;
import app.core.ListCategoryTable;
import app.core.ListRepository;
import app.core.SavedItem;
import app.core.MealPlanTemplateGroups;
import app.core.SavedItemTable;
import app.core.UserCategoryItem;
import app.core.CategorizationRuleItem;
import app.core.ListItem;
import app.core.CategoryGroupingItem;
import app.core.UserCategoryGroupStore;
import app.core.ListCategorizationRuleStore;
import app.core.ShoppingListWrapper;
import app.core.ListCategoryWrapper;
import app.core.CategoryTable;
import app.core.ShoppingListTable;
import app.core.UserDefaults;
import app.core.ListCategoryGroup;
import app.core.IngredientItemFactory;
import app.core.PreferenceStore;
import app.core.ListSettingsModel;
import app.core.ListCategoryGroupTable;
import app.core.ListItemIndex;
import app.core.TagSearchHelper;
import sync.OperationTask;
import app.sync2.ListSettingsStore;
import app.sync2.CalendarEventOrdering;
import app.sync2.MobileSettingsSync;
import app.sync2.CategoryCreateTask;
import app.sync2.ListOrderTask;
import app.sync2.SyncOperationTask;
import app.grocery.ui.GroceryHelpers;
import app.list.rows.ListOperationAction;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.IteratorWrapper;
import collections.ListUtils;
import collections.MutableCollections;
import collections.SetUtils;
import kotlin.Unit;
import regex.Pattern2;
import checks.Preconditions;
import runtime.ResultHolder;
import serialization.ValueSerializer;
import descriptors.SerializerArrays;
import descriptors.GeneratedDescriptor;
import app.inject.Supplier;
import state.ListHolder;

/**
 * The kind of BackgroundTask that the decompiler merged in from kotlinx.serialization (a generated
 * descriptor's child serializers, the default kind), moved unchanged. Nothing in the app creates
 * it and the library is not served, so it stays out.
 */
public final class LibraryBackgroundTask implements Supplier {
    public final int taskType;

    /**
     * The descriptor argument is not read; this constructor always selects the default branch,
     * since no case handles 5.
     */
    public LibraryBackgroundTask(GeneratedDescriptor descriptor) {
        this.taskType = 5;
    }

    @Override
    public final Object get() {
        switch (this.taskType) {
            default:
                Collection result = new ArrayList<>(0);
                // An empty collection becomes null, so the branch falls through to the shared
                // empty array rather than allocating a new one.
                if (!(!result.isEmpty())) {
                    result = null;
                }
                if (result != null) {
                    ValueSerializer[] serializers = (ValueSerializer[]) result.toArray(new ValueSerializer[0]);
                    if (serializers != null) {
                        return serializers;
                    }
                }
                return SerializerArrays.EMPTY;
        }
    }
}
