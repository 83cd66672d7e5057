/*
 * Receives the barcode scanner's activity result and the toolbar menu clicks for an
 * EditProductUpcFragment. A canceled result that carries the camera-permission-denied flag shows
 * an explanatory message. An OK result with a barcode string stores it as the fragment's edited
 * UPC and copies it into the UPC row's text field. The save menu item calls the fragment's
 * saveProductUpc.
 */
package app.ui.lists;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;

import helpers.FragmentUtils;

public final class BarcodeScanResultHandler
   implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
   public final EditProductUpcFragment owner;

   public BarcodeScanResultHandler(EditProductUpcFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onActivityResult(Object resultObject) {
      e.a_2 result = (e.a_2) resultObject;
      Intent data = result.getData();
      int resultCode = result.getResultCode();
      EditProductUpcFragment fragment = this.owner;
      // Result code 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK; any other code, or a result
      // without data, is ignored.
      if (resultCode == 0 && data != null) {
         if (data.getBooleanExtra("com.lorribex.anylist.camera_permission_denied", false)) {
            String title = fragment.getString(R.string.barcode_scanner_camera_permissions_required_title);
            String message = fragment.getString(R.string.barcode_scanner_camera_permissions_required_message);
            FragmentUtils.showMessage(title, message, fragment);
            return;
         }
      } else if (resultCode == -1 && data != null) {
         String barcode = data.getStringExtra("com.lorribex.anylist.barcode");
         if (barcode != null) {
            // The edited UPC is stored before the view lookup, so a save keeps the scanned value
            // even when the UPC row has no text field to update.
            fragment.editedUpc = barcode;
            BaseRowAdapter adapter = fragment.adapter;
            TextView view = adapter.findEditText("PRODUCT_UPC_FIELD_ROW", null);
            if (view != null) {
               view.setText(barcode);
            }
         }
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // Returning false for other items leaves them for other handlers, as the
      // OnMenuItemClickListener contract expects.
      if (item.getItemId() == R.id.save_menu_item) {
         this.owner.saveProductUpc();
         return true;
      }
      return false;
   }
}
