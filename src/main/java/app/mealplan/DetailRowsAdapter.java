/*
 * One row adapter serves five small list screens, chosen by dispatchingMode at construction. Mode
 * 0 edits a calendar label's name and color, 1 shows a recipe notes field, 2 lists share-recipe
 * actions, 3 lists meal-plan sort orders, and any other value builds the cross-off gesture choice.
 * The owning screen fills the untyped fields changeListener, item and secondaryListener, and each
 * mode casts them to its own types. buildRows turns them into rows with string identifiers, and
 * onRowClicked matches those identifiers or row types to route taps back through the same fields.
 * A required field that is still null when read goes to Preconditions.fail, so fields must be set
 * before rows are built or clicked.
 */
package app.mealplan;

import android.view.ViewGroup;
import android.widget.EditText;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;
import collections.ListUtils;
import com.lorribex.anylist.R;
import app.core.Label;
import app.core.CalendarLabelFactory;
import app.core.Recipe;
import app.list.display.MealPlanEventSortOrder;
import app.search.ErrorReporter;
import checks.Preconditions;
import lazy.FunctionMarker;
import math.ItemStyle;
import app.recipe.ui.DispatchTask;
import app.recipe.ui.RecipeActionContinuation;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.search.ResourceStrings;
import text.StringJoiner;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldHolder;
import app.melnomex.TextFieldItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem2;
import app.ui.settings.SettingsClickActions;
import app.recipe.detail.RecipeOptionHolder;
import app.recipe.detail.SortOptionItem;
import app.ui.ActionHandler;

import java.util.ArrayList;
import java.util.List;

public final class DetailRowsAdapter extends BaseRowAdapter {
    /**
     * Fixed for the adapter's life; createRowViewHolder, buildRows and onRowClicked all switch on
     * it, so one instance never changes screens.
     */
    public final int dispatchingMode;
    /**
     * Mode 0 keeps the label-name CalendarAction here, mode 1 the notes ActionHandler, mode 2 the
     * send-link continuation, mode 3 the currently selected sort order rather than a listener, and
     * mode 4 the single-tap action.
     */
    public Object changeListener;
    /**
     * The content being shown: a Label in mode 0, a Recipe in mode 1, the list of available sort
     * orders in mode 3 and the cross-off gesture string in the default mode; in mode 2 it holds
     * the email-recipe continuation instead.
     */
    public Object item;
    /**
     * Mode 0 keeps the color-picker dispatcher here, mode 1 the DispatchTask given to the notes
     * field, mode 2 the print continuation, mode 3 the sort-order selection handler and mode 4 the
     * double-tap action.
     */
    public FunctionMarker secondaryListener;

    public DetailRowsAdapter(int dispatchingMode) {
        this.dispatchingMode = dispatchingMode;
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Only mode 1 text fields and mode 3 sort options get custom holders; every other view
        // type and mode uses the base adapter's holder.
        switch (dispatchingMode) {
            case 1:
                if (viewType == TextFieldItem.typeId) {
                    TextFieldHolder result = new TextFieldHolder(parent, R.layout.view_text_field_row);
                    // The first element of textWatchers is cast to EditText and its background
                    // drawable is cleared; when the lookup yields null the holder is returned
                    // unstyled, so both paths return the same holder.
                    EditText editText = (EditText) ListUtils.firstOrNull(result.textWatchers);
                    if (editText != null) {
                        editText.setBackground(null);
                        return result;
                    }
                    return result;
                }
                return super.createRowViewHolder(parent, viewType);
            case 3:
                if (viewType == SortOptionItem.viewType) {
                    return new RecipeOptionHolder(parent, 0);
                }
                return super.createRowViewHolder(parent, viewType);
            default:
                return super.createRowViewHolder(parent, viewType);
        }
    }

