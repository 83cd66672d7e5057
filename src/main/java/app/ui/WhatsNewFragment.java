/*
 * Shows the What's New pages in a ViewPager2 with previous and next buttons. onViewCreated finds
 * the pager and button views, creates pagerAdapter from the flag held in lazyShowFlag, and
 * attaches a page listener and step listeners; onResume relies on that adapter existing. Each
 * resume also records in UserDefaults that the page was seen, clears the settings badge once with
 * an event, and cancels posted notifications from the What's New channel. onToolbarSet,
 * getNavigationIconRes and onViewStateRestored supply the subtitle, the close navigation, a colour
 * value and the title for the toolbar.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.recycler.BaseRowAdapter;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import helpers.DarkModeUtils;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import lazy.LazyValue;
import display.NoticeChannel;
import databinding.FullRecipeBinding;
import checks.Preconditions;
import java.util.Map;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import java.util.ArrayList;

import app.shopping.AppContextProvider;

public final class WhatsNewFragment extends BaseFragment implements ToolbarConfig {
    public final LazyValue lazyShowFlag = new LazyValue(new ValueSupplier(this, 5));
    public WhatsNewAdapter pagerAdapter;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        toolbar.setSubtitle(getString(R.string.whats_new_date));
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        inflater.getClass();
        return BaseFragment.inflateView(this, R.layout.fragment_whats_new, inflater, parent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pagerAdapter is assigned only in onViewCreated; if it is still null here, the helper is
        // called with the name mAdapter and is expected to throw.
        BaseRowAdapter rowAdapter = pagerAdapter;
        if (rowAdapter == null) {
            Preconditions.throwUninitializedProperty("mAdapter");
            throw null;
        }

        rowAdapter.setVisible(true);
        PreferenceStore prefStore = UserDefaults.INSTANCE;
        // The viewed flag is written only when it is not yet set, so repeat visits skip the write.
        if (!prefStore.getBoolean("ALDidViewWhatsNewAppVersion_v3.0")) {
            prefStore.setBoolean("ALDidViewWhatsNewAppVersion_v3.0", true);
        }

        // Clearing the badge and posting WhatsNewSeenEvent happen together, only on the resume
        // that finds the badge set, so listeners get the event once per badge.
        if (prefStore.getBoolean("ALSettingsTabShouldShowWhatsNewBadgeKey")) {
            prefStore.setBoolean("ALSettingsTabShouldShowWhatsNewBadgeKey", false);
            EventBusHolder.bus.post(WhatsNewSeenEvent.INSTANCE);
        }

        // Dismiss any posted notifications from the What's New channel.
        NoticeChannel category = NoticeChannel.WhatsNew;
        AnyListApp app = AnyListApp.INSTANCE;
        Context appCtx = AppContextProvider.getApp();
        Object service = appCtx.getSystemService("notification");
        service.getClass();
        NotificationManager manager = (NotificationManager) service;
        StatusBarNotification[] activeNotification = manager.getActiveNotifications();
        activeNotification.getClass();
        // Notifications are matched by mapping their channel id through channelsById to a
        // NoticeChannel, so an id with no entry maps to null and is left alone.
        for (StatusBarNotification notification : activeNotification) {
            notification.getClass();
            Map channelIds = NoticeChannel.channelsById;
            String id = notification.getNotification().getChannelId();
            id.getClass();
            channelIds.getClass();
            if ((NoticeChannel) NoticeChannel.channelsById.get(id) == category) {
                // Both the tag and the id are passed, because a posted notification is identified
                // by that pair.
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // id is reassigned before each lookup, so the message at the end names the first view that
        // was not found.
        int id = R.id.whats_new_next_page_button;
        Button whatsNewNextPageButton = (Button) ViewBinder.findView(view, id);
        if (whatsNewNextPageButton != null) {
            id = R.id.whats_new_next_page_chevron;
            ImageView whatsNewNextPageChevron = (ImageView) ViewBinder.findView(view, id);
            if (whatsNewNextPageChevron != null) {
                id = R.id.whats_new_previous_page_button;
                Button whatsNewPreviousPageButton = (Button) ViewBinder.findView(view, id);
                if (whatsNewPreviousPageButton != null) {
                    id = R.id.whats_new_previous_page_chevron;
                    ImageView whatsNewPreviousPageChevron = (ImageView) ViewBinder.findView(view, id);
                    if (whatsNewPreviousPageChevron != null) {
                        id = R.id.whats_new_view_pager;
                        ViewPager2 pager = (ViewPager2) ViewBinder.findView(view, id);
                        if (pager != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            // The four button and chevron views are gathered in a
                            // FullRecipeBinding, which is handed to PageIndicatorListener.
                            FullRecipeBinding pageButtons = new FullRecipeBinding();
                            pageButtons.nextButton = whatsNewNextPageButton;
                            pageButtons.nextChevron = whatsNewNextPageChevron;
                            pageButtons.previousButton = whatsNewPreviousPageButton;
                            pageButtons.previousChevron = whatsNewPreviousPageChevron;
                            // Match the window's bar colour to the page background.
                            if (Build.VERSION.SDK_INT >= 29) {
                                // This runs only on API 29 or later, and the bar colour is set
                                // only when the root background is a plain ColorDrawable; any
                                // other drawable leaves it unchanged.
                                Drawable background = root.getBackground();
                                ColorDrawable color = null;
                                if (background instanceof ColorDrawable) {
                                    color = (ColorDrawable) background;
                                }

                                if (color != null) {
                                    int color2 = ((ColorDrawable) color).getColor();
                                    Window window = WhatsNewFragment.this.requireActivity().getWindow();
                                    window.getClass();
                                    window.setStatusBarColor(color2);
                                }
                            }

                            boolean showFlag = (Boolean) lazyShowFlag.getValue();
                            // The adapter is stored in pagerAdapter so that onResume can reach it,
                            // and it is then set on the pager.
                            WhatsNewAdapter whatsNewAdapter = (pagerAdapter = new WhatsNewAdapter(showFlag));
                            pager.setAdapter(whatsNewAdapter);
                            PageIndicatorListener pageIndicatorListener =
                                    new PageIndicatorListener(pager, pageButtons, WhatsNewFragment.this);
                            // onPageSelected(0) is called by hand before registration, so the
                            // buttons show the first page's state straight away rather than
                            // waiting for the first callback.
                            pageIndicatorListener.onPageSelected(0);
                            pager.registerOnPageChangeCallback(pageIndicatorListener);
                            // PageStepListener kind 0 is wired to the previous button and kind 1
                            // to the next button.
                            whatsNewPreviousPageButton.setOnClickListener(new PageStepListener(pager, 0));
                            whatsNewNextPageButton.setOnClickListener(new PageStepListener(pager, 1));
                            return;
                        }
                    }
                }
            }
        }

        com.google.protobuf.a_2.k("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final Integer getNavigationIconRes() {
        // Outside dark mode this returns ThemeColors.ofColor of the action bar background colour;
        // in dark mode it returns null.
        if (!DarkModeUtils.isDarkMode(requireContext())) {
            return ThemeColors.ofColor(requireContext().getColor(R.color.actionBarBackground));
        }
        return null;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        title = getString(R.string.whats_new_title);
    }
}
