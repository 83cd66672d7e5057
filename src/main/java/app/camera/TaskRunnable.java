/*
 * The constructor captures a kind code and two values, and run() switches on the kind and casts
 * both values to the types that branch expects, so a mismatched pair fails with
 * ClassCastException. The branches complete a task with a messaging token, widen touch targets,
 * report a failed web navigation, scroll settings lists to a row, start a billing product query,
 * animate a selection overlay and show the soft keyboard. Any kind not listed falls to the default
 * branch, which expects a timer editor fragment and a view.
 */
package app.camera;

import app.settings.pages.AlexaListSelectionAdapter;
import billing.BillingConnection;
import billing.ProductSpec;
import app.browse.rows.CalendarEventViewHolder;
import checks.Preconditions;
import runtime.ResultHolder;
import app.search.DensityUtils;
import collections.CollectionUtils2;
import app.mealplan.MultiDispatchListener;
import app.melnomex.MelnoMexViewHolder;
import queries.ProductQueryParams;
import app.recipe.detail.RecipeGridViewHolder;
import app.recycler.BaseRowAdapter;
import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.SettingsFragment;
import billing.purchase.BillingClientHolder;
import support.ProductBuilder;
import tasks.TaskSource;
import text.StringConcat;
import app.timers.editor.TimerEditorFragment;
import app.crypto.GroceryLogger;
import app.webview.EventListItemBinding;
import app.webview.WebViewBridge;
import app.webview.WebViewClientImpl;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.ImageButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lorribex.anylist.ui.timers.InlineTimerInputView;
import com.lorribex.anylist.ui.timers.TimerEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pcov.proto.Model;

