/*
 * Sets or clears an icon on one of four kinds of synced object, chosen by mode, then saves the
 * object locally and queues a sync operation describing the change. Mode 0 targets a list folder,
 * 1 targets list settings, 2 targets a meal plan template, and any other value targets a recipe
 * collection. Each mode obtains the object for the id, copies its proto with the new icon, saves
 * the copy through its table or store, and hands an operation with a per-kind handler id to that
 * kind's dispatch helper. A missing object skips the save and the operation, and get returns
 * Unit.INSTANCE on every path.
 */
package app.sync2;

import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.inject.Supplier;
import app.list.display.ListDisplayHelpers;
import app.search.ErrorReporter;

import kotlin.Unit;

import pcov.proto.Model;

public final class IconUpdateTask implements Supplier {
    public final int mode;
    /**
     * Identifier of the folder, list settings, template or recipe collection to update; its
     * meaning depends on mode.
     */
    public final String id;
    /**
     * The icon to apply; mode 1 treats null as clearing the icon, while mode 2 rejects null with a
     * NullPointerException.
     */
    public final Model.PBIcon icon;

    public IconUpdateTask(String str, Model.PBIcon pBIcon, int i) {
        this.mode = i;
        this.id = str;
        this.icon = pBIcon;
    }

    @Override
    public final Object get() {
        Model.PBIcon pBIcon;
        switch (this.mode) {
            case 0:
                BaseTable baseTable = ListFolderRegistry.INSTANCE;
                String str = this.id;
                // A folder absent from ListFolderRegistry is left alone: nothing is saved or
                // dispatched.
                ListFolder listFolder = (ListFolder) baseTable.getById(str);
                if (listFolder != null) {
                    Model.PBListFolder pBListFolder = listFolder.folder;
                    Model.PBListFolder.Builder builder = pBListFolder != null ? pBListFolder.toBuilder() : null;
                    if (builder == null) {
                        builder = Model.PBListFolder.newBuilder();
                        builder.getClass();
                    }
                    // The icon lives inside the folder settings, so the settings are copied, given
                    // the new icon and set back on the folder builder.
                    Model.PBListFolderSettings folderSettings = builder.getFolderSettings();
                    folderSettings.getClass();
                    Model.PBListFolderSettings.Builder newBuilder = Model.PBListFolderSettings.newBuilder(folderSettings);
                    pBIcon = this.icon;
                    newBuilder.setIcon(pBIcon);
                    builder.setFolderSettings(newBuilder.build());
                    Object obj = ListFolder.folderColors;
                    Model.PBListFolder build = ((Model.PBListFolder.Builder) builder.clone()).build();
                    build.getClass();
                    ListFolder listFolder2 = new ListFolder(build);
                    baseTable.saveObject(listFolder2);
                    // The dispatched folder is partial, holding only the identifier and the
                    // updated settings rather than the whole folder, so other folder fields are
                    // not resent.
                    Model.PBListFolder.Builder newListFolder = Model.PBListFolder.newBuilder();
                    newListFolder.setIdentifier(str);
                    Model.PBListFolderSettings folderSettings2 = builder.getFolderSettings();
                    folderSettings2.getClass();
                    newListFolder.setFolderSettings(folderSettings2);
                    Model.PBListFolderOperation.Builder newFolderOperation = ListFolderOperations.newFolderOperation("set-icon");
                    newFolderOperation.setListFolder(newListFolder.build());
                    Model.PBListFolderOperation operation = newFolderOperation.build();
                    operation.getClass();
                    ListFolderOperations.dispatchFolderOperation(operation);
                }
                return Unit.INSTANCE;
            case 1:
                // The settings editor for this list comes from ListSettingsRepository; a null
                // result means nothing is changed or queued.
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, this.id);
                if (listSettingsEditor != null) {
                    Model.PBListSettings.Builder builder2 = listSettingsEditor.builder;
                    Model.PBIcon pBIcon2 = this.icon;
                    // A null icon clears the icon both locally and in the operation below.
                    if (pBIcon2 == null) {
                        builder2.clearIcon();
                    } else {
                        builder2.setIcon(pBIcon2);
                    }
                    // The edited settings are built once and saved to the store, and the same
                    // built value seeds the builder for the outgoing operation.
                    ListSettingsModel build3 = listSettingsEditor.buildSettings();
                    ListSettingsStore.store.saveObject(build3);
                    Model.PBListSettingsOperation.Builder newListSettingsOperation = ListSettingsRepository.newListSettingsOperation("set-icon");
                    Model.PBListSettings.Builder newListSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(build3);
                    // Applying the icon to the operation's builder as well keeps the queued
                    // settings in step with what was saved, whether setting or clearing.
                    if (pBIcon2 == null) {
                        newListSettingsBuilder.clearIcon();
                    } else {
                        newListSettingsBuilder.setIcon(pBIcon2);
                    }
                    ListSettingsRepository.enqueueListSettingsOperation(
                            (Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(newListSettingsOperation, newListSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            case 2:
                BaseTable baseTable2 = MealPlanTemplatesSyncable.INSTANCE;
                String str2 = this.id;
                // Templates come from MealPlanTemplatesSyncable; an unknown id skips the update.
                MealPlanTemplate mealPlanTemplate = (MealPlanTemplate) baseTable2.getById(str2);
                if (mealPlanTemplate != null) {
                    Model.PBMealPlanTemplate pBMealPlanTemplate = mealPlanTemplate.template;
                    Model.PBMealPlanTemplate.Builder builder3 = pBMealPlanTemplate != null ? pBMealPlanTemplate.toBuilder() : null;
                    if (builder3 == null) {
                        builder3 = Model.PBMealPlanTemplate.newBuilder();
                        builder3.getClass();
                    }
                    Model.PBIcon pBIcon3 = this.icon;
                    // Unlike mode 1 there is no clear path: a null icon throws
                    // NullPointerException before the template is touched.
                    pBIcon3.getClass();
                    builder3.setIcon(pBIcon3);
                    Model.PBMealPlanTemplate build5 = ((Model.PBMealPlanTemplate.Builder) builder3.clone()).build();
                    build5.getClass();
                    MealPlanTemplate mealPlanTemplate2 = new MealPlanTemplate(build5);
                    baseTable2.saveObject(mealPlanTemplate2);
                    Model.PBCalendarOperation.Builder newCalendarOperation = CalendarEventOrdering.newCalendarOperation("set-template-icon");
                    // The calendar operation carries the whole saved template, read back from the
                    // new MealPlanTemplate.
                    newCalendarOperation.setUpdatedTemplate(mealPlanTemplate2.template);
                    Model.PBCalendarOperation build6 = newCalendarOperation.build();
                    build6.getClass();
                    CalendarEventOrdering.enqueueCalendarOperation(build6);
                }
                return Unit.INSTANCE;
            default:
                BaseTable baseTable3 = RecipeCollectionStore.table;
                String str3 = this.id;
                RecipeCollectionModel recipeCollectionModel = (RecipeCollectionModel) baseTable3.getById(str3);
                if (recipeCollectionModel == null) {
                    // A missing collection is reported through ErrorReporter with its id in the
                    // message, for example "No collection for id: abc", and nothing is changed.
                    ErrorReporter.report(new RuntimeException("No collection for id: ".concat(str3)), null, null, 6);
                } else {
                    Model.PBRecipeCollection pBRecipeCollection = recipeCollectionModel.collection;
                    Model.PBRecipeCollectionSettings collectionSettings = pBRecipeCollection.getCollectionSettings();
                    collectionSettings.getClass();
                    Model.PBRecipeCollectionSettings.Builder newBuilder2 = Model.PBRecipeCollectionSettings.newBuilder(collectionSettings);
                    Model.PBIcon icon = newBuilder2.getIcon();
                    icon.getClass();
                    pBIcon = this.icon;
                    // When the stored icon already equals the new one by isSameIcon, the
                    // collection is neither saved nor submitted, so repeated calls with the same
                    // icon queue nothing.
                    if (!ListDisplayHelpers.isSameIcon(icon, pBIcon)) {
                        newBuilder2.setIcon(pBIcon);
                        // The new settings replace the collection's settings on a copy of the full
                        // collection, which is then saved and sent whole.
                        Model.PBRecipeCollection.Builder newRecipeCollection = pBRecipeCollection != null ? pBRecipeCollection.toBuilder() : null;
                        if (newRecipeCollection == null) {
                            newRecipeCollection = Model.PBRecipeCollection.newBuilder();
                            newRecipeCollection.getClass();
                        }
                        Model.PBRecipeCollectionSettings settings = newBuilder2.build();
                        if (settings == null) {
                            newRecipeCollection.clearCollectionSettings();
                        } else {
                            newRecipeCollection.setCollectionSettings(settings);
                        }
                        Model.PBRecipeCollection build7 = ((Model.PBRecipeCollection.Builder) newRecipeCollection.clone()).build();
                        build7.getClass();
                        RecipeCollectionModel recipeCollectionModel2 = new RecipeCollectionModel(build7);
                        baseTable3.saveObject(recipeCollectionModel2);
                        // newRecipeOperation fills in the current user's metadata and recipe data
                        // id before the collection is attached.
                        Model.PBRecipeOperation.Builder newRecipeOperation = RecipeOperations.newRecipeOperation("set-recipe-collection-icon");
                        newRecipeOperation.setRecipeCollection(recipeCollectionModel2.collection);
                        Model.PBRecipeOperation build8 = newRecipeOperation.build();
                        build8.getClass();
                        RecipeOperations.submitRecipeOperation(build8);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
