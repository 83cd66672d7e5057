/*
 * Produces a value on each call to a(), chosen by the kind fixed at construction. The values
 * include navigation and meal-plan tag pairings, date bounds and formats, fragments, drawables,
 * generated view IDs, a pattern built from the app label, the saved email, and a sorted list of
 * people linked to the current account. A missing precondition is reported through Logger2.fail
 * and gives null, while kinds 15 to 17 throw u_2. Kind 21 and above call View.generateViewId()
 * again on every call, so a caller that needs a stable ID must keep its first result.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import account.CurrentUser;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import app.list.display.AppNightMode;
import app.list.display.MealPlanTab;
import app.mealplan.LabelListFragment;
import app.mealplan.MealPlanFragment;
import app.recipe.detail.RecipesHomeSection;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.search.SecurePrefs;
import app.wrapper.SortComparator;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;
import df.d_2;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import lf.u_2;
import logging.Logger2;
import pcov.proto.Model;
import sharing.LinkedUserCollector;
import app.recipe.ui.AspectRectComparator;

public final class ValueSupplier2 implements ze.a_2 {
    public final int kind;

    public ValueSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        Object obj = null;
        int i = this.kind;
        // list starts as ne.r_2.C and serves as the default in two places: as the labels of kind 9
        // and as the stored linked users in kind 20.
        List list = ne.r_2.C;
        switch (i) {
            case 0:
                return me.l_2.a;
            case 1:
                return "https://help.grocerynotes.example:443";
            case 2:
                // Kinds 2 and 3 hold the same five pairings of navigation item ID and fragment tag
                // in opposite directions, ID to tag and tag to ID. A tab added or renamed in one
                // must be changed in the other.
                Object lazyValue = MainActivity.navigationTags;
                Integer num = R.id.navigation_lists;
                Integer num2 = R.id.navigation_recipes;
                Integer num3 = R.id.navigation_meal_plan;
                return ne.w_2.d(new me.e_2(num, "lists_fragment"), new me.e_2(num2, "recipes_fragment"), new me.e_2(num3, "meal_plan_fragment"), new me.e_2(R.id.navigation_settings, "settings_fragment"), new me.e_2(R.id.navigation_upgrade, "upgrade_fragment"));
            case 3:
                Object lazyValue2 = MainActivity.navigationTags;
                Integer num4 = R.id.navigation_lists;
                Integer num5 = R.id.navigation_recipes;
                Integer num6 = R.id.navigation_meal_plan;
                return ne.w_2.d(new me.e_2("lists_fragment", num4), new me.e_2("recipes_fragment", num5), new me.e_2("meal_plan_fragment", num6), new me.e_2("settings_fragment", R.id.navigation_settings), new me.e_2("upgrade_fragment", R.id.navigation_upgrade));
            case 4:
                // The email is read from secure preferences; when it is missing, Logger2.fail is
                // called and null is returned.
                String string = SecurePrefs.getSecurePrefs().getString("ALEmailKey", null);
                if (string != null) {
                    return string;
                }
                Logger2.fail("No email address for user!");
                return null;
            case 5:
                me.i lazyValue3 = ResourceStrings.appLabel;
                // The string is regex syntax: a non-capturing group of one character from the app
                // label followed by any number of digits. With a label of "AB" the pattern is
                // (?:[AB][0-9]*), which matches "A", "B7" or "A42".
                return new jf.j_2(GroceryHelpers.concat3("(?:[", ResourceStrings.getAppLabel(), "][0-9]*)"));
            case 6:
                Locale locale = CalendarUtils.posixLocale;
                Calendar calendar = CalendarUtils.calendarFor(CalendarUtils.today());
                // Fields 11 to 14 (hour of day, minute, second, millisecond) are zeroed to give
                // midnight today. Field 1 (year) then goes back two, so the start bound is
                // midnight on the same day two years earlier.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                calendar.add(1, -2);
                Date time = calendar.getTime();
                time.getClass();
                return app.search.CalendarUtils.asStartDate(time);
            case 7:
                Locale locale2 = CalendarUtils.posixLocale;
                Calendar calendar2 = CalendarUtils.calendarFor(CalendarUtils.today());
                // Same midnight as kind 6, but field 2 (month) moves forward three for the end
                // bound. Calendar.add clamps the day, so day 31 landing in a 30-day month becomes
                // day 30.
                calendar2.set(11, 0);
                calendar2.set(12, 0);
                calendar2.set(13, 0);
                calendar2.set(14, 0);
                calendar2.add(2, 3);
                Date time2 = calendar2.getTime();
                time2.getClass();
                return app.search.CalendarUtils.asEndDate(time2);
            case 8:
                Locale locale3 = CalendarUtils.posixLocale;
                // The pattern puts the abbreviated weekday and the day of month on two lines, for
                // example "Mon" above "5".
                return CalendarUtils.createDateFormat("EEE\nd");
            case 9:
                LabelListFragment labelListFragment = new LabelListFragment();
                labelListFragment.labels = list;
                return labelListFragment;
            case 10:
                Object lazyValue4 = MealPlanFragment.tagByTab;
                MealPlanTab ideasTab = MealPlanTab.Ideas;
                MealPlanTab queueTab = MealPlanTab.Queue;
                MealPlanTab calendarTab = MealPlanTab.Calendar;
                // Each of the three meal-plan tabs is paired with its own fragment tag.
                return ne.w_2.d(new me.e_2(ideasTab, "ideas_fragment"), new me.e_2(queueTab, "queue_fragment"), new me.e_2(calendarTab, "calendar_fragment"));
            case 11:
                Drawable drawable = AppNightMode.getCurrentContext().getDrawable(R.drawable.meal_plan_today_background);
                drawable.getClass();
                return drawable;
            case 12:
                return new ColorDrawable(AppNightMode.getCurrentContext().getColor(17170445));
            case 13:
                // 2147418112 plus 65536 is exactly Integer.MAX_VALUE. If e() returns a value from
                // 0 to its argument minus one, the sum lies between 65536 and Integer.MAX_VALUE
                // without overflowing.
                return Integer.valueOf(d_2.C.e(2147418112) + 65536);
            case 14:
                return new RecipesHomeSection();
            case 15:
                throw new u_2();
            case 16:
                throw new u_2();
            case 17:
                throw new u_2();
            case 18:
                Locale locale4 = CalendarUtils.posixLocale;
                // The non-breaking spaces keep weekday, month and day together on one line when a
                // label wraps.
                return CalendarUtils.createDateFormat("EEE,\u00a0MMM\u00a0d");
            case 19:
                // getWeekdays() is indexed by the Calendar day constants, so index 0 is empty and
                // Sunday through Saturday sit at 1 to 7.
                return new DateFormatSymbols(Locale.getDefault()).getWeekdays();
            case 20:
                // Kind 20 gathers other people linked to the signed-in user from shared lists,
                // stored recipe linked users and the account's master user and subusers. It
                // returns null when there is no current user.
                ArrayList arrayList = new ArrayList();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                CurrentUser currentUser = CurrentUser.current;
                if (currentUser != null) {
                    String emailAddress = currentUser.emailAddress;
                    // An absent email becomes the empty string so the collector can still be
                    // built.
                    String normalizedEmail = emailAddress != null ? GroceryHelpers.normalize(emailAddress) : "";
                    LinkedUserCollector collector = new LinkedUserCollector(normalizedEmail, linkedHashMap, arrayList, 5);
                    ArrayList shoppingLists = ShoppingListTable.instance.queryObjects(null, null, false);
                    Iterator it = shoppingLists.iterator();
                    while (it.hasNext()) {
                        // Every shared user of every shopping list goes through the one collector,
                        // which was built with the normalized email, the map and the result list.
                        for (Model.PBEmailUserIDPair pair : (List<Model.PBEmailUserIDPair>) ((ShoppingListWrapper) it.next()).getSharedUsers()) {
                            collector.collect(pair);
                        }
                    }
                    MessageLite message = UserDefaults.INSTANCE.getMessage("ALRecipeDataLinkedUsersKey");
                    Model.PBEmailUserIDPairList pBEmailUserIDPairList;
                    // A stored message of any other type, or none at all, leaves list at its
                    // default, so no recipe-data users are added.
                    if (message instanceof Model.PBEmailUserIDPairList) {
                        pBEmailUserIDPairList = (Model.PBEmailUserIDPairList) message;
                    } else {
                        pBEmailUserIDPairList = null;
                    }
                    if (pBEmailUserIDPairList != null) {
                        list = pBEmailUserIDPairList.getEmailUserIdPairList();
                        list.getClass();
                    }
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        collector.collect((Model.PBEmailUserIDPair) it3.next());
                    }
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    if (CurrentUser.current != null) {
                        Model.PBAccountInfoResponse response = CurrentUser.accountInfo();
                        CurrentUser currentUser2 = CurrentUser.current;
                        if (currentUser2 != null) {
                            String userId = currentUser2.userId;
                            if (response != null) {
                                Model.PBEmailUserIDPair masterUser = response.getMasterUser();
                                if (masterUser != null) {
                                    String email = masterUser.getEmail();
                                    Locale locale5 = Locale.getDefault();
                                    locale5.getClass();
                                    String lowerEmail = email.toLowerCase(locale5);
                                    // The master user is skipped when it is the current user or
                                    // has an empty email. Otherwise it joins the list only if the
                                    // map has no entry for its lowercased email, and that email
                                    // goes into the set either way.
                                    if (!af.k_2.a(masterUser.getUserId(), userId) && lowerEmail.length() > 0) {
                                        if (linkedHashMap.get(lowerEmail) == null) {
                                            arrayList.add(masterUser);
                                        }
                                        linkedHashSet.add(lowerEmail);
                                    }
                                }
                                // Subusers follow the same rule as the master user, so an account
                                // email already in the map is not listed twice.
                                for (Model.PBEmailUserIDPair subuser : response.getSubusersList()) {
                                    String subuserEmail = subuser.getEmail();
                                    Locale locale6 = Locale.getDefault();
                                    locale6.getClass();
                                    String lowerSubuserEmail = subuserEmail.toLowerCase(locale6);
                                    if (!af.k_2.a(subuser.getUserId(), userId) && lowerSubuserEmail.length() > 0) {
                                        if (linkedHashMap.get(lowerSubuserEmail) == null) {
                                            arrayList.add(subuser);
                                        }
                                        linkedHashSet.add(lowerSubuserEmail);
                                    }
                                }
                            }
                            // The set of account emails and the map feed a chain of comparators,
                            // and the list is passed to ne.n_2.i with the outermost one.
                            SortComparator bySet = new SortComparator(linkedHashSet, 3);
                            AspectRectComparator selector = new AspectRectComparator(bySet, linkedHashMap, 5);
                            SortComparator bySelector = new SortComparator(selector, 4);
                            SortComparator chained = new SortComparator(bySelector, 5);
                            ne.n_2.i(arrayList, new SortComparator(chained, 6));
                            obj = arrayList;
                        } else {
                            Logger2.fail("currentUserID should only be called when a user exists (check currentUserExists property)");
                        }
                    } else {
                        Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                    }
                } else {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return obj;
            case 21:
                // Each of these kinds, and the default, asks for a fresh ID, so no two kinds share
                // one and repeated calls on one kind return different IDs.
                return Integer.valueOf(View.generateViewId());
            case 22:
                return Integer.valueOf(View.generateViewId());
            case 23:
                return Integer.valueOf(View.generateViewId());
            case 24:
                return Integer.valueOf(View.generateViewId());
            case 25:
                return Integer.valueOf(View.generateViewId());
            case 26:
                return Integer.valueOf(View.generateViewId());
            case 27:
                return Integer.valueOf(View.generateViewId());
            case 28:
                return Integer.valueOf(View.generateViewId());
            default:
                return Integer.valueOf(View.generateViewId());
        }
    }

    /**
     * The fragment argument is not stored; the result is kind 0.
     */
    public ValueSupplier2(RecyclerViewFragment recyclerViewFragment) {
        this.kind = 0;
    }
}
