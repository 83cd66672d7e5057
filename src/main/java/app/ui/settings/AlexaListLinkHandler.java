/*
 * Handles a tap on an Alexa list by matching it against local shopping lists with the same name. A
 * name clash is reported; otherwise the Alexa view model is asked to link the two. The view model
 * comes from the AlexaListsFragment receiver and must be set before any tap. More than one match
 * puts an error result on the view model's events. Zero or one match goes straight to linkList
 * with the AlexaListToAnyList action.
 */
package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.Spanned;

import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.search.ResourceStrings;
import app.ui.lists.AlexaLinkAction;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.ConfigHolder;
import app.ui.lists.TextPair;

import com.lorribex.anylist.R;

import java.util.ArrayList;

import kotlin.Unit;

import pcov.proto.Model;

import kotlin.jvm.functions.Function1;

public final class AlexaListLinkHandler extends af.j_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Model.PBAlexaList pBAlexaList = (Model.PBAlexaList) obj;
        pBAlexaList.getClass();
        AlexaViewModel alexaViewModel = ((AlexaListsFragment) this.X).alexaListsViewModel;
        String listId = null;
        // An unset view model throws UninitializedPropertyAccessException before any lookup
        // happens.
        if (alexaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlexaListLinkingViewModel");
            throw null;
        }
        ShoppingListTable store = ShoppingListTable.instance;
        String name = pBAlexaList.getName();
        name.getClass();
        ArrayList matchingLists = ShoppingListTable.findByName(store, name, null, 6);
        int size = matchingLists.size();
        AlexaLinkAction alexaLinkAction = AlexaLinkAction.AlexaListToAnyList;
        // Linking needs a unique name match. With duplicates, nothing is linked and the user is
        // told how many of the other lists to rename.
        if (size > 1) {
            me.i resourcesDelegate = ResourceStrings.delegate;
            String errorTitle = ResourceStrings.getStringById(R.string.alexa_error_linking_list);
            // The count is size minus one, since one list may keep the name. With 4 matches the
            // count text gets 3. With exactly 2, the single-list string is used and the count text
            // goes unused.
            String renameCountText = ResourceStrings.getFormattedString(new Object[]{matchingLists.size() - 1}, R.string.alexa_number_of_lists_to_rename);
            String renameText = matchingLists.size() <= 2 ? ResourceStrings.getStringById(R.string.alexa_single_list_to_rename) : renameCountText;
            Object[] formatArgs = new Object[3];
            formatArgs[0] = matchingLists.size();
            String listName = pBAlexaList.getName();
            formatArgs[1] = listName;
            formatArgs[2] = renameText;
            listName.getClass();
            // The HTML message gets the match count, the Alexa list name and the rename text. It
            // goes with the error title into a result built with false as its second argument.
            Spanned itemText = ResourceStrings.getFormattedHtml(formatArgs, R.string.alexa_multiple_lists_with_same_name_linking_error);
            v4.AlexaResult linkResult = new v4.AlexaResult(alexaLinkAction, false, new TextPair(itemText, errorTitle));
            alexaViewModel.getEvents().setValue(new ConfigHolder(linkResult));
        } else {
            ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ne.i.u(matchingLists);
            // When no wrapper comes back, identifier stays null and linkList is still called with
            // it.
            String identifier = shoppingListWrapper != null ? shoppingListWrapper.getIdentifier() : listId;
            alexaViewModel.linkList(pBAlexaList.getAlexaListId(), identifier, alexaLinkAction);
        }
        return Unit.INSTANCE;
    }

    /** The click on an Alexa list, as the lists page calls it. */
    public final Object handle(Model.PBAlexaList alexaList) {
        // Same as invoke, but with the parameter typed.
        return invoke(alexaList);
    }

    /**
     * All seven arguments go unchanged to af.j_2.
     */
    public AlexaListLinkHandler(int arity, Object receiver, Class ownerClass, String functionName, String signature, int flags, int options) {
        super(arity, receiver, ownerClass, functionName, signature, flags, options);
    }
}
