/*
 * Shows delivery retailers from the fragment arguments and reports the user's choice back as the
 * activity result. y0 loads the retailer list and the show-all flag into retailerAdapter, N0 wires
 * retailer rows to onClickRetailer and the show-all row to onClickShowAllRetailers, and
 * connectRetailer records an analytics event and finishes with the chosen retailer. As the o5.e_2
 * callback, u receives the results of a search for all retailers and pushes a new picker with
 * them, while f handles a failed search; both first hide the searching spinner. In dark mode the
 * screen is drawn with night mode switched off.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.taltetor.ems_grocery_shopping.public_api.EMSException;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.events.AnalyticsTracker;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import helpers.DarkModeUtils;
import app.sdk.DeliveryOptionData;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public final class RetailerPickerFragment extends RecyclerViewFragment implements ToolbarConfig, o5.e_2 {
    /**
     * Starts with ne.r_2.C as its data until y0 replaces it with the argument list.
     */
    public final EditorRowsAdapter retailerAdapter;

    public RetailerPickerFragment() {
        EditorRowsAdapter rows = new EditorRowsAdapter(1);
        rows.data = ne.r_2.C;
        this.retailerAdapter = rows;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void J0() {
        super.J0();
        this.retailerAdapter.updateItems(true);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        ALRecyclerView rawRecyclerView = getRecyclerView();
        views.SignatureEncoder.configureLayout(1, rawRecyclerView);
        EditorRowsAdapter rowsVar = this.retailerAdapter;
        rawRecyclerView.setAdapter(rowsVar);
        ListActionHandler2 retailerActionHandler = new ListActionHandler2(1, this, RetailerPickerFragment.class, "onClickRetailer", "onClickRetailer(Lcom/taltetor/ems_grocery_shopping/public_api/EMSRetailerInfo;)V", 0, 0, 15);
        rowsVar.getClass();
        rowsVar.callback = retailerActionHandler;
        rowsVar.listener = new ActionDispatcher(0, this, RetailerPickerFragment.class, "onClickShowAllRetailers", "onClickShowAllRetailers()V", 0, 0, 3);
    }

    public final void connectRetailer(DeliveryOptionData retailerInfo) {
        kc.o_2 mixpanel;
        String str;
        try {
            // A null retailer ends the picker with result code 0 (RESULT_CANCELED) and no extras.
            if (retailerInfo == null) {
                S0().setResult(0);
                FragmentUtils.dismiss(this);
                return;
            }
            JSONObject jsonPut = new JSONObject().put("retailer", retailerInfo.name);
            if (jsonPut != null) {
                jsonPut.toString();
            }
            mixpanel = AnalyticsTracker.mixpanel;
            // If no analytics tracker is set, af.k_2.f is called with the field name and the
            // method ends by throwing before any result is set; the catch below rethrows that
            // unchanged.
            if (mixpanel == null) {
                str = "mMixpanel";
                af.k_2.f(str);
                throw null;
            }
            mixpanel.h("connect to retailer", jsonPut);
            Intent intent = new Intent();
            // The chosen retailer is sent as a Parcelable extra with result code -1 (RESULT_OK).
            intent.putExtra("com.lorribex.anylist.connected_retailer", retailerInfo);
            S0().setResult(-1, intent);
            FragmentUtils.dismiss(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Override
    public final Context getThemedContext() {
        if (!DarkModeUtils.isDarkMode(U0())) {
            return super.getThemedContext();
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(super.getThemedContext(), 0);
        // Example: a night-mode normal UI has uiMode 0x21; masking with 0xf keeps 0x01 and OR-ing
        // 0x10 gives 0x11, the same type with night turned off. The override applies only to the
        // returned wrapper, not to the app resources it was read from.
        Configuration configuration = new Configuration();
        AnyListApp anyListApp = AnyListApp.instance;
        // Keeps the UI mode type but forces the non-night mode.
        configuration.uiMode = anyListApp.getResources().getConfiguration().uiMode & 0xf | 0x10;
        wrapper.applyOverrideConfiguration(configuration);
        return wrapper;
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = l0(R.string.online_shopping_select_retailer_title);
        ArrayList parcelableArrayListC = null;
        Bundle bundle2 = (Bundle) this.n0;
        if (bundle2 != null) {
            // API 34 and later use the type-checked overload, older versions use the untyped one,
            // and a missing list becomes empty so the adapter never receives null here.
            if (Build.VERSION.SDK_INT >= 34) {
                parcelableArrayListC = bundle2.getParcelableArrayList("com.lorribex.anylist.retailers", DeliveryOptionData.class);
            } else {
                parcelableArrayListC = bundle2.getParcelableArrayList("com.lorribex.anylist.retailers");
            }
        }
        if (parcelableArrayListC == null) {
            parcelableArrayListC = new ArrayList();
        }
        Bundle bundle3 = (Bundle) this.n0;
        // The show-all flag defaults to false; pickers pushed by u set it to true, and it becomes
        // the adapter's showNote.
        boolean z = bundle3 != null ? bundle3.getBoolean("com.lorribex.anylist.is_showing_all_retailers", false) : false;
        EditorRowsAdapter rowsVar = this.retailerAdapter;
        rowsVar.getClass();
        rowsVar.data = parcelableArrayListC;
        rowsVar.showNote = z;
    }

    public final void showConnectionError(String shortLabel) {
        kc.o_2 mixpanel;
        String str;
        mixpanel = AnalyticsTracker.mixpanel;
        if (mixpanel == null) {
            str = "mMixpanel";
            af.k_2.f(str);
            throw null;
        }
        mixpanel.h("connect to retailer - connection failed", null);
        // The reported exception message is the label, or "null" when the label is absent, whereas
        // the dialog message uses an empty string for a null label.
        ErrorReporter.reportError(new RuntimeException(String.valueOf(shortLabel)), "onRetailerNotFoundError", null, 4);
        w3.n_2 listDialogBuilder = new w3.n_2(U0());
        h.d_2 alertParams = (h.d_2) listDialogBuilder.Y;
        me.i lazyResources = ResourceStrings.lazyResources;
        alertParams.d = ResourceStrings.getString(R.string.service_connection_error_title);
        alertParams.f = ResourceStrings.getFormattedString(new Object[]{shortLabel != null ? shortLabel : ""}, R.string.service_connection_error_message);
        listDialogBuilder.k(ResourceStrings.getString(R.string.ok), new RetailerDialogClickListener(this, 1));
        listDialogBuilder.c().show();
    }

    public final void showNoRetailersAlert() {
        w3.n_2 listDialogBuilder = new w3.n_2(U0());
        me.i lazyResources = ResourceStrings.lazyResources;
        String title = ResourceStrings.getString(R.string.no_retailer_results_title);
        h.d_2 alertParams = (h.d_2) listDialogBuilder.Y;
        alertParams.d = title;
        alertParams.f = ResourceStrings.getString(R.string.no_retailer_results_message);
        listDialogBuilder.k(ResourceStrings.getString(R.string.ok), new DismissDialogListener(0));
        listDialogBuilder.c().show();
    }

    @Override
    public final void u(ArrayList arrayList) {
        Collection collection;
        // The spinner is hidden before either outcome, including when the list is null.
        FragmentUtils.hideSpinner(this, "ALSearchingForAllRetailersModalSpinner", false);
        if (arrayList == null) {
            collection = ne.r_2.C;
        } else {
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                String str = ((DeliveryOptionData) obj).fulfilledBy;
                // Only retailers with a null or empty fulfilledBy are kept. For example, three
                // results where one has fulfilledBy set push a picker with the other two.
                if (str == null || str.length() == 0) {
                    arrayList2.add(obj);
                }
            }
            collection = arrayList2;
        }
        if (!collection.isEmpty()) {
            // The kept retailers are copied into a new ArrayList for the Parcelable list argument,
            // and the new picker is pushed onto the navigation fragment.
            ArrayList arrayList3 = new ArrayList(collection);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.lorribex.anylist.retailers", arrayList3);
            bundle.putBoolean("com.lorribex.anylist.is_showing_all_retailers", true);
            RetailerPickerFragment retailerPickerFragment = new RetailerPickerFragment();
            retailerPickerFragment.Y0(bundle);
            NavigationFragment navigationFragmentF = FragmentUtils.getNavigationFragment(this);
            navigationFragmentF.getClass();
            navigationFragmentF.pushFragment(retailerPickerFragment, true);
            return;
        }
        // A null or fully filtered result is reported and answered with the no-retailers alert
        // instead of an empty picker.
        ErrorReporter.reportError(new RuntimeException("found no retailers when trying to show all retailers?!"), null, null, 6);
        showNoRetailersAlert();
    }

    @Override
    public final void f(EMSException e) {
        e.getClass();
        // A failed search is reported with the exception and then handled like an empty result.
        ErrorReporter.reportError(e, "failure for retailer search! " + e, null, 4);
        FragmentUtils.hideSpinner(this, "ALSearchingForAllRetailersModalSpinner", false);
        showNoRetailersAlert();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
