/*
 * Runs a settings or dialog action picked by actionId against receiver, cast to the type that case
 * expects. Ids 0 through 14 act on a SettingsFragment: sending feedback mail, opening web pages or
 * the Play Store, and starting settings sub-screens. Ids 15 through 17 act on a
 * CreateItemDialogFragment, and any higher id acts on a MultipleListsWidgetConfigFragment. Pairing
 * an id with a receiver of another type fails with ClassCastException at the cast. Each case
 * returns Unit, except case 0 when there is no current user.
 */
package app.ui.settings;

import app.core.ListCategoryWrapper;
import app.core.ListFolderRegistry;
import app.core.ListItemEditor;
import app.core.UserDefaults;
import logging.Logger2;
import app.anylist.api.ApiClient;
import app.tasks.IntentFactory;
import app.ui.HelpArticleFragment;
import okhttp3.HttpUrl;
import app.ui.WhatsNewFragment;
import app.ui.barcode.CreateItemDialogFragment;
import app.purchase.UpgradeFragment;
import app.util2.WidgetListKeys;
import app.ui.lists.CategoryPickerFragment;
import app.ui.lists.CategoryPickerLauncher;
import app.ui.lists.ItemEditorArgs;
import app.ui.lists.RetailerSettingsFragment;
import app.widget.MultipleListsWidgetConfigFragment;
import account.CurrentUser;

import app.util.BaseInterpolator;

import collections.CollectionUtils2;

import app.inject.Supplier;


import kotlin.Unit;

import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import reflect.KClass;
import checks.Preconditions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * get reads only receiver and actionId. The remaining constructor arguments go to
 * AdaptedFunctionReference.
 */
public final class SettingsRowAction extends AdaptedFunctionReference implements Supplier {

    public final int actionId;

