/*
 * One click listener class serves many row types. Each instance pairs a target row with an integer
 * action code. On each click, the code picks the row class to cast the target to and the handler
 * to call on it. The casts are unchecked, so a code paired with the wrong row class throws
 * ClassCastException only when the view is clicked. Some handlers are null-checked before the call
 * and others are called directly.
 */
package app.list.rows;

import android.view.View;

import app.browse.rows.AddEntriesBrowseRow;
import app.browse.rows.EventListHeaderModel;
import app.browse.rows.EventListItemModel;
import app.recipe.detail.FullRecipePhotoSourceRatingRow;
import app.recipe.detail.FullRecipePrepTimeCookTimeRatingRow;
import app.recipe.detail.FullRecipePrepTimeCookTimeRow;
import app.recipe.detail.FullRecipeScaleServingsItem;
import app.recipe.detail.IngredientsHeaderItem;
import app.recipe.detail.PhotoScaleServingsItem;
import app.recipe.detail.RecipeSharingRequestToConfirmRow;
import app.recipe.detail.SimpleRecipeItem;
import app.recycler.ListItem;

public final class RowClickListener2 implements View.OnClickListener {
    public final ListItem target;
    public final int action;

    /**
     * The action code must match the target's class as the switch expects. Nothing checks this
     * here.
     */
    public RowClickListener2(ListItem target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Code 0 calls the ItemRow's state handler, and only when it is non-null.
                ItemRow itemRow = (ItemRow) target;
                if (itemRow.state != null)
                    itemRow.state.call();
                return;
            case 1:
                // Codes 1, 2 and 3 call firstAction, secondAction and thirdAction of a
                // ListItemDetailsRow. A null supplier turns the click into a no-op.
                ListItemDetailsRow listItemDetailsRow1 = (ListItemDetailsRow) target;
                if (listItemDetailsRow1.firstAction != null)
                    listItemDetailsRow1.firstAction.call();
                return;
            case 2:
                ListItemDetailsRow listItemDetailsRow2 = (ListItemDetailsRow) target;
                if (listItemDetailsRow2.secondAction != null)
                    listItemDetailsRow2.secondAction.call();
                return;
            case 3:
                ListItemDetailsRow listItemDetailsRow3 = (ListItemDetailsRow) target;
                if (listItemDetailsRow3.thirdAction != null)
                    listItemDetailsRow3.thirdAction.call();
                return;
            case 4:
                FolderSortListener folderSortListener = (FolderSortListener) target;
                // The FolderSortListener gets its own item passed back to clickHandler. This call
                // has no null check.
                folderSortListener.clickHandler.call(folderSortListener.item);
                return;
            case 5:
                // Codes 5 through 8 pick primaryEntries, secondaryEntries, tertiaryEntries and
                // quaternaryEntries of an AddEntriesBrowseRow, in that order, each only when
                // non-null.
                AddEntriesBrowseRow primaryRow = (AddEntriesBrowseRow) target;
                if (primaryRow.primaryEntries != null)
                    primaryRow.primaryEntries.call();
                return;
            case 6:
                AddEntriesBrowseRow secondaryRow = (AddEntriesBrowseRow) target;
                if (secondaryRow.secondaryEntries != null)
                    secondaryRow.secondaryEntries.call();
                return;
            case 7:
                AddEntriesBrowseRow tertiaryRow = (AddEntriesBrowseRow) target;
                if (tertiaryRow.tertiaryEntries != null)
                    tertiaryRow.tertiaryEntries.call();
                return;
            case 8:
                AddEntriesBrowseRow quaternaryRow = (AddEntriesBrowseRow) target;
                if (quaternaryRow.quaternaryEntries != null)
                    quaternaryRow.quaternaryEntries.call();
                return;
            case 9:
                EventListItemModel eventListItemModel = (EventListItemModel) target;
                if (eventListItemModel.listener != null)
                    eventListItemModel.listener.invoke(eventListItemModel.item, view);
                return;
            case 10:
                ((EventListHeaderModel) target).firstSection.call();
                return;
            case 11:
                EventListHeaderModel eventListHeaderModel = (EventListHeaderModel) target;
                if (eventListHeaderModel.secondSection != null)
                    eventListHeaderModel.secondSection.call();
                return;
            case 12:
                PhotoScaleServingsItem headerItem = (PhotoScaleServingsItem) target;
                if (headerItem.onServingsClick != null) {
                    // The servings handler receives the clicked view.
                    headerItem.onServingsClick.call(view);
                }
                return;
            case 13:
                ((PhotoScaleServingsItem) target).onPhotoClick.call();
                return;
            case 14:
                ((PhotoScaleServingsItem) target).onScaleClick.call();
                return;
            case 15:
                // Code 15 calls sourceData, code 16 calls ratingData and code 17 calls photoData
                // with the view, each only when non-null.
                FullRecipePhotoSourceRatingRow photoBindRow = (FullRecipePhotoSourceRatingRow) target;
                if (photoBindRow.sourceData != null) {
                    photoBindRow.sourceData.call();
                }
                return;
            case 16:
                FullRecipePhotoSourceRatingRow ratingBind2 = (FullRecipePhotoSourceRatingRow) target;
                if (ratingBind2.ratingData != null) {
                    ratingBind2.ratingData.call();
                }
                return;
            case 17:
                FullRecipePhotoSourceRatingRow sourceBind2 = (FullRecipePhotoSourceRatingRow) target;
                if (sourceBind2.photoData != null) {
                    sourceBind2.photoData.call(view);
                }
                return;
            case 18:
                ((FullRecipePrepTimeCookTimeRow) target).prepData.call();
                return;
            case 19:
                ((FullRecipePrepTimeCookTimeRow) target).cookData.call();
                return;
            case 20:
                ((FullRecipePrepTimeCookTimeRatingRow) target).prepData.call();
                return;
            case 21:
                ((FullRecipePrepTimeCookTimeRatingRow) target).cookData.call();
                return;
            case 22:
                // Code 22 is the only case on this row class that tolerates a null handler.
                FullRecipePrepTimeCookTimeRatingRow ratingRow = (FullRecipePrepTimeCookTimeRatingRow) target;
                if (ratingRow.ratingData != null) {
                    ratingRow.ratingData.call();
                }
                return;
            case 23:
                ((FullRecipeScaleServingsItem) target).ingredients.call();
                return;
            case 24:
                ((FullRecipeScaleServingsItem) target).steps.call();
                return;
            case 25:
                ((SimpleRecipeItem) target).action.call();
                return;
            case 26:
                IngredientsHeaderItem destinationHeader = (IngredientsHeaderItem) target;
                // Codes 26 and 27 skip silently when the header has no destination or scale
                // handler.
                if (destinationHeader.onChangeDestination != null) {
                    destinationHeader.onChangeDestination.call();
                }
                return;
            case 27:
                IngredientsHeaderItem scaleHeader = (IngredientsHeaderItem) target;
                if (scaleHeader.onScaleRecipe != null) {
                    scaleHeader.onScaleRecipe.call();
                }
                return;
            case 28:
                RecipeSharingRequestToConfirmRow recipeSharingRequestToConfirmRow = (RecipeSharingRequestToConfirmRow) target;
                // Accepting passes the row's requestLink to acceptHandler.
                recipeSharingRequestToConfirmRow.acceptHandler.call(recipeSharingRequestToConfirmRow.requestLink);
                return;
            default:
                // Every code not listed above lands here, including negatives and values above 28,
                // so an unexpected code declines a sharing request, or throws if the target is not
                // that row class.
                RecipeSharingRequestToConfirmRow recipeSharingRequestToConfirmRow1 = (RecipeSharingRequestToConfirmRow) target;
                recipeSharingRequestToConfirmRow1.declineHandler.call(recipeSharingRequestToConfirmRow1.requestLink);
        }
    }
}
