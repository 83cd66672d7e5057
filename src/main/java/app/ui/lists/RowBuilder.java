/*
 * Builds the rows for one of three list screens and routes taps on them, with typeId picking the
 * screen. Screen 0 is a product UPC field with a scan-barcode button, screen 1 lists upcoming and
 * past prepared events, and any other value gives meal-plan share options. The four untyped fields
 * are filled by the caller before buildRows and onRowClicked run, and each screen casts them to
 * different types, so a field must hold what its screen expects. Row identifiers created in
 * buildRows are the same strings onRowClicked matches, so both must change together.
 */
package app.ui.lists;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.ui.ActionHandler;

import app.core.CalendarEvent;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;

import app.recipe.ui.PreparedRowItem;
import app.recipe.ui.RecipeActionContinuation;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.search.CalendarUtils;
import app.search.ResourceStrings;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RowBuilder extends BaseRowAdapter {
    /**
     * Screen 0 reads a UPC String and the UPC listener here; screen 1 the upcoming and past event
     * lists; the share screen the email and print listeners.
     */
    public Serializable
    firstValue,
    secondValue;
    /**
     * Screen 0: click action for the UPC field; screen 1: handler for a tapped event; share
     * screen: subscribe listener.
     */
    public me.a_2 thirdValue;

    public final int typeId;

    /**
     * Despite its name, only screen 1 keeps a SimpleDateFormat here; screen 0 keeps the scan
     * listener and the share screen the link listener.
     */
    public Serializable dateFormat;

    public RowBuilder(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Sets up screen 1 with its date format; the int constructor leaves dateFormat null, so a
     * screen 1 made that way needs one assigned before createEventRow runs.
     */
    public RowBuilder() {
        this.typeId = 1;

        Locale posixLocale = CalendarUtils.posixLocale;
        this.dateFormat = CalendarUtils.createDateFormat("MMMM d, yyyy");
    }


    /**
     * Turns one event into a row keyed by the event identifier, showing its formatted date and,
     * only for leftovers, the leftovers label as extra text; other events get null there.
     */
    public PreparedRowItem createEventRow(CalendarEvent cal) {
        String additional_info;
        if (cal.event.getIsLeftover()) {
            me.i lazy_val = ResourceStrings.appLabel;
            additional_info = ResourceStrings.getStringById(R.string.last_prepared_menu_leftovers);
        } else {
            additional_info = null;
        }

        String event_identifier = cal.getIdentifier();

        // The cast throws ClassCastException if dateFormat holds a listener rather than a
        // SimpleDateFormat.
        DateFormat date_formatter = (SimpleDateFormat) dateFormat;
        Date event_date = cal.parseDate();
        // A null parsed date raises a NullPointerException here rather than inside format.
        event_date.getClass();
        String event_date_str = date_formatter.format(event_date);

        return new PreparedRowItem(event_identifier, event_date_str, additional_info);
    }


    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Only screen 1 swaps in a BasicRow, and only for the PreparedRowItem view type; every
        // other type and screen uses the superclass holder.
        switch (this.typeId) {
            case 1: {
                parent.getClass();
                if (viewType == PreparedRowItem.typeId) {
                    return new BasicRow(parent);
                } else {
                    return super.createRowViewHolder(parent, viewType);
                }
            }
            default:
                return super.createRowViewHolder(parent, viewType);
        }
    }


    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        int i = this.typeId;
        String identifier;

        switch (i) {
            case 1: {
                ListItem itemData = row.getItemData();
                // Header rows also reach here and are ignored; only event rows pass their recipeId
                // to the handler in thirdValue.
                if (itemData instanceof PreparedRowItem) {
                    ActionHandler actionHandler = (ActionHandler) this.thirdValue;
                    if (actionHandler != null) {
                        actionHandler.invoke(((PreparedRowItem) itemData).recipeId);
                        return;
                    } else {
                        af.k_2.f("onDidSelectEventIDListener");
                        // If the listener was never set and control returns from the call above,
                        // throw null raises a NullPointerException; the other listener checks
                        // below follow the same pattern.
                        throw null;
                    }
                }
                return;
            }
            default: {
                identifier = row.getItemData().getIdentifier();
                // Switching on a String raises a NullPointerException if the row has no
                // identifier; identifiers with no case, such as the footer rows, fall through to
                // the return.
                switch (identifier) {
                    case "EMAIL_MEAL_PLAN_ROW": {
                        RecipeActionContinuation emailListener = (RecipeActionContinuation) this.firstValue;
                        if (emailListener != null) {
                            emailListener.invokeSuspend();
                            return;
                        } else {
                            af.k_2.f("onClickEmailMealPlanButtonListener");
                            throw null;
                        }
                    }
                    case "PRINT_MEAL_PLAN_ROW": {
                        RecipeActionContinuation printListener = (RecipeActionContinuation) this.secondValue;
                        if (printListener != null) {
                            printListener.invokeSuspend();
                            return;
                        } else {
                            af.k_2.f("onClickPrintMealPlanButtonListener");
                            throw null;
                        }
                    }
                    // This string must stay identical to the one buildRows gives the subscribe
                    // row, spelling included.
                    case "SUBSCIBE_TO_ICALENDAR_ROW_ID": {
                        RecipeActionContinuation subscribeListener = (RecipeActionContinuation) this.thirdValue;
                        if (subscribeListener != null) {
                            subscribeListener.invokeSuspend();
                            return;
                        } else {
                            af.k_2.f("onClickSubscribeToICalendarButtonListener");
                            throw null;
                        }
                    }
                    case "LINK_RECIPES_AND_MEAL_PLAN_ROW_ID": {
                        RecipeActionContinuation linkListener = (RecipeActionContinuation) this.dateFormat;
                        if (linkListener != null) {
                            linkListener.invokeSuspend();
                            return;
                        } else {
                            af.k_2.f("onClickLinkRecipesAndMealPlanButtonListener");
                            throw null;
                        }
                    }
                }
                return;
            }
            // Although written after default, this label still catches typeId 0, since a Java
            // switch matches labels regardless of their order.
            case 0:
                // Only the scan-barcode row is acted on; taps on the UPC field row do nothing
                // here.
                if (af.k_2.a(row.getItemData().getIdentifier(), "SCAN_BARCODE_BUTTON_ROW")) {
                    ActionDispatcher scanAction = (ActionDispatcher) this.dateFormat;
                    if (scanAction != null) {
                        scanAction.invoke();
                    } else {
                        af.k_2.f("onDidClickScanBarcodeListener");
                        throw null;
                    }
                }
                return;
        }
    }

    @Override
    public final List buildRows() {
        switch (this.typeId) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                String str2 = (String) this.firstValue;
                // A null UPC shows as an empty field.
                String upc = str2 == null ? "" : str2;
                me.i lazyValue = ResourceStrings.appLabel;
                String stringById2 = ResourceStrings.getStringById(R.string.product_upc_hint);
                ListActionHandler2 booleanListenerRef = (ListActionHandler2) this.secondValue;
                // Both listeners must be set: the UPC listener in secondValue is checked first,
                // then the click action in thirdValue, and a missing one stops the build before
                // any row is returned.
                if (booleanListenerRef != null) {
                    ActionDispatcher clickAction = (ActionDispatcher) this.thirdValue;
                    if (clickAction != null) {
                        // The field row gets the UPC, the hint text and both listeners; the scan
                        // button row follows it, so a successful build returns exactly these two
                        // rows.
                        arrayList.add(new TextFieldRow("PRODUCT_UPC_FIELD_ROW", upc, stringById2, 2, null, 0, booleanListenerRef, clickAction, null, false, 0, 7728));
                        String stringById3 = ResourceStrings.getStringById(R.string.content_description_scan_barcode);
                        arrayList.add(new TextRowItem("SCAN_BARCODE_BUTTON_ROW", stringById3, Integer.valueOf(R.drawable.ic_scan_barcode), null, true, false, 376));
                        return arrayList;
                    }
                    af.k_2.f("onProductUPCDidEndEditingListener");
                    throw null;
                }
                af.k_2.f("onProductUPCChangedListener");
                throw null;
            }
            case 1: {
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = (ArrayList) this.firstValue;
                if (arrayList3 == null) {
                    af.k_2.f("upcomingEvents");
                    throw null;
                } else if (!arrayList3.isEmpty()) {
                    me.i lazyValue2 = ResourceStrings.appLabel;
                    String stringById4 = ResourceStrings.getStringById(R.string.last_prepared_menu_upcoming_header);
                    int i = 12;
                    arrayList2.add(new SectionHeaderItem(i, "UPCOMING_EVENTS_HEADER_ROW", stringById4, false));
                    ArrayList arrayList4 = (ArrayList) this.firstValue;
                    if (arrayList4 != null) {
                        ArrayList arrayList5 = new ArrayList();
                        // Upcoming events go through ne.i.I before being turned into rows, while
                        // past events below are used in their stored order.
                        Iterator it = ne.i.I(arrayList4).iterator();
                        while (it.hasNext()) {
                            arrayList5.add(createEventRow((CalendarEvent) it.next()));
                        }
                        arrayList2.addAll(arrayList5);
                    } else {
                        af.k_2.f("upcomingEvents");
                        throw null;
                    }
                }
                ArrayList arrayList6 = (ArrayList) this.secondValue;
                if (arrayList6 == null) {
                    af.k_2.f("pastEvents");
                    throw null;
                } else if (!arrayList6.isEmpty()) {
                    ArrayList arrayList7 = (ArrayList) this.secondValue;
                    if (arrayList7 == null) {
                        af.k_2.f("pastEvents");
                        throw null;
                    }
                    int size = arrayList7.size();
                    Object[] objArr = new Object[1];
                    me.i lazyValue3 = ResourceStrings.appLabel;
                    objArr[0] = Integer.valueOf(size);
                    // The past header is a plural string picked by the count and also given the
                    // count as its argument, so three past events use the quantity form for 3 with
                    // 3 substituted.
                    String obj = ResourceStrings.getHtmlQuantityString(R.plurals.recipe_prepared_count, size, objArr).toString();
                    arrayList2.add(new SectionHeaderItem(12, "PAST_EVENTS_HEADER_ROW", obj, false));
                    ArrayList arrayList8 = (ArrayList) this.secondValue;
                    if (arrayList8 != null) {
                        ArrayList arrayList9 = new ArrayList();
                        Iterator it2 = arrayList8.iterator();
                        while (it2.hasNext()) {
                            arrayList9.add(createEventRow((CalendarEvent) it2.next()));
                        }
                        arrayList2.addAll(arrayList9);
                    } else {
                        af.k_2.f("pastEvents");
                        throw null;
                    }
                }
                return arrayList2;
            }
            default: {
                // The share screen is fixed: seven rows alternating buttons and footer text, with
                // email and print sharing one footer, then link and subscribe each followed by
                // their own footer.
                ArrayList arrayList10 = new ArrayList();
                me.i lazyValue4 = ResourceStrings.appLabel;
                String stringById5 = ResourceStrings.getStringById(R.string.share_meal_plan_email_meal_plan);
                arrayList10.add(new ButtonListItem("EMAIL_MEAL_PLAN_ROW", stringById5, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
                String stringById6 = ResourceStrings.getStringById(R.string.share_meal_plan_print_meal_plan);
                arrayList10.add(new ButtonListItem("PRINT_MEAL_PLAN_ROW", stringById6, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
                CharSequence charSequence2 = ResourceStrings.getCharSequence(R.string.email_and_print_meal_plan_footer_text);
                arrayList10.add(new TextRowItem2("SHARE_MEAL_PLAN_FOOTER_ROW", charSequence2, null, 0, 252));
                String stringById7 = ResourceStrings.getStringById(R.string.link_meal_plan_option_title);
                // The link and subscribe buttons differ from the email and print buttons in the
                // sixth argument and the final int; their row identifiers are what onRowClicked
                // matches.
                arrayList10.add(new ButtonListItem("LINK_RECIPES_AND_MEAL_PLAN_ROW_ID", stringById7, null, null, null, true, true, false, false, null, null, null, 0, null, null, 0, 524188));
                CharSequence charSequence3 = ResourceStrings.getCharSequence(R.string.link_meal_plan_footer_text);
                arrayList10.add(new TextRowItem2("LINK_RECIPES_AND_MEAL_PLAN_FOOTER_ROW_ID", charSequence3, null, 0, 252));
                String stringById8 = ResourceStrings.getStringById(R.string.subscribe_to_icalendar_option_title);
                arrayList10.add(new ButtonListItem("SUBSCIBE_TO_ICALENDAR_ROW_ID", stringById8, null, null, null, true, true, false, false, null, null, null, 0, null, null, 0, 524188));
                CharSequence charSequence4 = ResourceStrings.getCharSequence(R.string.subscribe_to_icalendar_footer_text);
                arrayList10.add(new TextRowItem2("SUBSCIBE_TO_ICALENDAR_FOOTER_ROW_ID", charSequence4, null, 0, 252));
                return arrayList10;
            }
        }
    }
}