    @Override
    public final List buildRows() {
        // Rows are rebuilt from the fields on every call; the identifier strings given here are
        // the ones onRowClicked compares, so the two methods must change together.
        switch (dispatchingMode) {
            case 0: {
                List rows = new ArrayList();
                Label label = (Label) this.item;
                if (label == null) {
                    Preconditions.fail("label");
                    throw null;
                }
                String name = label.getName();
                String hint = ResourceStrings.getStringById(R.string.label_name_hint);
                CalendarAction onLabelNameChangedListener = (CalendarAction) this.changeListener;
                if (onLabelNameChangedListener == null) {
                    Preconditions.fail("onLabelNameChangedListener");
                    throw null;
                }
                // Name field row whose text starts as the label's current name; edits go to the
                // CalendarAction from changeListener, which EditLabelFragment points at
                // saveLabelName.
                rows.add(new TextFieldRow("LabelNameRow", name, hint, 40961, null, 0, onLabelNameChangedListener, null, null, false, 0, 8048));
                ArrayList colorNames = CalendarLabelFactory.buildThemeColorSpans();
                List colorIds = Label.colorIds;
                Label label2 = (Label) this.item;
                if (label2 == null) {
                    Preconditions.fail("label");
                    throw null;
                }
                // colorNames and Label.colorIds are read as parallel lists: the label's hex color
                // is found in colorIds and the name at the same index is shown. A hex color
                // missing from colorIds gives index -1, and get then throws
                // IndexOutOfBoundsException.
                CharSequence colorName = (CharSequence) colorNames.get(colorIds.indexOf(label2.getHexColor()));
                // The color row shows the color name as its detail text; its identifier
                // LabelColorRow is the only tap that mode 0 handles in onRowClicked.
                rows.add(new ButtonListItem("LabelColorRow", ResourceStrings.getStringById(R.string.label_color_title), colorName, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
                return rows;
            }
            case 1: {
                List rows2 = new ArrayList();
                Recipe recipe = (Recipe) this.item;
                if (recipe == null) {
                    Preconditions.fail("recipe");
                    throw null;
                }
                String name = recipe.getNote();
                CharSequence placeholder = ResourceStrings.getCharSequence(R.string.add_notes);
                // Unlike changeListener, the DispatchTask is not checked and may be passed to the
                // row as null.
                DispatchTask dispatchTask = (DispatchTask) this.secondaryListener;
                ActionHandler actionHandler = (ActionHandler) this.changeListener;
                if (actionHandler == null) {
                    Preconditions.fail("onRecipeNotesFieldDidEndEditingListener");
                    throw null;
                }
                rows2.add(new TextFieldItem("RECIPE_NOTES_ROW_ID", name, null, placeholder, false, false, false, dispatchTask, actionHandler, 26772));
                return rows2;
            }
            case 2: {
                List rows3 = new ArrayList();
                rows3.add(new ButtonListItem("EMAIL_RECIPE_ROW", ResourceStrings.getStringById(R.string.share_recipe_email_recipe), null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
                rows3.add(new ButtonListItem("SEND_RECIPE_LINK_ROW", ResourceStrings.getStringById(R.string.share_recipe_send_recipe_link), null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
                rows3.add(new ButtonListItem("PRINT_RECIPE_ROW", ResourceStrings.getStringById(R.string.share_recipe_print_recipe), null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));
                // Footer text row; onRowClicked has no case for its identifier, so tapping it does
                // nothing.
                rows3.add(new TextRowItem2("SHARE_RECIPE_FOOTER_ROW", ResourceStrings.getCharSequence(R.string.share_recipe_footer_text), null, 0, 252));
                return rows3;
            }
            case 3: {
                List result = new ArrayList();
                // In this mode changeListener carries the selected order, and item carries the
                // orders available to offer.
                MealPlanEventSortOrder selectedSortOrder = (MealPlanEventSortOrder) this.changeListener;
                if (selectedSortOrder == null) {
                    Preconditions.fail("selectedSortOrder");
                    throw null;
                }
                List elements = new ArrayList();
                List availableSortOrders = (List) this.item;
                if (availableSortOrders == null) {
                    Preconditions.fail("availableSortOrders");
                    throw null;
                }
                // Each sort key offers one of its two directions, picked by the selected order
                for (MealPlanEventSortOrder element : (List<MealPlanEventSortOrder>) availableSortOrders) {
                    // Cases match on ordinal, so reordering MealPlanEventSortOrder silently changes
                    // this filter. Each pair of ordinals (0/1, 2/3, 4/5) is one sort key in two
                    // directions. A pair offers the direction that the selected order implies, for
                    // example date ascending shows ordinal 0 only and anything else shows ordinal
                    // 1.
                    switch (element.ordinal()) {
                        // Worked example: with all six orders available and name descending
                        // selected, the filter keeps ordinals 1, 3 and 5, one row per sort key.
                        case 0:
                            if (selectedSortOrder == MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending) {
                                elements.add(element);
                            }
                            break;
                        case 1:
                            if (selectedSortOrder != MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending) {
                                elements.add(element);
                            }
                            break;
                        case 2:
                            if (selectedSortOrder != MealPlanEventSortOrder.MealPlanEventSortOrderByNameDescending) {
                                elements.add(element);
                            }
                            break;
                        case 3:
                            if (selectedSortOrder == MealPlanEventSortOrder.MealPlanEventSortOrderByNameDescending) {
                                elements.add(element);
                            }
                            break;
                        case 4:
                            if (selectedSortOrder == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending) {
                                elements.add(element);
                            }
                            break;
                        case 5:
                            if (selectedSortOrder != MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending) {
                                elements.add(element);
                            }
                            break;
                        default:
                            // An ordinal outside 0 to 5 is reported and the method returns null
                            // instead of a row list, dropping any orders already kept.
                            ErrorReporter.report();
                            return null;
                    }
                }
                // Second pass wraps each kept order in a SortOptionItem; only the one equal to the
                // selected order is marked selected, and changeListener is checked again on each
                // pass.
                for (Object element : elements) {
                    MealPlanEventSortOrder item = (MealPlanEventSortOrder) element;
                    MealPlanEventSortOrder calendarEventChange = (MealPlanEventSortOrder) this.changeListener;
                    if (calendarEventChange != null) {
                        boolean selected = item == calendarEventChange;
                        String identifier = StringJoiner.join(item.sortKey, "EVENT_SORT_ORDER-");
                        result.add(new SortOptionItem(identifier, item, selected));
                    } else {
                        Preconditions.fail("selectedSortOrder");
                        throw null;
                    }
                }
                return result;
            }
            default: {
                // Default mode: two gesture rows and an explanatory footer; the row whose gesture
                // matches the string in item gets the selected style.
                List rows4 = new ArrayList();
                String singleTapTitle = ResourceStrings.getStringById(R.string.single_tap);
                String crossOffGesture = (String) this.item;
                if (crossOffGesture == null) {
                    Preconditions.fail("crossOffGesture");
                    throw null;
                }
                boolean isSingleTap = crossOffGesture.equals("ALCrossOffGestureTap");
                AccessoryStyles unselectedStyle = AccessoryStyles.INSTANCE;
                SelectedRowState selectedStyle = SelectedRowState.INSTANCE;
                // SelectedRowState marks the chosen row and AccessoryStyles the other; a gesture
                // string matching neither ALCrossOffGestureTap nor ALCrossOffGestureDoubleTap
                // leaves both rows unselected.
                ItemStyle singleTapStyle = isSingleTap ? selectedStyle : unselectedStyle;
                rows4.add(new ButtonListItem("SINGLE_TAP_ROW", singleTapTitle, null, null, null, false, true, false, false, singleTapStyle, null, null, 0, null, null, 0, 523708));
                String doubleTapTitle = ResourceStrings.getStringById(R.string.double_tap);
                String crossOffGesture2 = (String) this.item;
                if (crossOffGesture2 == null) {
                    Preconditions.fail("crossOffGesture");
                    throw null;
                }
                ItemStyle doubleTapStyle = crossOffGesture2.equals("ALCrossOffGestureDoubleTap") ? selectedStyle : unselectedStyle;
                rows4.add(new ButtonListItem("DOUBLE_TAP_ROW", doubleTapTitle, null, null, null, false, true, false, false, doubleTapStyle, null, null, 0, null, null, 0, 523708));
                rows4.add(new TextRowItem2("FOOTER_TEXT_ROW", ResourceStrings.getCharSequence(R.string.cross_off_gesture_setting_explanatory_text), null, 0, 252));
                return rows4;
            }
        }
    }

    @Override
    public void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        // Routes taps by mode; mode 1 and any mode without a case ignore clicks, and rows other
        // than the listed identifiers fall through to a plain return.
        switch (dispatchingMode) {
            case 0:
                // Only the color row reacts to a tap, by calling the dispatcher held in
                // secondaryListener.
                if (Preconditions.areEqual(baseRowViewHolder.getItemData().getIdentifier(), "LabelColorRow")) {
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.secondaryListener;
                    if (actionDispatcher != null) {
                        actionDispatcher.invoke();
                        return;
                    } else {
                        Preconditions.fail("onDidSelectChooseLabelColorListener");
                        throw null;
                    }
                }
                return;
            case 2:
                String identifier = baseRowViewHolder.getItemData().getIdentifier();
                // Switching on hashCode and then calling equals picks the row while still
                // rejecting other strings with the same hash; each constant must equal the
                // hashCode of the identifier used in buildRows mode 2, or that row stops
                // responding. Send-link uses changeListener, email uses item and print uses
                // secondaryListener.
                switch (identifier.hashCode()) {
                    case -1331012401:
                        if (identifier.equals("SEND_RECIPE_LINK_ROW")) {
                            RecipeActionContinuation recipeActionContinuation = (RecipeActionContinuation) this.changeListener;
                            if (recipeActionContinuation != null) {
                                recipeActionContinuation.invokeSuspend();
                                return;
                            } else {
                                Preconditions.fail("onClickSendRecipeLinkButtonListener");
                                throw null;
                            }
                        }
                        return;
                    case -1046315988:
                        if (identifier.equals("EMAIL_RECIPE_ROW")) {
                            RecipeActionContinuation recipeActionContinuation2 = (RecipeActionContinuation) this.item;
                            if (recipeActionContinuation2 != null) {
                                recipeActionContinuation2.invokeSuspend();
                                return;
                            } else {
                                Preconditions.fail("onClickEmailRecipeButtonListener");
                                throw null;
                            }
                        }
                        return;
                    case 691712123:
                        if (identifier.equals("PRINT_RECIPE_ROW")) {
                            RecipeActionContinuation recipeActionContinuation3 = (RecipeActionContinuation) this.secondaryListener;
                            if (recipeActionContinuation3 != null) {
                                recipeActionContinuation3.invokeSuspend();
                                return;
                            } else {
                                Preconditions.fail("onClickPrintRecipeButtonListener");
                                throw null;
                            }
                        }
                        return;
                    default:
                        return;
                }
            case 3:
                ListItem listItem = baseRowViewHolder.getItemData();
                // A sort row passes its order to the handler in secondaryListener; changeListener
                // is not updated here, so the selected mark moves only when the owner stores the
                // new order and rows are built again.
                if (listItem instanceof SortOptionItem) {
                    ActionHandler actionHandler = (ActionHandler) this.secondaryListener;
                    if (actionHandler != null) {
                        actionHandler.invoke(((SortOptionItem) listItem).sortOrder);
                        return;
                    } else {
                        Preconditions.fail("onDidSelectSortOrderListener");
                        throw null;
                    }
                }
                return;
            case 4:
                String identifier2 = baseRowViewHolder.getItemData().getIdentifier();
                // The single-tap row runs the action in changeListener and the double-tap row the
                // one in secondaryListener; the footer row matches neither and is ignored.
                if (Preconditions.areEqual(identifier2, "SINGLE_TAP_ROW")) {
                    SettingsClickActions settingsClickActions = (SettingsClickActions) this.changeListener;
                    if (settingsClickActions != null) {
                        settingsClickActions.run();
                        return;
                    } else {
                        Preconditions.fail("onDidClickSingleTapRowListener");
                        throw null;
                    }
                } else if (Preconditions.areEqual(identifier2, "DOUBLE_TAP_ROW")) {
                    SettingsClickActions settingsClickActions2 = (SettingsClickActions) this.secondaryListener;
                    if (settingsClickActions2 != null) {
                        settingsClickActions2.run();
                        return;
                    } else {
                        Preconditions.fail("onDidClickDoubleTapRowListener");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
