/*
 * Supplies values to the meal plan templates screen, picked by kind: the template group id and the
 * set of unselectable template ids read from the bundle in n0, a dismissal of the templates
 * promotion, and a rebinding of the list's touch helper. The first two only read, while the last
 * two act on the fragment and return Unit.
 */
package app.mealplan;

import android.os.BaseBundle;

import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.PreferenceStore;
import app.core.UserDefaults;

import runtime.Checks;

import collections.ArrayUtils;
import collections.EmptyStringArray;

import touch.Subscription;

import kotlin.Unit;

import app.inject.Supplier;

public final class MealPlanSupplier implements Supplier {
    public final int kind;
    public final MealPlanTemplatesFragment owner;

    public MealPlanSupplier(MealPlanTemplatesFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseBundle bundle = this.owner.n0;
                // A missing bundle or id fails the check and yields null.
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.template_group_id");
                    if (string != null) {
                        return string;
                    }
                }
                Checks.fail("TEMPLATE_GROUP_ID_KEY must not be null");
                return null;
            case 1:
                BaseBundle bundle2 = this.owner.n0;
                if (bundle2 != null) {
                    String[] stringArray = bundle2.getStringArray("com.lorribex.anylist.unselectable_template_ids");
                    if (stringArray != null) {
                        // Ids are returned as a set; with no bundle or no array, the shared empty
                        // instance is returned instead.
                        return ArrayUtils.toSet(stringArray);
                    }
                }
                return EmptyStringArray.INSTANCE;
            case 2:
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                // The flag is saved first and then read back to pick the promo section, which
                // resolves to None once the stored flag reads true, so the refresh drops the
                // promotion.
                preferenceStore.putBoolean("ALDidHideAboutMealPlanTemplatesPromotionKey", true);
                MealPlanTemplatesFragment fragment = this.owner;
                fragment.getClass();
                fragment.promoSectionType = !preferenceStore.getBoolean("ALDidHideAboutMealPlanTemplatesPromotionKey") ? MealPlanHelpPage.AboutMealPlanTemplates : MealPlanHelpPage.None;
                fragment.refreshTemplateData();
                return Unit.INSTANCE;
            default:
                MealPlanTemplatesFragment fragment2 = this.owner;
                Subscription subscription = fragment2.templateGroupAdapter.itemTouchHelper;
                // Re-attach to the current list view.
                if (fragment2.isBound() && subscription != null) {
                    ALRecyclerView view = fragment2.getRecyclerView();
                    // The helper is given null first and then the current view, so it is reset
                    // before being attached to that view.
                    subscription.attach(null);
                    subscription.attach(view);
                }
                return Unit.INSTANCE;
        }
    }
}
