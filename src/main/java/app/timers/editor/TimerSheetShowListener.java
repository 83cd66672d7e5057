/*
 * When the timer editor's dialog is shown, styles and sizes its bottom sheet, then asks the editor
 * to update its cancelability. It returns early if the editor has no context or the dialog is not
 * a BottomSheetDialog. A missing sheet view skips only the styling. The sheet gets the editor
 * surface colour, wraps its content and opens expanded, with its height capped in landscape.
 */
package app.timers.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorribex.anylist.R;

public final class TimerSheetShowListener implements DialogInterface.OnShowListener
{
    public final TimerEditorFragment editor;

    public TimerSheetShowListener(TimerEditorFragment editor)
    {
        this.editor = editor;
    }

    @Override
    public final void onShow(DialogInterface dialog)
    {
        Context context;
        BottomSheetDialog styledDialog;
        View bottomSheet;
        BottomSheetBehavior sheetBehavior;
        DisplayMetrics displayMetrics;
        int dialogWidth;
        int screenHeight;
        int maxSheetHeight;

        context = editor.getContext();
        if (context == null) return;

        styledDialog = (dialog instanceof BottomSheetDialog)
                ? (BottomSheetDialog) dialog
                : null;
        if (styledDialog == null) return;

        bottomSheet = styledDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null)
        {
            bottomSheet.setBackgroundColor(
                    context.getColor(R.color.timerEditorSurface));

            sheetBehavior = BottomSheetBehavior.from(bottomSheet);
            displayMetrics = context.getResources().getDisplayMetrics();
            dialogWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            // Wider than tall counts as landscape. Example: 2400 by 1080 pixels gives a cap of
            // (int)(1080 × 0.85) = 918.
            if (dialogWidth > screenHeight)
            {
                // In landscape the sheet is limited to 85% of the screen height
                maxSheetHeight = (int) ((double) screenHeight * 0.85);
                bottomSheet.getLayoutParams().height = -2; // WRAP_CONTENT
                sheetBehavior.setMaxHeight(maxSheetHeight);
                sheetBehavior.setMaxHeight(maxSheetHeight);
            }
            else
            {
                bottomSheet.getLayoutParams().height = -2; // WRAP_CONTENT
                // -1 leaves the sheet with no height cap in portrait.
                sheetBehavior.setMaxHeight(-1);
            }

            // 3 is BottomSheetBehavior.STATE_EXPANDED.
            sheetBehavior.setState(3);
        }

        // Runs even when the sheet view was not found.
        editor.updateCancelability();
    }
}
