/*
 * Edits a product UPC and returns it to the hosting activity. y0 takes the original value from the
 * arguments, plus an edited copy restored from saved state when there is one. J0 pushes the edited
 * value into a RowBuilder adapter, whose callbacks N0 wires back to this fragment by method name.
 * Leaving with an unchanged value ends with RESULT_CANCELED, while a changed value brings up a
 * dialog to save, discard or cancel. Saving accepts only digits after stripping. Every method that
 * reads the two values stops with a thrown exception if y0 has not set them.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.search.TextFilter;
import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.util.regex.Pattern;

public final class EditProductUpcFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final RowBuilder adapter;

    public final q2.t_2 scanLauncher;
    /**
     * Compared with originalUpc in popBackStack to decide whether to prompt, and saved across
     * recreation by K0.
     */
    public String editedUpc;
    public String originalUpc;
    /**
     * True only while saveProductUpc runs.
     */
    public boolean isSaving;

    public EditProductUpcFragment() {
        this.adapter = new RowBuilder(0);
        f.a_2 contract = new f.a_2(2);
        // The launcher is registered while the fragment is constructed, and a
        // BarcodeScanResultHandler receives the scan result.
        this.scanLauncher = (q2.t_2) Q0(new BarcodeScanResultHandler(this), contract);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 23));
        toolbar.inflateMenu(R.menu.save_menu_item);
        // Menu clicks, including save, go to a second BarcodeScanResultHandler instance.
        toolbar.setOnMenuItemClickListener(new BarcodeScanResultHandler(this));
        BaseBundle arguments = this.n0;
        // The subtitle comes from the arguments and is cleared when there are none.
        toolbar.setSubtitle(arguments != null ? arguments.getString("com.lorribex.anylist.subtitle") : null);
    }

    @Override
    public final void J0() {
        super.J0();
        String str = this.editedUpc;
        if (str == null) {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
        RowBuilder sectionAdapter = this.adapter;
        // Copies the edited value into the adapter on every J0 call, so the row shows the latest
        // edit. A non-empty value then posts focus task mode 0 to the list.
        sectionAdapter.firstValue = str;
        sectionAdapter.updateItems(true);
        String str2 = this.editedUpc;
        if (str2 == null) {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
        if (str2.length() > 0) {
            getRecyclerView().post(new DelayedFocusTask(this, 0));
        }
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        // Hides the keyboard and saves the edited value under the same key the arguments use, so
        // y0 can restore it after recreation.
        FragmentUtils.hideKeyboard(this, true);
        String upc = this.editedUpc;
        if (upc != null) {
            outState.putString("com.lorribex.anylist.product_upc", upc);
        } else {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        view.getClass();
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.applyLayout(1, recyclerView);
        RowBuilder sectionAdapter = this.adapter;
        recyclerView.setAdapter(sectionAdapter);
        view.setFocusableInTouchMode(true);
        // The adapter's three callbacks are bound by method name and descriptor to
        // didChangeProductUPC, productUPCFieldDidEndEditing and showBarcodeScanner on this
        // fragment.
        sectionAdapter.secondValue = new ListActionHandler2(1, this, EditProductUpcFragment.class, "didChangeProductUPC", "didChangeProductUPC(Ljava/lang/String;)V", 0, 0, 16);
        sectionAdapter.thirdValue = new ActionDispatcher(0, this, EditProductUpcFragment.class, "productUPCFieldDidEndEditing", "productUPCFieldDidEndEditing()V", 0, 0, 4);
        sectionAdapter.dateFormat = new ActionDispatcher(0, this, EditProductUpcFragment.class, "showBarcodeScanner", "showBarcodeScanner()V", 0, 0, 5);
    }

    @Override
    public final boolean popBackStack() {
        String str = this.originalUpc;
        if (str == null) {
            af.k_2.f("mOriginalProductUPC");
            throw null;
        }
        String str2 = this.editedUpc;
        if (str2 == null) {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
        // Values are compared with af.k_2.a. A difference shows the three-button dialog and keeps
        // the screen open, and both paths return true.
        if (!af.k_2.a(str, str2)) {
            Context contextU0 = U0();
            String strL0 = l0(R.string.save_product_upc_alert_msg);
            strL0.getClass();
            me.i lazyResources = ResourceStrings.lazyResources;
            String cancel = ResourceStrings.getStringById(R.string.cancel);
            String strL02 = l0(R.string.save_changes);
            strL02.getClass();
            String strL03 = l0(R.string.discard_changes);
            strL03.getClass();
            w3.n_2 materialAlertDialogBuilder = new w3.n_2(contextU0);
            h.d_2 alertParams = (h.d_2) materialAlertDialogBuilder.Y;
            alertParams.d = null;
            alertParams.f = strL0;
            materialAlertDialogBuilder.h(cancel, null);
            materialAlertDialogBuilder.k(strL02, new DismissClickListener(this, 0));
            materialAlertDialogBuilder.g(strL03, new DismissClickListener(this, 1));
            h.h_2 alertDialogCreate = materialAlertDialogBuilder.c();
            alertDialogCreate.show();
            // -2 and -1 are the dialog's negative and positive buttons. The negative one is tinted
            // red, and both are made bold with StyleSpan(1), which is Typeface.BOLD.
            TextView textViewGetButton = alertDialogCreate.d(-2);
            if (textViewGetButton != null) {
                textViewGetButton.setTextColor(contextU0.getColor(R.color.deleteRedColor));
            }
            SpannableString spannableString = new SpannableString(textViewGetButton.getText());
            spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 18);
            textViewGetButton.setText(spannableString);
            TextView textViewGetButton2 = alertDialogCreate.d(-1);
            SpannableString spannableString2 = new SpannableString(textViewGetButton2.getText());
            spannableString2.setSpan(new StyleSpan(1), 0, spannableString2.length(), 18);
            textViewGetButton2.setText(spannableString2);
            return true;
        }
        // An unchanged value closes with result 0 (RESULT_CANCELED), so the caller sees no edit.
        S0().setResult(0);
        FragmentUtils.finishFragment(this);
        return true;
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        // The original value is the argument when present, otherwise empty. The edited value comes
        // from saved state when there is one (empty if the key is absent), otherwise from the
        // original. An argument of 123 with no saved state sets both to 123.
        String upc = "";
        BaseBundle arguments = this.n0;
        if (arguments == null) {
            upc = "";
        } else {
            String string = arguments.getString("com.lorribex.anylist.product_upc");
            if (string != null) {
                upc = string;
            }
        }
        this.originalUpc = upc;
        if (savedInstanceState != null) {
            String string2 = savedInstanceState.getString("com.lorribex.anylist.product_upc", "");
            string2.getClass();
            upc = string2;
        }
        this.editedUpc = upc;
        this.title = l0(R.string.edit_product_upc_title);
        String str = this.editedUpc;
        if (str == null) {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
        // An empty value posts focus task mode 1 on the main looper after 750 ms.
        if (str.length() == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedFocusTask(this, 1), 750L);
        }
    }

    public final void saveProductUpc() {
        this.isSaving = true;
        FragmentUtils.hideKeyboard(this, true);
        String str = this.editedUpc;
        if (str == null) {
            af.k_2.f("mEditedProductUPC");
            throw null;
        }
        Object lazyPattern = TextFilter.primaryStrip;
        // Only the stripped text is checked and returned. The pattern allows zero or more digits,
        // so an empty field passes and returns an empty UPC. A stripped value with any non-digit,
        // such as 0123A, shows the invalid UPC alert instead.
        String strFilter = SearchUtils.stripPrimaryPattern(str, "");
        Pattern pattern = Pattern.compile("^[0-9]*$");
        pattern.getClass();
        if (pattern.matcher(strFilter).matches()) {
            Intent intent = new Intent();
            intent.putExtra("com.lorribex.anylist.product_upc", strFilter);
            Activity activityS0 = S0();
            // Returns RESULT_OK with the stripped UPC, then finishes the activity.
            activityS0.setResult(-1, intent);
            activityS0.finish();
        } else {
            String strL0 = l0(R.string.invalid_upc_alert_title);
            strL0.getClass();
            String strL02 = l0(R.string.invalid_upc_alert_message);
            strL02.getClass();
            DialogHelper.showAlert(U0(), strL0, strL02, new InvalidUpcAlertAction(this, 0));
        }
        // isSaving goes back to false on both paths, including after finish().
        this.isSaving = false;
    }
}
