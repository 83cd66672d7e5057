/*
 * Wraps a deferred action and up to three arguments in a Runnable. kind picks which action run
 * performs and which type each argument must have. Kind 0 sends a shopping list's items to the
 * selected delivery partner if it is connected, and otherwise shows an alert and records a failure
 * event. Kind 1 clears a view model's pending share and then shares a list, and kind 13 packs a
 * resource path and title into a Bundle for an AboutFeatureFragment. Any other kind handles app
 * notices: it may post a recipe event, shows or skips a notification for a new notice, and then
 * updates the badge.
 */
package app.ui.lists;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.SendToDeliveryPartnerActivity;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import app.ui.AboutFeatureFragment;
import app.shopping.AppContextProvider;
import app.analytics.AppHolder;
import app.analytics.SdkHolder;
import e7.NotificationIntents;
import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import app.util.BaseInterpolator;
import app.sdk.SigningConfig;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.ui.LocalWebContentFragment;
import core.SettingsBadgeEvent;
import app.core.RecipeUtils;
import app.search.ResourceStrings;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.anylist.api.ApiClient;
import app.sync.AppNoticesManager;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

// Runs one of several posted actions; kind selects the action and how first, second and third are read.
public final class TaskRunner implements Runnable {
    /**
     * Only 0, 1 and 13 have their own branches. Any other value reaches the notices branch, which
     * casts first to a BooleanRef, so arguments of other types throw ClassCastException there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last. The arguments must match the casts of the branch that kind selects, and
     * those casts happen only when run is called.
     */
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                OnlineShoppingItemBar onlineShoppingItemBar = (OnlineShoppingItemBar) this.third;
                Context context = shoppingListFragment.U0();
                // Initialization runs before the connection check, so it happens whether or not
                // the partner is connected.
                SigningConfig.initialize();
                if (SdkHolder.state.isConnected(SdkHolder.currentOption())) {
                    DeliveryOption deliveryOption = SdkHolder.currentOption();
                    // The item bar, the fragment and the items are stored in static fields of
                    // SigningConfig, not in the Intent. Only the partner name, a flag and the item
                    // count travel as extras, and the next send overwrites these fields.
                    SigningConfig.itemBar = onlineShoppingItemBar;
                    SigningConfig.fragment = shoppingListFragment;
                    ArrayList arrayList2 = SigningConfig.items;
                    // The shared list is cleared first so items from an earlier send are not mixed
                    // in; size is then the count of this send's items.
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    SdkHolder.setDeliveryOption(deliveryOption);
                    DeliveryOptionRequest deliveryOptionRequest = deliveryOption.partner;
                    int size = arrayList2.size();
                    Intent deliveryIntent = new Intent((AnyListApp) AppHolder.getInstance().application, SendToDeliveryPartnerActivity.class);
                    deliveryIntent.putExtra("partner", deliveryOptionRequest.name());
                    deliveryIntent.putExtra("isCurrentShoppingList", true);
                    deliveryIntent.putExtra("numberOfItems", size);
                    deliveryIntent.addFlags(1073741824);
                    context.startActivity(deliveryIntent);
                    return;
                }
                context.getString(R.string.msg_not_connected);
                w3.n_2 dialogBuilder = new w3.n_2(shoppingListFragment.U0());
                h.d_2 alertParams = (h.d_2) dialogBuilder.Y;
                alertParams.d = ResourceStrings.getCharSequence(R.string.unable_to_shop_title);
                alertParams.f = ResourceStrings.getCharSequence(R.string.unable_to_shop_message);
                dialogBuilder.k(ResourceStrings.getCharSequence(R.string.ok), null);
                dialogBuilder.c().show();
                // The tracker is checked only after the alert is shown, so a null tracker throws
                // while the alert is already on screen.
                kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                if (mixpanel != null) {
                    mixpanel.h("shop online - shopping failed", null);
                    return;
                } else {
                    af.k_2.f("mMixpanel");
                    throw null;
                }
            case 1:
                ShareListViewModel shareListViewModel = (ShareListViewModel) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                // pendingShare is already null by the time shareList runs.
                shareListViewModel.pendingShare = null;
                shareListViewModel.shareList(str2, str3);
                return;
            case 13:
                Integer num = (Integer) this.first;
                String str7 = (String) this.second;
                LocalWebContentFragment linkFragment = (LocalWebContentFragment) this.third;
                // Unboxing throws if first is null, and str7.getClass() throws for a null title;
                // both happen before the Bundle is built.
                int resourcePath = num;
                str7.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("com.lorribex.anylist.resource_path", resourcePath);
                bundle.putString("com.lorribex.anylist.title", str7);
                Context fragmentContext = linkFragment.U0();
                // The Bundle goes along with the AboutFeatureFragment class and the fragment's
                // context, and linkFragment receives the result.
                linkFragment.a1(com.google.android.gms.internal.measurement.b5_2.b(fragmentContext, af.s_2.a(AboutFeatureFragment.class), bundle), null);
                return;
            default:
                kotlin.jvm.internal.Ref.BooleanRef booleanRef = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                kotlin.jvm.internal.Ref.ObjectRef noticeRef = (kotlin.jvm.internal.Ref.ObjectRef) this.second;
                AppNoticesManager appNoticesManager = (AppNoticesManager) this.third;
                // The flag and the notice reference are filled in by whoever created this task.
                // The recipe event depends only on the flag, not on whether a notice exists.
                if (booleanRef.element) {
                    EventBusHolder.bus.post(RecipeUtils.INSTANCE);
                }
                Model.PBAppNotice appNotice = (Model.PBAppNotice) noticeRef.element;
                if (appNotice != null) {
                    appNoticesManager.getClass();
                    // The badge is turned on before any notification work, so it appears even when
                    // notifications are disabled or the channel is off.
                    AppNoticesManager.setBadgeVisible(true);
                    Model.PBAppNotice localizedNotice = ListDisplayHelpers.getLocalizedNotice(appNotice);
                    Object systemService = AppContextProvider.getContext().getSystemService("notification");
                    systemService.getClass();
                    NotificationManager notificationManager = (NotificationManager) systemService;
                    String string2 = ResourceStrings.getStringById(R.string.app_notices_notification_channel_name);
                    // Calling createNotificationChannel again with an existing id does not reset
                    // an importance the user has changed, so running it for each notice keeps the
                    // user's setting.
                    notificationManager.createNotificationChannel(new NotificationChannel("anylist-app-notices-notification", string2, 4));
                    NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel("anylist-app-notices-notification");
                    // If app notifications are disabled or the channel's importance is 0, no
                    // notification is built, and the denied metric is sent instead.
                    if (notificationManager.areNotificationsEnabled() && notificationChannel2.getImportance() != 0) {
                        Intent intent2 = new Intent(AppContextProvider.getContext(), MainActivity.class);
                        intent2.putExtra("operation", "app-notice");
                        // The Intent carries the notice's own identifier, not the localized copy,
                        // together with the operation tag.
                        intent2.putExtra("notice_id", appNotice.getIdentifier());
                        PendingIntent pendingIntent = NotificationIntents.createPendingIntent(intent2);
                        m1.j_2 builder = new m1.j_2(AppContextProvider.getContext(), "anylist-app-notices-notification");
                        String notificationTitle = localizedNotice.getNotificationTitle();
                        notificationTitle.getClass();
                        // An empty notification title falls back to the notice title, and an empty
                        // subtitle falls back to a default string. The getClass() calls make a
                        // null value throw first.
                        if (notificationTitle.length() == 0) {
                            notificationTitle = localizedNotice.getTitle();
                        }
                        String notificationSubtitle = localizedNotice.getNotificationSubtitle();
                        notificationSubtitle.getClass();
                        if (notificationSubtitle.length() == 0) {
                            notificationSubtitle = ResourceStrings.getStringById(R.string.default_app_notice_notification_subtitle);
                        }
                        builder.y.icon = R.drawable.ic_list_tab;
                        builder.s = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                        builder.e = m1.j_2.c(notificationTitle);
                        builder.f = m1.j_2.c(notificationSubtitle);
                        m1.h_2 bigTextStyle = new m1.h_2();
                        bigTextStyle.X = m1.j_2.c(notificationSubtitle);
                        builder.e(bigTextStyle);
                        builder.g = pendingIntent;
                        builder.w = "anylist-app-notices-notification";
                        builder.d(16, true);
                        // A fixed id of 104 means a newer notice notification replaces an earlier
                        // one that is still shown.
                        notificationManager.notify(104, builder.b());
                        // Both branches post a single metric name to the same endpoint with the
                        // same kind of callback; only the metric name differs.
                        Map singletonMap = Collections.singletonMap("metric", "anylist.client.did_show_app_notice_notification");
                        singletonMap.getClass();
                        ApiClient.authenticatedClient.postMultipart("/data/increment-metric", singletonMap, new BaseInterpolator(8));
                    } else {
                        Map singletonMap2 = Collections.singletonMap("metric", "anylist.client.app_notice_notification_permission_denied");
                        singletonMap2.getClass();
                        ApiClient.authenticatedClient.postMultipart("/data/increment-metric", singletonMap2, new BaseInterpolator(8));
                    }
                    // The settings badge event is posted only when a notice was present.
                    EventBusHolder.bus.post(SettingsBadgeEvent.INSTANCE);
                }
                appNoticesManager.getClass();
                // Whether or not a notice came in, the badge is hidden once no visible notices
                // remain, which can undo the setBadgeVisible(true) above.
                if (AppNoticesManager.getVisibleNotices().isEmpty()) {
                    AppNoticesManager.setBadgeVisible(false);
                    return;
                }
                return;
        }
    }
}
