package a2;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.mealplan.EditCalendarEventItemFragment;
import app.mealplan.EditLabelFragment;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.MealPlanNotesPromoFragment;
import app.recycler.BaseRowAdapter;
import app.ui.ResetPasswordFragment;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.EditFilterFragment;
import app.ui.lists.FolderEditorFragment;
import app.ui.lists.ListSettingsFragment;
import app.ui.lists.RetailerZipcodeFragment;
import app.ui.lists.StoreEditFragment;
import app.util2.KeyboardHelper;
import helpers.FragmentUtils;

/**
 * Work posted to run a moment later, chosen by kind: most kinds put the cursor in the owner's name
 * field once its rows are laid out.
 */
public final class DelayedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The screen's list is gone, so the screen closes.
                FragmentUtils.dismiss((androidx.fragment.app.Fragment) owner);
                break;
            case 6:
                KeyboardHelper.showKeyboard(((ResetPasswordFragment) owner).binding.inputField);
                break;
            case 7:
                // The status bezel's display time is over.
                ((DialogFragment) owner).dismissAllowingStateLoss();
                break;
            case 12:
                // The carousel's size changed, so its keylines are worked out again.
                ((CarouselLayoutManager) owner).requestLayout();
                break;
            case 13:
                focusIfEmpty(((ListSettingsFragment) owner).adapter, "LIST_NAME_ROW");
                break;
            case 14:
                BaseRowAdapter.focusRow(((EditFilterFragment) owner).filterAdapter, "FILTER_NAME_ROW");
                break;
            case 15:
                focusIfEmpty(((CategoryEditFragment) owner).categoryAdapter, "CUSTOM_CATEGORY_NAME_ROW");
                break;
            case 16:
                BaseRowAdapter.focusRow(((CategoryGroupEditFragment) owner).categoryAdapter, "CATEGORY_NAME_ROW");
                break;
            case 17:
                BaseRowAdapter.focusRow(((FolderEditorFragment) owner).folderAdapter, "FOLDER_NAME_ROW");
                break;
            case 18:
                focusIfEmpty(((StoreEditFragment) owner).mStoreListAdapter, "STORE_NAME_ROW");
                break;
            case 19:
                BaseRowAdapter.focusRow(((RetailerZipcodeFragment) owner).zipcodeAdapter, "EnterZipcodeZipcodeRow");
                break;
            case 23:
                BaseRowAdapter.focusRow(((EditCalendarEventItemFragment) owner).itemAdapter, "TitleRow");
                break;
            case 24:
                // The search field in the navigation bar takes the keyboard on the first resume.
                KeyboardHelper.showKeyboard((View) owner);
                break;
            case 25: {
                // New search results are shown from the top.
                MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) owner;
                if (fragment.isBound()) {
                    fragment.getRecyclerView().scrollToPosition(0);
                }
                break;
            }
            case 20: {
                // "Show all retailers": the search runs for the zipcode that stands for every
                // retailer, and its result goes back to the picker, which hides its spinner.
                app.ui.lists.RetailerPickerFragment picker = (app.ui.lists.RetailerPickerFragment) owner;
                app.sdk.SigningConfig.runSeries("99999", picker, picker);
                break;
            }
            case 26:
                BaseRowAdapter.focusRow(((EditLabelFragment) owner).adapter, "LabelNameRow");
                break;
            case 27: {
                // The notes search's new results are shown from the top.
                MealPlanNotesPromoFragment fragment = (MealPlanNotesPromoFragment) owner;
                if (fragment.isBound()) {
                    fragment.getRecyclerView().scrollToPosition(0);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Focuses the row's field only while it is still empty, as on a screen that creates a new one. */
    private static void focusIfEmpty(BaseRowAdapter adapter, String identifier) {
        EditText editText = adapter.findEditText(identifier, null);
        if (editText == null || editText.length() == 0) {
            BaseRowAdapter.focusRow(adapter, identifier);
        }
    }
}