// Runs one of several small deferred actions, selected by kind, on two captured values.
public final class TaskRunnable implements Runnable {
    /**
     * Only 4, 12, 13, 14, 19 and 24 through 28 have their own branch; every other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * The meaning of first and second depends entirely on kind; nothing checks them until run()
     * casts them.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable(int i0, Object o0, Object o1) {
        this.kind = i0;
        this.first = o0;
        this.second = o1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                FirebaseMessaging self = (FirebaseMessaging) first;
                TaskSource callback = (TaskSource) second;
                // Whatever the call or setResult throws is passed to the task source, so the
                // exception does not propagate out of run().
                try {
                    String token = self.a();
                    callback.setResult(token);
                } catch (Exception e) {
                    callback.setException(e);
                }
                break;
            }
            case 12: {
                CalendarEventViewHolder holder = (CalendarEventViewHolder) first;
                View parent = (View) second;
                ImageButton deleteButton = ((ImageButton)holder.cellViews.primary);
                // getHitRect gives the button's rectangle in its parent's coordinates, which is
                // the space TouchDelegate expects on the view that receives it.
                Rect bounds = new Rect();
                deleteButton.getHitRect(bounds);
                // Grows the hit area by 16dp on every side; if 16dp converts to 32px, a hit rect
                // of (100,200)-(148,248) becomes (68,168)-(180,280).
                int padding = DensityUtils.dpToPx(16);
                bounds.top -= padding;
                bounds.bottom += padding;
                bounds.left -= padding;
                bounds.right += padding;
                // A view holds a single TouchDelegate, so this replaces any delegate the parent
                // already had.
                parent.setTouchDelegate(new TouchDelegate(bounds, deleteButton));
                break;
            }
            case 13: {
                RecipeGridViewHolder holder = (RecipeGridViewHolder) first;
                View parent = (View) second;
                ImageButton deleteButton = ((ImageButton)holder.viewBindings.actionButton);
                // Same 16dp expansion as kind 12, applied to the grid row's action button.
                Rect bounds = new Rect();
                deleteButton.getHitRect(bounds);
                int padding = DensityUtils.dpToPx(16);
                bounds.top -= padding;
                bounds.bottom += padding;
                bounds.left -= padding;
                bounds.right += padding;
                parent.setTouchDelegate(new TouchDelegate(bounds, deleteButton));
                break;
            }
            case 14: {
                MelnoMexViewHolder holder = (MelnoMexViewHolder) first;
                View parent = (View) second;
                Rect bounds = new Rect();
                View iconView = holder.dismissButton;
                iconView.getHitRect(bounds);
                int padding = DensityUtils.dpToPx(12);
                // Unlike the other branches, the area is stretched to the parent's top edge and
                // right edge, while left and bottom grow by only 12dp.
                bounds.top = 0;
                bounds.left -= padding;
                bounds.bottom += padding;
                bounds.right = parent.getWidth();
                parent.setTouchDelegate(new TouchDelegate(bounds, iconView));
                break;
            }
            case 19: {
                WebViewClientImpl client = (WebViewClientImpl) first;
                String url = (String) second;
                // A navigation failure is reported only when the recorded finish time is later
                // than the start time; otherwise nothing happens.
                if (client.loadStartNanos < client.loadFinishNanos) {
                    CookieManager cm = CookieManager.getInstance();
                    cm.getCookie(url);
                    ((WebViewBridge)client.webViewWrapper.bridge).onNavigationFailed(url);
                }
                break;
            }
            case 24: {
                AlexaListPermissionsFragment fragment = (AlexaListPermissionsFragment) first;
                Model.PBListFolderItem item = (Model.PBListFolderItem) second;
                AlexaListSelectionAdapter adapter = fragment.mListAdapter;
                // getClass forces a NullPointerException here if the fragment has no adapter.
                adapter.getClass();
                String prefix;
                String id;
                // Item type 0 selects the list-row prefix and any other type the folder-row
                // prefix; for an id "abc" the row identifier is that prefix followed by abc.
                if ((item.getItemType() == 0)) {
                    prefix = "ANYLIST_LIST_ROW_";
                    id = item.getIdentifier();
                } else {
                    prefix = "ANYLIST_FOLDER_ROW_";
                    id = item.getIdentifier();
                }
                String row = StringConcat.concat(prefix, id);
                BaseRowAdapter.scrollToIdentifierWithDefaults(
                        adapter,
                        row,
                        false,
                        false,
                        null,
                        20
                );
                break;
            }
            case 25: {
                SettingsFragment fragment = (SettingsFragment) first;
                ResultHolder result = (ResultHolder) second;
                // Scrolling is skipped unless the fragment is bound, since its adapter is used for
                // the scroll.
                if (fragment.isBound()) {
                    // The row identifier comes from the holder's value, which must be a String or
                    // the cast fails.
                    BaseRowAdapter.scrollToIdentifierWithDefaults(
                            fragment.adapter,
                            (String)result.value,
                            false,
                            false,
                            null,
                            22
                    );
                }
                break;
            }
            case 26: {
                Iterable productIds = (List) first;
                GroceryLogger obfuscation = (GroceryLogger) second;
                ArrayList productList;
                productList = new ArrayList(CollectionUtils2.sizeOrDefault(productIds, 10));
                for (Object idObj : productIds) {
                    String id = (String) idObj;
                    ProductBuilder builder = new ProductBuilder();
                    builder.productId = id;
                    // A null id stops the whole branch, so no query is sent even when other ids
                    // were valid.
                    if (id == null) {
                        GroceryLogger.throwIllegalArgument("Product id must be provided.");
                        return;
                    }
                    productList.add(new ProductSpec(builder));
                }
                EventListItemBinding params = new EventListItemBinding(29, false);
                // The checks that follow run in order (empty list, mixed types, then conversion),
                // and each failure ends the branch without querying.
                if (productList.isEmpty()) {
                    GroceryLogger.throwIllegalArgument("Product list cannot be empty.");
                } else {
                    HashSet types = new HashSet();
                    // every product is queried as a subscription
                    for (Object prod : productList) {
                        types.add("subs");
                    }
                    // Because every product adds the same "subs" entry, the set never holds more
                    // than one element.
                    if (types.size() > 1) {
                        GroceryLogger.throwIllegalArgument("All products should be of the same product type.");
                    } else {
                        // The converted list is stored on params and read back with a cast into
                        // the query parameters, so a null result stops here.
                        params.value = com.google.android.gms.internal.play_billing.r_2.l(productList);
                        if (params.value == null) {
                            GroceryLogger.throwIllegalArgument("Product list must be set to a non empty list.");
                        } else {
                            ProductQueryParams builder = new ProductQueryParams();
                            builder.productList = (com.google.android.gms.internal.play_billing.r_2)params.value;
                            BillingConnection client = BillingClientHolder.billingClient;
                            // The shared billing client must be set up first; a missing one aborts
                            // with throw null after the helper call.
                            if (client == null) {
                                Preconditions.throwUninitialized("mBillingClient");
                                throw null;
                            }
                            // The query result goes to a listener built from second with code 23.
                            client.queryProducts(builder, new MultiDispatchListener(obfuscation, 23));
                        }
                    }
                }
                break;
            }
            case 27: {
                InlineTimerInputView self = (InlineTimerInputView) first;
                TimerEditText focused = (TimerEditText) second;
                View overlay = self.selectionOverlay;
                ViewGroup.LayoutParams params = overlay.getLayoutParams();
                // The overlay takes the focused field's current size, so it must run after layout
                // or both sizes may be zero.
                params.height = focused.getHeight();
                params.width = focused.getWidth();
                overlay.setLayoutParams(params);
                // Adds the container's offset to the field's own left and top; a field at left 40
                // in a container at left 16 puts the overlay at x 56.
                float x = focused.getLeft() + self.fieldsContainer.getLeft();
                float y = focused.getTop() + self.fieldsContainer.getTop();
                overlay.setTranslationX(x);
                overlay.setTranslationY(y);
                // Alpha is zeroed before the view becomes visible so it fades in over 200 ms
                // instead of appearing at full opacity first.
                overlay.setAlpha(0f);
                overlay.setVisibility(View.VISIBLE);
                overlay.animate().alpha(1f).setDuration(200L).start();
                break;
            }
            case 28: {
                InputMethodManager manager = (InputMethodManager) first;
                View viewToFocus = (View) second;
                ((InputMethodManager)manager).showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            default: {
                TimerEditorFragment self = (TimerEditorFragment) first;
                View parent = (View) second;
                View stepButton = self.goToStepButton;
                // The step button must already be bound; otherwise the helper call and throw null
                // end run().
                if (stepButton == null) {
                    Preconditions.throwUninitialized("goToStepButton");
                    throw null;
                }
                Rect bounds = new Rect();
                stepButton.getHitRect(bounds);
                // Only the vertical extent grows, by 44dp at top and bottom, leaving the left and
                // right edges unchanged.
                bounds.top -= DensityUtils.dpToPx(44);
                bounds.bottom += DensityUtils.dpToPx(44);
                parent.setTouchDelegate(new TouchDelegate(bounds, stepButton));
                break;
            }
        }
    }
}