    public SettingsRowAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int index, int actionId) {
        super(arity, receiver, owner, name, signature, flags, index);
        this.actionId = actionId;
    }

    @Override
    public final Object get() {

        // unit holds case 0's result, which may be null. u is the shared Unit the other cases
        // return.
        Unit unit;
        Unit u = Unit.INSTANCE;

        switch (actionId) {

            // The mail body starts with four blank lines followed by the user description, leaving
            // room above it for the user's own text. With no current user, a warning is logged and
            // null is returned instead of Unit.
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) receiver;
                settingsFragment.getClass();
                CurrentUser currentUser = CurrentUser.INSTANCE;
                if (currentUser != null) {
                    String message = "\n\n\n\n".concat(CurrentUser.describe(currentUser));
                    Intent feedbackIntent = new Intent("android.intent.action.SENDTO");
                    // SENDTO with a mailto: URI limits the chooser to apps that handle email.
                    feedbackIntent.setData(Uri.parse("mailto:"));
                    feedbackIntent.putExtra("android.intent.extra.EMAIL", new String[] { "Shopper Team <team@shopper.example>" });
                    feedbackIntent.putExtra("android.intent.extra.SUBJECT", "Shopper Feedback - Android");
                    feedbackIntent.putExtra("android.intent.extra.TEXT", message);
                    Intent chooser = Intent.createChooser(feedbackIntent, "Send feedback to the Shopper team");
                    settingsFragment.startActivity(chooser, null);
                    unit = u;
                } else {
                    Logger2.warn("currentUser should only be called when a user exists (check currentUserExists property)");
                    unit = null;
                }
                return unit;
            }

            case 1: {
                SettingsFragment settingsFragment2 = (SettingsFragment) this.receiver;
                Context context = settingsFragment2.requireContext();
                KClass clazz = ClassMappings.getKotlinClass(AcknowledgmentsFragment.class);
                Intent navIntent = b5_2.b(context, clazz, null);
                settingsFragment2.startActivity(navIntent, null);
                return u;
            }

            case 2: {
                SettingsFragment settingsFragment3 = (SettingsFragment) this.receiver;
                settingsFragment3.getClass();
                Uri privacyUri = Uri.parse("https://www.shopper.example/privacy");
                Intent privacyIntent = new Intent("android.intent.action.VIEW", privacyUri);
                settingsFragment3.startActivity(privacyIntent, null);
                return u;
            }

            // The view metric is posted only while the whats-new key is absent, and this case does
            // not set that key. The screen opens either way, with its logo page turned off.
            case 3: {
                SettingsFragment settingsFragment4 = (SettingsFragment) this.receiver;
                settingsFragment4.getClass();
                boolean didViewNovelties = UserDefaults.INSTANCE.hasKey("ALDidViewWhatsNewAppVersion_v3.0");
                if (!didViewNovelties) {
                    Map requestParams = Collections.singletonMap("metric", "anylist.client.did_view_whats_new_from_settings");
                    requestParams.getClass();
                    ApiClient apiClient = ApiClient.authenticatedClient;
                    BaseInterpolator callback = new BaseInterpolator(8);
                    apiClient.postMultipart("/data/increment-metric", requestParams, callback);
                }

                Bundle args = new Bundle();
                args.putBoolean("com.lorribex.anylist.should_show_logo_page", false);
                Context context = settingsFragment4.requireContext();
                KClass clazz2 = ClassMappings.getKotlinClass(WhatsNewFragment.class);
                Intent whatsNewIntent = b5_2.b(context, clazz2, args);
                settingsFragment4.startActivity(whatsNewIntent, null);
                return u;
            }

            // setPackage limits the intent to the Play Store app. If it is missing,
            // ActivityNotFoundException is caught and a short toast (duration 0 is
            // Toast.LENGTH_SHORT) shows instead.
            case 4: {
                SettingsFragment settingsFragment5 = (SettingsFragment) receiver;
                Context context = settingsFragment5.requireContext();
                try {
                    String uriStr = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Uri playUri = Uri.parse(uriStr);
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(playUri);
                    marketIntent.setPackage("com.android.vending");
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Unable to launch Play Store!", 0).show();
                }
                return u;
            }

            case 5: {
                SettingsFragment settingsFragment6 = (SettingsFragment) receiver;
                Context context = settingsFragment6.requireContext();
                KClass clazz3 = ClassMappings.getKotlinClass(EditableSettingsFragment.class);
                Intent constraintsIntent = b5_2.b(context, clazz3, null);
                settingsFragment6.startActivity(constraintsIntent, null);
                return u;
            }

            // 443 is the default https port, so HttpUrl leaves it out of the built string. The
            // query parameters tag the visit as coming from the app's settings screen.
            case 6: {
                SettingsFragment settingsFragment7 = (SettingsFragment) this.receiver;
                settingsFragment7.getClass();
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.scheme("https");
                builder.host("www.shopper.example");
                builder.port(443);
                builder.addPathSegment("jobs");
                builder.addQueryParameter("utm_medium", "app");
                builder.addQueryParameter("utm_source", "android-app");
                builder.addQueryParameter("utm_campaign", "settings-screen");
                HttpUrl parsedUrl = builder.build();
                Uri jobsUri = Uri.parse(parsedUrl.toString());
                Intent jobsIntent = new Intent("android.intent.action.VIEW", jobsUri);
                settingsFragment7.startActivity(jobsIntent, null);
                return u;
            }

            // Cases 7 through 14 follow the pattern of case 1, starting the intent for one
            // fragment class with no arguments. Only the class differs.
            case 7: {
                SettingsFragment settingsFragment8 = (SettingsFragment) this.receiver;
                Context context = settingsFragment8.requireContext();
                KClass clazz4 = ClassMappings.getKotlinClass(UpgradeFragment.class);
                Intent emailIntent = b5_2.b(context, clazz4, null);
                settingsFragment8.startActivity(emailIntent, null);
                return u;
            }

            case 8: {
                SettingsFragment settingsFragment9 = (SettingsFragment) this.receiver;
                Context context = settingsFragment9.requireContext();
                KClass clazz5 = ClassMappings.getKotlinClass(CrossOffGestureSettingsFragment.class);
                Intent timerIntent = b5_2.b(context, clazz5, null);
                settingsFragment9.startActivity(timerIntent, null);
                return u;
            }

            case 9: {
                SettingsFragment settingsFragment10 = (SettingsFragment) this.receiver;
                Context context = settingsFragment10.requireContext();
                KClass clazz6 = ClassMappings.getKotlinClass(UnitsSettingsFragment.class);
                Intent unitsIntent = b5_2.b(context, clazz6, null);
                settingsFragment10.startActivity(unitsIntent, null);
                return u;
            }

            case 10: {
                SettingsFragment settingsFragment11 = (SettingsFragment) this.receiver;
                Context context = settingsFragment11.requireContext();
                KClass clazz7 = ClassMappings.getKotlinClass(MealPlanWeekStartDayFragment.class);
                Intent startDayIntent = b5_2.b(context, clazz7, null);
                settingsFragment11.startActivity(startDayIntent, null);
                return u;
            }

            case 11: {
                SettingsFragment settingsFragment12 = (SettingsFragment) this.receiver;
                Context context = settingsFragment12.requireContext();
                KClass clazz8 = ClassMappings.getKotlinClass(AppNightModeSettingsFragment.class);
                Intent nightIntent = b5_2.b(context, clazz8, null);
                settingsFragment12.startActivity(nightIntent, null);
                return u;
            }

            case 12: {
                SettingsFragment settingsFragment13 = (SettingsFragment) this.receiver;
                Context context = settingsFragment13.requireContext();
                KClass clazz9 = ClassMappings.getKotlinClass(KeepScreenOnFragment.class);
                Intent keepScreenIntent = b5_2.b(context, clazz9, null);
                settingsFragment13.startActivity(keepScreenIntent, null);
                return u;
            }

            case 13: {
                SettingsFragment settingsFragment14 = (SettingsFragment) this.receiver;
                Context context = settingsFragment14.requireContext();
                KClass clazz10 = ClassMappings.getKotlinClass(OrientationLockSettingFragment.class);
                Intent orientationIntent = b5_2.b(context, clazz10, null);
                settingsFragment14.startActivity(orientationIntent, null);
                return u;
            }

            case 14: {
                SettingsFragment settingsFragment15 = (SettingsFragment) this.receiver;
                Context context = settingsFragment15.requireContext();
                KClass clazz11 = ClassMappings.getKotlinClass(RetailerSettingsFragment.class);
                Intent retailerIntent = b5_2.b(context, clazz11, null);
                settingsFragment15.startActivity(retailerIntent, null);
                return u;
            }

            // Preselects the categories the item editor already uses. A category is kept when its
            // identifier equals the editor's category id for that category's group. For example,
            // with A and B in group g1, C in g2, and the editor holding B for g1, the ids are [B].
            // The picker result returns under categoryRequestCode.
            case 15: {
                CreateItemDialogFragment createItemDialogFragment = (CreateItemDialogFragment) this.receiver;
                List allCategories = createItemDialogFragment.categories;
                List tempCategories = new ArrayList();

                for (ListCategoryWrapper categoryWrapper : (List<ListCategoryWrapper>) allCategories) {
                    String value = categoryWrapper.getIdentifier();
                    ListItemEditor itemEditor = createItemDialogFragment.itemEditor;
                    // A null itemEditor fails with the "mItemBuilder" message before any category
                    // is compared.
                    if (itemEditor == null) {
                        Preconditions.fail("mItemBuilder");
                        throw null;
                    }

                    String categoryId = itemEditor.getCategoryId(categoryWrapper.getCategoryGroupId());

                    if (value.equals(categoryId)) {
                        tempCategories.add(categoryWrapper);
                    }
                }

                List ids = new ArrayList(CollectionUtils2.collectionSizeOrDefault(tempCategories, 10));

                for (ListCategoryWrapper category : (List<ListCategoryWrapper>) tempCategories) {
                    ids.add(category.getIdentifier());
                }

                String title = createItemDialogFragment.getString(R.string.select_grocery_categories_title);
                title.getClass();
                Bundle args = CategoryPickerLauncher.buildArguments(allCategories, ids, title, false, false, false);

                Context context = createItemDialogFragment.requireContext();
                KClass fragmentClass = ClassMappings.getKotlinClass(CategoryPickerFragment.class);
                Intent intent = b5_2.b(context, fragmentClass, args);
                createItemDialogFragment.launchActivity(intent, createItemDialogFragment.categoryRequestCode, null);
                return u;
            }

            // The item built from the editor's current state is passed to the editor screen, and
            // the result returns under itemRequestCode.
            case 16: {
                CreateItemDialogFragment createItemDialogFragment2 = (CreateItemDialogFragment) this.receiver;
                ListItemEditor itemEditor = createItemDialogFragment2.itemEditor;
                if (itemEditor == null) {
                    Preconditions.fail("mItemBuilder");
                    throw null;
                }

                Bundle args = ItemEditorArgs.create(itemEditor.build());
                Context context = createItemDialogFragment2.requireContext();
                Intent intent = ItemEditorArgs.intentFor(context, args);
                createItemDialogFragment2.launchActivity(intent, createItemDialogFragment2.itemRequestCode, null);
                return u;
            }

            // Opens the help article for unrecognized barcodes, tagging the visit with a campaign
            // name.
            case 17: {
                CreateItemDialogFragment createItemDialogFragment3 = (CreateItemDialogFragment) this.receiver;
                createItemDialogFragment3.getClass();
                Bundle args = new Bundle();
                args.putString("com.lorribex.anylist.help_article_path", "/articles/unrecognized-barcodes");
                args.putString("com.lorribex.anylist.utm_campaign", "submit-upc-product-information-screen");
                Context context = createItemDialogFragment3.requireContext();
                KClass fragmentClass = ClassMappings.getKotlinClass(HelpArticleFragment.class);
                Intent intent = b5_2.b(context, fragmentClass, args);
                createItemDialogFragment3.startActivity(intent, null);
                return u;
            }

            // Any id above 17 opens the list picker for the widget. It is preselected with the ids
            // already stored under that widget's key, and the result comes back through the
            // widget's launcher.
            default: {
                MultipleListsWidgetConfigFragment filtersDialog = (MultipleListsWidgetConfigFragment) this.receiver;
                filtersDialog.getClass();

                // The key comes from the widget id, so each widget keeps its own stored list
                // selection.
                String key = WidgetListKeys.getListIdsKey(filtersDialog.getWidgetId());
                List selectedIds = UserDefaults.INSTANCE.getStringList(key);
                String subTitle = filtersDialog.getString(R.string.multiple_lists_widget_add_list_subtitle_text);

                ListFolderRegistry.INSTANCE.getClass();
                String userId = ListFolderRegistry.getRootFolderId();
                Bundle bundle = IntentFactory.createArguments(userId, null, subTitle, selectedIds, null, 18);
                Intent intent = IntentFactory.createIntent(filtersDialog.requireContext(), bundle);
                filtersDialog.launchActivity(intent, filtersDialog.configLauncher, null);
                return u;
            }
        }
    }
}
