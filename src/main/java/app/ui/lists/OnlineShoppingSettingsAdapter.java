/*
 * Builds the rows of the online-shopping settings screen and handles clicks on its retailer
 * buttons. buildRows always starts with an enable toggle. When online shopping is disabled it adds
 * only an explanatory footer. When a current retailer exists it adds a header, a retailer row, a
 * footer and a change button. Otherwise it adds a footer and a select-initial-retailer button. The
 * toggle calls back into onEnableOnlineShoppingSwitchChangedListener, and both retailer buttons
 * call changeRetailerListener.
 */
package app.ui.lists;

import android.view.ViewGroup;

import app.core.Accounts;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.SelectRetailerRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.events.AnalyticsTracker;
import app.search.ResourceStrings;
import app.sdk.DeliveryOptionData;
import app.refs.FlagHolder;
import runtime.ResultHolder;
import app.tasks2.ViewPostRunnable;
import com.lorribex.anylist.R;
import app.recycler.BaseRowAdapter;
import lazy.LazyValue;
import math.ThreadRunner;
import accessory.ToggleSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OnlineShoppingSettingsAdapter extends BaseRowAdapter {

    public ListActionHandler2 enableSwitchListener;
    public ActionDispatcher changeRetailerListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Retailer rows get a BasicRow holder; every other view type is left to the base adapter.
        if (viewType == SelectRetailerRow.viewType) {
            return new BasicRow(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        // This spacing is passed to the footer on the disabled and select-initial paths; the
        // change-retailer footer passes null instead.
        Integer footerSpacing = 40;
        ArrayList rows = new ArrayList<>();
        boolean disabled = Accounts.isOnlineShoppingDisabled();
        FlagHolder hasRetailer = new FlagHolder();
        ResultHolder currentRetailer = new ResultHolder();
        // The runnable is handed both holders to fill, and the branches below read hasRetailer and
        // currentRetailer after this call.
        ThreadRunner.run(new ViewPostRunnable(9, currentRetailer, hasRetailer));
        LazyValue appLabel = ResourceStrings.appLabel;
        String enableTitle = ResourceStrings.getStringById(R.string.online_shopping_enable_title);
        ListActionHandler2 switchListener = new ListActionHandler2(1, this, OnlineShoppingSettingsAdapter.class,
                "onEnableOnlineShoppingSwitchChangedListener",
                "onEnableOnlineShoppingSwitchChangedListener(Z)V", 0, 0, 13);
        // The toggle is on exactly when online shopping is not disabled, and it reports changes to
        // the listener method named above.
        ToggleSetting toggle = new ToggleSetting(!disabled, switchListener);
        rows.add(new ButtonListItem("EnabledOnlineShoppingRow", enableTitle, null, null, null, false, false, false,
                false, toggle, null, null, 0, null, null, 0, 523772));
        // With online shopping disabled no retailer rows are built, so the screen holds just the
        // toggle and this footer.
        if (disabled) {
            CharSequence footer = ResourceStrings.getCharSequence(R.string.online_shopping_disabled_footer_text);
            rows.add(new TextRowItem2("ExplanationFooterRow", footer, footerSpacing, 0, 244));
            return rows;
        }
        if (hasRetailer.flag) {
            CharSequence header = ResourceStrings.getCharSequence(R.string.online_shopping_change_retailer_header_text);
            rows.add(new TextRowItem2("CurrentRetailerHeaderRow", header, null, 0, 252));
            Object retailer = currentRetailer.value;
            // The retailer row is skipped when no retailer was stored or its name is null or
            // empty; the header, footer and change button still appear.
            if (retailer != null) {
                String name = ((DeliveryOptionData) retailer).name;
                if (name != null && name.length() != 0) {
                    DeliveryOptionData info = (DeliveryOptionData) currentRetailer.value;
                    rows.add(new SelectRetailerRow(info, false, 8));
                }
            }
            CharSequence footer = ResourceStrings.getCharSequence(R.string.online_shopping_change_retailer_footer_text);
            rows.add(new TextRowItem2("ExplanationFooterRow", footer, null, 0, 252));
            String buttonTitle = ResourceStrings.getStringById(R.string.change_retailer_button_title);
            rows.add(new TextRowItem("ChangeRetailerRow", buttonTitle, null, null, true, false, 380));
            return rows;
        }
        CharSequence footer = ResourceStrings.getCharSequence(R.string.online_shopping_select_initial_retailer_footer_text);
        rows.add(new TextRowItem2("ExplanationFooterRow", footer, footerSpacing, 0, 244));
        String buttonTitle = ResourceStrings.getStringById(R.string.select_initial_retailer_button_title);
        rows.add(new TextRowItem("SelectInitialRetailerRow", buttonTitle, null, null, true, false, 380));
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        String identifier = holder.getItemData().getIdentifier();
        // Only the two retailer buttons react, so clicks on the toggle or on text rows end here.
        if (!Objects.equals(identifier, "SelectInitialRetailerRow") && !Objects.equals(identifier, "ChangeRetailerRow")) {
            return;
        }

        // The listener is invoked without a null check, so it must be assigned before any retailer
        // button can be clicked. After it runs, the "shop online - switch service" event is
        // recorded.
        ActionDispatcher listener = this.changeRetailerListener;
        listener.invoke();
        kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
        mixpanel.h("shop online - switch service", null);
    }
}
