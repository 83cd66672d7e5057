/*
 * Lets the user pick a list theme and shows a live preview of it. The binding exists from
 * onCreateView until onDestroyView, and onViewCreated binds the ThemePickerSection adapter's
 * clicks to fragment methods by name. The fragment is on the event bus only while resumed. Each
 * resume, list-settings change or subscription change calls updateThemePreview, which updates the
 * adapter with premium state, the dark flag and the selected and custom themes, then updates the
 * child preview fragment. isDark comes from a required argument in onCreate.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.lists.ListThemePreviewFragment;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import databinding.MealPlanAddEntriesBinding;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import androidx.fragment.app.Fragment;
import lazy.LazyValue;
import logging.Logger2;
import app.list.rows.ThemePickerSection;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import views.SignatureEncoder;

public final class ThemePickerFragment
extends BaseFragment
implements ToolbarConfig
{

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        this.setupBackToolbar(toolbar);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        inflater.getClass();
        this.binding = MealPlanAddEntriesBinding.inflate(
                this.cloneInflater(inflater),
                container
        );
        LinearLayout root_ = (LinearLayout) this.binding.root;
        root_.getClass();
        return (View) root_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the destroyed view. Code that reads binding, such as onViewCreated,
        // has to run between onCreateView and this point.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so subscriber methods receive
        // events only while the fragment is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // Refreshes right after registering, so changes made while paused show up.
        this.updateThemePreview();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        MealPlanAddEntriesBinding binding_ = this.binding;
        binding_.getClass();
        // binding has to have been set by onCreateView, and the getClass call fails at once if it
        // is null.
        ALRecyclerView recyclerView_ = (ALRecyclerView) binding_.recyclerView;
        SignatureEncoder.setup(1, recyclerView_);
        ThemePickerSection adapter_;
        adapter_ = this.themeAdapter;
        recyclerView_.setAdapter(adapter_);
        // didSelectThemeID receives the picked theme's ID string, so it uses ListActionHandler2.
        // The edit-custom-theme and upgrade taps take no argument and use ActionDispatcher.
        ListActionHandler2 actionHandler = new ListActionHandler2(
                1,
                this,
                ThemePickerFragment.class,
                "didSelectThemeID",
                "didSelectThemeID(Ljava/lang/String;)V",
                0,
                0,
                11
        );
        adapter_ = this.themeAdapter;
        adapter_.getClass();
        adapter_.onClickedThemeListener = actionHandler;
        adapter_ = this.themeAdapter;
        adapter_.onClickedEditCustomThemeListener = new ActionDispatcher(
                0,
                this,
                ThemePickerFragment.class,
                "showEditCustomThemeUI",
                "showEditCustomThemeUI()V",
                0,
                0,
                0
        );
        adapter_ = this.themeAdapter;
        adapter_.onClickedUpgradeListener = new ActionDispatcher(
                0,
                this,
                ThemePickerFragment.class,
                "showUpgradeUI",
                "showUpgradeUI()V",
                0,
                0,
                1
        );
    }

    @Override
    public final boolean popBackStack() {
        // Always pops this fragment and returns true.
        FragmentUtils.popFromBackStack(this);
        return true;
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        // The event's contents are only null-checked, and any list-settings change triggers a full
        // refresh.
        event.getClass();
        this.updateThemePreview();
    }

    @Subscribe
    public final void onUserSubscriptionDidChangeEvent(UserSubscriptionChangeEvent event) {
        event.getClass();
        this.updateThemePreview();
    }

    public final String getThemeID() {
        // getListId reads the same themeIDLazy value.
        String str = (String) this.themeIDLazy.getValue();
        return str;
    }

    public final void updateThemePreview() {
        String darkPreview;
        // Without a current user nothing is refreshed and only an error is logged, since the
        // logged message says CurrentUser must not be used without a user.
        if (CurrentUser.user != null) {
            boolean isPremium = CurrentUser.isPremium();
            ThemePickerSection themePickerSection = this.themeAdapter;
            themePickerSection.hasPremium = isPremium;
            boolean darkMode = this.isDark;
            // The adapter's isCompleteThemes takes the dark-preview flag.
            themePickerSection.isCompleteThemes = darkMode;
            ListRepository INSTANCE;
            INSTANCE = ListRepository.INSTANCE;
            // The adapter's selected theme ID comes from ListRepository.getThemeId applied to the
            // ID returned by getThemeID.
            themePickerSection.selectedThemeId = INSTANCE.getThemeId(this.getThemeID());
            darkPreview = this.getThemeID();
            // Dark previews use the adaptive theme, and light ones use the custom theme here. The
            // preview fragment below uses getCurrentTheme rather than getCustomTheme for light
            // mode.
            themePickerSection.customTheme = darkMode ?
                    INSTANCE.getAdaptiveTheme(darkPreview) :
                    INSTANCE.getCustomTheme(darkPreview);
            themePickerSection.updateItems(false);
            // The preview is the child fragment in the list_theme_preview container. If it is
            // missing or of another type, only the adapter is updated.
            Fragment fragment = this.getChildFragmentManager().findFragmentById(
                    R.id.list_theme_preview
            );
            ListThemePreviewFragment listThemePreviewFragment;
            if (fragment instanceof ListThemePreviewFragment) {
                listThemePreviewFragment = (ListThemePreviewFragment) fragment;
            } else {
                listThemePreviewFragment = null;
            }
            if (listThemePreviewFragment != null) {
                darkMode = this.isDark;
                darkPreview = this.getThemeID();
                listThemePreviewFragment.updatePreview(
                        darkMode ?
                                INSTANCE.getAdaptiveTheme(darkPreview) :
                                INSTANCE.getCurrentTheme(darkPreview),
                        darkMode
                );
                // Gives the preview ListIdSource suppliers in modes 0 and 1 for its light and dark
                // themes, replacing them on every refresh.
                listThemePreviewFragment.lightModeTheme = new ListIdSource(this, 0);
                listThemePreviewFragment.darkModeTheme = new ListIdSource(this, 1);
            }
        } else {
            Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = this.getString(R.string.list_themes_title);
        // requireArguments throws when the fragment has no arguments. isDark is assigned only
        // here.
        this.isDark = this.requireArguments().getBoolean("com.lorribex.anylist.is_previewing_dark_theme");
    }

    public final ThemePickerSection themeAdapter;
    public final LazyValue themeIDLazy;
    public MealPlanAddEntriesBinding binding;
    public boolean isDark;

    public ThemePickerFragment() {
        // themeIDLazy wraps a ListIdSource in mode 2, while modes 0 and 1 of the same class feed
        // the preview fragment.
        ListIdSource listIdSource = new ListIdSource(this, 2);
        this.themeIDLazy = new LazyValue(listIdSource);
        this.themeAdapter = new ThemePickerSection();
    }

    /** The list whose theme is picked (themeIDLazy reads the list id argument). */
    public final String getListId() {
        return (String) this.themeIDLazy.getValue();
    }
}
