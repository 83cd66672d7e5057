/*
 * Writes a received user-category payload into local storage when call() runs. It can first empty
 * the category and grouping stores, then saves one item per category and one per grouping, and
 * finally stores the given timestamp under the category store's timestamp key. All four inputs are
 * fixed at construction, and call() returns Unit.INSTANCE.
 */
package app.sync;

import java.util.Objects;

import kotlin.Unit;

import app.core.CategoryGroupingItem;
import app.core.CategoryTable;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.core.UserCategoryGroupStore;
import app.core.UserCategoryItem;
import app.inject.Supplier;

import pcov.proto.Model;

public final class CategoryDataWriteTask implements Supplier {
    public final boolean clearFirst;
    public final Model.PBUserCategoryData userCategoryData;
    public final UserCategoriesSync categoryStore;
    public final double timestamp;

    public CategoryDataWriteTask(boolean clearFirst, Model.PBUserCategoryData userCategoryData, UserCategoriesSync categoryStore, double timestamp) {
        this.clearFirst = clearFirst;
        this.userCategoryData = userCategoryData;
        this.categoryStore = categoryStore;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        // Clearing both stores first makes the payload a full replacement; when clearFirst is
        // false, nothing here removes rows that are missing from the payload.
        if (clearFirst) {
            CategoryTable.INSTANCE.removeAll();
            UserCategoryGroupStore.INSTANCE.removeAll();
        }

        for (Model.PBUserCategory pbCategory : userCategoryData.getCategoriesList()) {
            UserCategoryItem model = new UserCategoryItem(Objects.requireNonNull(pbCategory));
            CategoryTable.INSTANCE.saveObject(model);
        }
        for (Model.PBCategoryGrouping pbGrouping : userCategoryData.getGroupingsList()) {
            CategoryGroupingItem model = new CategoryGroupingItem(Objects.requireNonNull(pbGrouping));
            UserCategoryGroupStore.INSTANCE.saveObject(model);
        }
        // The timestamp is written last, after every item, so it is stored only if all of the
        // saves above finished without throwing.
        Model.PBTimestamp.Builder pbTimestamp = Model.PBTimestamp.newBuilder();
        pbTimestamp.setIdentifier(categoryStore.timestampKey);
        pbTimestamp.setTimestamp(timestamp);
        TimestampRepository.INSTANCE.saveObject(new TimestampRow(pbTimestamp.build()));
        return Unit.INSTANCE;
    }
}
