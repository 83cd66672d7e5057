/*
 * Shows the meal-plan iCalendar subscription setting as a recycler list backed by
 * ICalendarSubscriptionSection. During creation it gets a FragmentStateViewModel from a provider
 * keyed by the class's qualified name and attaches the shared observer to its state holder. Once
 * the view exists, it wires the adapter's switch, copy-link and help callbacks to this fragment.
 * The rows are rebuilt with updateItems(true) both in J0 and whenever accountInfoDidChange runs.
 * Copy-link puts the account's feed address on the clipboard, and help opens a help article.
 */
package app.recipe.ui;

import app.util2.AppLog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import account.AccountInfoChangedEvent;
import account.CurrentUser;
import app.anylist.api.ApiClient;
import app.crypto.GroceryLogger;
import app.events.EventBusHolder;
import app.mealplan.ActionFunction2;
import app.ui.HelpArticleFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import views.SignatureEncoder;
import e7.m8_2;

public final class MealPlanICalendarFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Created with the fragment and attached to the view model's state holder in y0.
     */
    public final ResultObserver observer = new ResultObserver(this, 7);
    /**
     * Assigned in y0 only when the class has a qualified name; otherwise it stays null.
     */
    public FragmentStateViewModel viewModel;
    public final ICalendarSubscriptionSection adapter = new ICalendarSubscriptionSection();

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        // Rebuilds the rows each time J0 runs, which is the same refresh that accountInfoDidChange
        // performs.
        this.adapter.updateItems(true);
    }

    @Override
    public final boolean popBackStack() {
        // Returning true marks the back press as handled after navigating back.
        navigateBack();
        return true;
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        // These callbacks are bound by method name and signature strings. Renaming
        // copyCalendarLink, showHelp or the switch handler means updating these strings as well.
        this.adapter.switchListener = new ActionFunction2(1, this, MealPlanICalendarFragment.class, "onChangeICalendarEnabled", "onChangeICalendarEnabled(Z)V", 0, 0, 26);
        this.adapter.copyLinkListener = new ActionListener(0, this, MealPlanICalendarFragment.class, "copyCalendarLink", "copyCalendarLink()V", 0, 0, 10);
        this.adapter.showHelpListener = new ActionListener(0, this, MealPlanICalendarFragment.class, "showHelp", "showHelp()V", 0, 0, 11);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.meal_plan_icalendar_subscription_setting_title);
        androidx.lifecycle.z0_2 store = t();
        androidx.lifecycle.x0_2 factory = g0();
        rc.g1_2 provider = e.e_2.p(factory, store, factory, k());
        af.f_2 modelClass = af.s_2.a(FragmentStateViewModel.class);
        // The key is the default-key prefix plus the qualified class name, so lookups for this
        // class in the same store return one instance. A null name only logs, and no observer is
        // attached.
        String qualifiedName = m8_2.a(modelClass);
        if (qualifiedName != null) {
            (this.viewModel = (FragmentStateViewModel) provider.i(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).stateHolder.e(this, this.observer);
            return;
        }
        AppLog.logError("Local and anonymous classes can not be ViewModels");
    }

    @dh.j_2
    public final void accountInfoDidChange(AccountInfoChangedEvent event) {
        event.getClass();
        this.adapter.updateItems(true);
    }

    /** Copy Calendar Link: the address of the account's feed (its iCalendar id on the API host) goes to the clipboard. */
    public final void copyCalendarLink() {
        // The path ends with the account's iCalendar id and ".ics", and buildUrl on the
        // authenticated client adds the host.
        String link = ApiClient.authenticatedClient.buildUrl("/data/meal-planning-calendar/icalendar/"
                + CurrentUser.getAccountInfo().getIcalendarId() + ".ics");
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the setting title string, and the link is stored as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(l0(R.string.meal_plan_icalendar_subscription_setting_title), link));
    }

    /** How to Subscribe: the help article on subscribing to the feed. */
    public final void showHelp() {
        Bundle bundle = new Bundle();
        // The article path and the "settings" campaign are passed as bundle extras to
        // HelpArticleFragment.
        bundle.putString("com.lorribex.anylist.help_article_path", "/articles/meal-plan-calendar-subscription/");
        bundle.putString("com.lorribex.anylist.utm_campaign", "settings");
        a1(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), af.s_2.a(HelpArticleFragment.class), bundle), null);
    }
}
