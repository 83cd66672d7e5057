/*
 * Collects a zipcode and looks up retailers for it. y0 hooks the adapter's text-change callback,
 * N0 attaches the rows, and J0 refreshes them, posts a delayed step and logs an analytics event.
 * searchRetailersByZipcode shows a modal spinner and starts the lookup on a background thread. The
 * lookup's outcome is handled by u, which receives a retailer list, or by f, which receives an
 * EMSException. Both hide the same spinner tag, then either push a RetailerPickerFragment or show
 * the no-results dialog.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.taltetor.ems_grocery_shopping.public_api.EMSException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import math.ThreadRunner;

import helpers.FragmentUtils;
import app.util2.KeyboardHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import a2.DelayedRunnable;
import app.tasks2.ViewPostRunnable;
import app.events.AnalyticsTracker;
import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.ToolbarConfig;
import app.ui.ConfirmDialogListener;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;

public final class RetailerZipcodeFragment extends RecyclerViewFragment implements ToolbarConfig, o5.e_2 {
    /**
     * Set per search in searchRetailersByZipcode and forwarded to the picker, so it reflects the
     * last zipcode searched.
     */
    public boolean isShowingAllRetailers;
    public final StepsRowsAdapter zipcodeAdapter = new StepsRowsAdapter(0);

    @Override // app.ui.ToolbarConfig
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    /**
     * Refreshes the adapter rows, then posts DelayedRunnable kind 19 to run 100 ms later. A null
     * analytics tracker ends in af.k_2.f and a NullPointerException from throw null.
     */
    @Override
    public final void J0() {
        super.J0();
        this.zipcodeAdapter.updateItems(true);
        ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 19), 100L);
        kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
        if (mixpanel == null) {
            af.k_2.f("mMixpanel");
            throw null;
        }
        mixpanel.h("connect to retailer - request zipcode", null);
    }

    /**
     * Configures a linear layout on the recycler view before attaching the zipcode adapter.
     */
    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        views.SignatureEncoder.setUpLinearLayout(1, recyclerView);
        recyclerView.setAdapter(this.zipcodeAdapter);
    }

    /**
     * A failed search is reported with the exception text, the spinner is hidden, and the user
     * sees the same dialog as for zero results.
     */
    @Override
    public final void f(EMSException eMSException) {
        eMSException.getClass();
        ErrorReporter.report(eMSException, "failure for retailer search! " + eMSException, null, 4);
        FragmentUtils.hideSpinner(this, "ALSearchingForRetailersModalSpinner", false);
        showNoRetailersDialog();
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    /**
     * JSONObject.put declares the checked JSONException; the catch rethrows it through sneakyThrow
     * because u declares nothing.
     */
    @Override
    public final void u(ArrayList arrayList) {
        try {
            Collection retailers;
            if (arrayList != null) {
                ArrayList filteredRetailers = new ArrayList<>();
                retailers = filteredRetailers;
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object retailer = arrayList.get(index);
                    index++;
                    // Keeps only retailers whose fulfilledBy is null or empty: [A(null), B("X"),
                    // C("")] becomes [A, C], so retailerCount is 2.
                    String label = ((app.sdk.DeliveryOptionData) retailer).fulfilledBy;
                    if (label != null && label.length() != 0) {
                        continue;
                    }
                    filteredRetailers.add(retailer);
                }
            } else {
                retailers = ne.r_2.C;
            }
            JSONObject properties = new JSONObject().put("retailerCount", retailers.size());
            if (properties != null) {
                properties.toString();
            }
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                af.k_2.f("mMixpanel");
                throw null;
            }
            mixpanel.h("connect to retailer - zipcode entered", properties);
            FragmentUtils.hideSpinner(this, "ALSearchingForRetailersModalSpinner", false);
            // A non-empty result opens the picker with the filtered list and the show-all flag; an
            // empty one falls through to showNoRetailersDialog.
            if (!retailers.isEmpty()) {
                ArrayList retailerList = new ArrayList<>(retailers);
                boolean showingAllRetailers = this.isShowingAllRetailers;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("com.lorribex.anylist.retailers", retailerList);
                bundle.putBoolean("com.lorribex.anylist.is_showing_all_retailers", showingAllRetailers);
                RetailerPickerFragment retailerPickerFragment = new RetailerPickerFragment();
                retailerPickerFragment.Y0(bundle);
                NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
                navigationFragment.getClass();
                navigationFragment.pushFragment(retailerPickerFragment, true);
                return;
            }
            showNoRetailersDialog();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Binds zipcodeTextChanged(CharSequence, int, int, int) on this fragment as the adapter's
     * payload through ListFunctionAdapter.
     */
    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.online_shopping_enter_zipcode_title);
        ListFunctionAdapter textChangedListener = new ListFunctionAdapter(4, this, RetailerZipcodeFragment.class, "zipcodeTextChanged", "zipcodeTextChanged(Ljava/lang/CharSequence;III)V", 0,
                0);
        StepsRowsAdapter adapter = this.zipcodeAdapter;
        adapter.getClass();
        adapter.payload = textChangedListener;
    }

    /**
     * The spinner tag must match the one hidden in u and f, or the spinner stays up.
     * isShowingAllRetailers is set before the background task starts so that u reads this search's
     * value: "99999" sets it true, any other string false.
     */
    public final void searchRetailersByZipcode(String str) {
        Integer textFieldId = R.id.text_field;
        EditText findFieldView = this.zipcodeAdapter.findEditText("EnterZipcodeZipcodeRow", textFieldId);
        if (findFieldView != null) {
            KeyboardHelper.hideKeyboard(findFieldView);
        }
        String string = l0(R.string.searching_for_retailers_spinner_message);
        string.getClass();
        FragmentUtils.showSpinner(this, "ALSearchingForRetailersModalSpinner", string, null);
        this.isShowingAllRetailers = af.k_2.a(str, "99999");
        ThreadRunner.runOnBackground(new ViewPostRunnable(10, str, this));
    }

    /** The retailer search reports back to this screen (ViewPostRunnable kind 10). */
    public final o5.e_2 getSessionCallback() {
        return this;
    }

    /**
     * Offers a show-all action (ConfirmDialogListener kind 4) and a cancel that uses
     * DismissDialogListener 0.
     */
    public final void showNoRetailersDialog() {
        w3.n_2 dialogBuilder = new w3.n_2(U0());
        me.i appLabel = ResourceStrings.appLabel;
        String dialogTitle = ResourceStrings.getStringById(R.string.no_retailer_results_for_zipcode_title);
        h.d_2 params = (h.d_2) dialogBuilder.Y;
        params.d = dialogTitle;
        params.f = ResourceStrings.getStringById(R.string.no_retailer_results_for_zipcode_message);
        dialogBuilder.k(ResourceStrings.getStringById(R.string.show_all_retailers_button_title), new ConfirmDialogListener(this, 4));
        dialogBuilder.g(ResourceStrings.getStringById(R.string.cancel), new DismissDialogListener(0));
        dialogBuilder.c().show();
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
