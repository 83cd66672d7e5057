/*
 * Shows sharing options for one shopping list and turns that list into printable HTML or plain
 * text to send. The list id comes lazily from a ListSharingAction. hasList looks the id up in
 * ShoppingListTable and caches the wrapper in shoppingList, which onToolbarSet, updateRows and
 * shareListAsText then read, so hasList must have succeeded first. onCreate stops early when the
 * list is gone and otherwise obtains ShareListViewModel and observes its shareStatus.
 * onViewCreated wires the adapter callbacks, and onResume/onPause bound the event-bus registration
 * that refreshes rows on list changes.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import a2.ToolbarMenuListener;
import runtime.ClassMappings;
import reflect.KClass;
import app.core.CameraZoomController;
import app.core.FilterSpec;
import app.core.IngredientFormatter;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ItemPriceFormatter;
import app.list.rows.ShareListSection;
import app.list.rows.ShoppingListLoader;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.ActionHandler;
import app.ui.NavigationFragment;
import app.ui.PrintingWebClient;
import app.ui.SwitchingObserver;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.settings.AccountNameViewModel;
import views.SignatureEncoder;
import kotlin.collections.EmptyList;
import org.greenrobot.eventbus.Subscribe;
import text.StringJoiner;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.ViewModelKeys;
import lazy.LazyValue;
import math.IntMath;
import app.crypto.GroceryLogger;
import regex.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ShareListFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Rows for shared users and the sharing actions; the user list starts empty and is filled by
     * updateRows.
     */
    public final ShareListSection adapter;
    /**
     * getListId reads this value, which is produced by ListSharingAction mode 1.
     */
    public final LazyValue listIdLazy;
    public final q2.t_2 shareLauncher;
    /**
     * Assigned only by hasList when the lookup succeeds, and read without null checks by the
     * toolbar, row and share code.
     */
    public ShoppingListWrapper shoppingList;
    /**
     * While true, list-change events are ignored.
     */
    public boolean dismissing;
    public AccountNameViewModel shareHelper;
    public ShareListViewModel viewModel;
    public boolean pendingUpdate;

    public ShareListFragment() {
        ListSharingAction sharing = new ListSharingAction(this, 1);
        listIdLazy = new LazyValue(sharing);
        ShareListSection section = new ShareListSection();
        section.sharedUsers = EmptyList.INSTANCE;
        adapter = section;

        f.a_2 contract = new f.a_2(2);
        shareLauncher = (q2.t_2) Q0(new ToolbarMenuListener(this, 21), contract);
    }

    /**
     * Builds the list as HTML and loads it into a WebView that is not attached to any layout; its
     * PrintingWebClient receives the load events. printTime is forwarded to the loader when items
     * are collected.
     */
    public final void printList(boolean printTime) {
        WebView web = new WebView(requireContext());
        web.setWebViewClient(new PrintingWebClient(this, 1));
        // Pins text zoom at 100 percent so the fonts render at the sizes written in the inline
        // styles.
        web.getSettings().setTextZoom(100);

        String listId = getListId();
        // Stays empty when the list is missing, so a page with an empty body is loaded.
        String builder = "";

        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        if (shoppingList != null) {
            // The list name becomes a bold title. Every user-supplied string below is HTML-escaped
            // in the same way before it is inserted.
            builder = GroceryHelpers.concat3("<div style=\"font-size:x-large;font-weight:bold;padding-bottom:0.8em;\">", TextUtils.htmlEncode(shoppingList.getName()), "</div>\n");
            ListRepository repo = ListRepository.INSTANCE;
            boolean isFlat = !repo.isCategorized(listId);
            boolean pricesHidden = repo.shouldHidePrices(listId);
            FilterSpec filter = repo.getStoreFilter(listId);

            ShoppingListLoader loader = new ShoppingListLoader();
            // The loader fills keys with the sections in order and itemsByKey with each section's
            // items; passing !isFlat tells it whether the list is categorized.
            loader.loadItems(shoppingList, !isFlat, printTime, filter);
            List sections = loader.keys;
            Map itemsBySection = loader.itemsByKey;
            int sectionCount = sections.size();
            Iterator sectionIterator = sections.iterator();
            int idx = 0;

            while (sectionIterator.hasNext()) {
                // idx counts every key, including skipped empty sections, so the last-section test
                // compares against the full key count.
                int nextIdx = idx + 1;
                String key = (String) sectionIterator.next();
                List items = (List) itemsBySection.get(key);
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                if (items.isEmpty()) {
                    idx = nextIdx;
                    continue;
                }
                // Category headers and the wrapping section divs are written only for categorized
                // lists.
                if (!isFlat) {
                    // An empty key means uncategorized items; a key with no matching category gets
                    // the missing-category title.
                    if (key.length() == 0) {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        key = ResourceStrings.getStringById(R.string.uncategorized_items_category_header_title);
                    } else {
                        ListCategoryWrapper cat = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(key);
                        if (cat != null) {
                            key = cat.getDisplayName();
                        } else {
                            LazyValue title = ResourceStrings.appLabel;
                            key = ResourceStrings.getStringById(R.string.missing_category);
                        }
                    }

                    // Every section except the last key gets 0.8em of bottom padding. For example,
                    // with 3 keys, idx 0 and 1 are padded and idx 2 is not.
                    builder = builder + "<div" + (idx < sectionCount - 1 ? " style=\"padding-bottom:0.8em;\"" : "") + ">\n" + "<div" + " style=\"padding-bottom:0.4em;\">" + "<span style=\"font-size:large;\">" + "<b>" + TextUtils.htmlEncode(key) + "</b>" + "</span>" + "</div>\n";
                }

                for (ListItem child : (List<ListItem>) items) {
                    String line = TextUtils.htmlEncode(child.getName());
                    String quantity = IngredientFormatter.formatQuantityAndPackageWithFlags(child.getQuantity(), child.getItemPackageSize(), false, 8);
                    if (quantity.length() > 0) {
                        line = GroceryHelpers.concat4(line, " <span style=\"font-size:medium;\">", TextUtils.htmlEncode(quantity), "</span>");
                    }

                    // Each item becomes a bulleted large-font line, struck through when checked,
                    // and wrapped in its own padded div.
                    line = GroceryHelpers.concat3("&bull;&nbsp;<span style=\"font-size:large;\">", line, "</span>\n");
                    if (child.item.getChecked()) {
                        line = "<s>" + line + "</s>";
                    }
                    line = "<div style=\"padding-bottom:0.4em;\">\n" + line;

                    if (!pricesHidden) {
                        String priceLabel = ItemPriceFormatter.formatPriceLabel(child, filter);
                        if (priceLabel != null && priceLabel.length() > 0) {
                            line = line + "<br>" +
                                    "<span style=\"font-size:medium;\">" +
                                    "<i>" + TextUtils.htmlEncode(priceLabel) + "</i>" +
                                    "</span>";
                        }
                    }

                    String notes = "";
                    for (String part : (List<String>) StringUtils.lines(child.getDetails())) {
                        if (part.length() > 0) {
                            notes = StringJoiner.join(notes, TextUtils.htmlEncode(part), "<br>");
                        }
                    }
                    if (notes.length() > 4) {
                        // Cuts the last four characters, the length of one <br>, so the joined
                        // notes do not end with a separator.
                        notes = StringUtils.substring(notes, IntMath.range(0, notes.length() - 4));
                    }

                    if (notes.length() > 0) {
                        line = GroceryHelpers.concat4(line, "<br><span style=\"font-size:medium;\"><i>", notes, "</i></span>\n");
                    }
                    // Closes this item's div and appends it to the body.
                    builder = SignatureEncoder.append(builder, line.concat("</div>\n"));
                }
                if (!isFlat) {
                    // Closes the section div opened together with the header.
                    builder = SignatureEncoder.append(builder, "</div>\n");
                }
                idx = nextIdx;
            }
        }

        // Wraps the body in a page with half-inch @page margins and loads it as UTF-8 HTML with no
        // base URL.
        web.loadDataWithBaseURL(null,
                "<html><head><style>@page {margin: 0.5in;}</style></head><body>".concat(builder).concat("</body></html>"),
                "text/HTML", "UTF-8", null);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // The subtitle reads the cached shoppingList, so hasList must have succeeded before the
        // toolbar is set.
        setupBackToolbar(toolbar);
        ShoppingListWrapper shoppingList = this.shoppingList;
        toolbar.setSubtitle(shoppingList.getName());
    }

    /**
     * Builds a plain-text form of the list with the same sections and empty-section skipping as
     * printList. It then offers the text through the system share chooser, with the list name as
     * the subject.
     */
    public final void shareListAsText(boolean printTime) {
        String listId = getListId();
        ListRepository repository = ListRepository.INSTANCE;
        boolean pricesHidden = repository.shouldHidePrices(getListId());
        ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        String text;
        if (list == null) {
            // A missing list shares an empty body, yet the subject below still reads the cached
            // shoppingList.
            text = "";
        } else {
            text = list.getName().concat("\n\n");
            boolean isFlat = !repository.isCategorized(listId);
            FilterSpec filter = repository.getStoreFilter(listId);
            ShoppingListLoader loader = new ShoppingListLoader();
            loader.loadItems(list, !isFlat, printTime, filter);
            FilterSpec priceFilter = repository.getStoreFilter(listId);
            List sections = loader.keys;
            Map itemsBySection = loader.itemsByKey;
            int sectionCount = sections.size();
            Iterator sectionIterator = sections.iterator();
            int idx = 0;
            while (sectionIterator.hasNext()) {
                int nextIdx = idx + 1;
                String key = (String) sectionIterator.next();
                List items = (List) itemsBySection.get(key);
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                if (items.isEmpty()) {
                    idx = nextIdx;
                    continue;
                }
                String separator = "\n";
                if (!isFlat) {
                    String header;
                    if (key.length() == 0) {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        header = ResourceStrings.getStringById(R.string.uncategorized_items_category_header_title);
                    } else {
                        ListCategoryWrapper cat = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(key);
                        if (cat != null) {
                            header = cat.getDisplayName();
                        } else {
                            LazyValue title = ResourceStrings.appLabel;
                            header = ResourceStrings.getStringById(R.string.missing_category);
                        }
                    }
                    Locale locale = Locale.getDefault();
                    // Category headers are upper-cased using the default locale.
                    String upperHeader = header.toUpperCase(locale);
                    text = StringJoiner.join(text, upperHeader, "\n");
                }
                int itemCount = items.size();
                Iterator itemIterator = items.iterator();
                int itemIdx = 0;
                while (itemIterator.hasNext()) {
                    int nextItemIdx = itemIdx + 1;
                    ListItem item = (ListItem) itemIterator.next();
                    // Checked items start with a square-root sign and unchecked ones with a
                    // bullet, followed by the item name.
                    text = SignatureEncoder.append(text, item.item.getChecked() ? "\u221a " : "\u2022 ").concat(item.getName());
                    String quantity = IngredientFormatter.formatQuantityAndPackageWithFlags(item.getQuantity(), item.getItemPackageSize(), false, 8);
                    if (quantity.length() > 0) {
                        text = StringJoiner.join(text, " ", quantity);
                    }
                    if (!pricesHidden) {
                        String priceLabel = ItemPriceFormatter.formatPriceLabel(item, priceFilter);
                        if (priceLabel != null && priceLabel.length() > 0) {
                            text = StringJoiner.join(text, "\n", priceLabel);
                        }
                    }
                    if (item.getDetails().length() > 0) {
                        text = StringJoiner.join(text, "\n", item.getDetails());
                    }
                    // A newline follows every item except the last in its section. For example, 3
                    // items give 2 newlines, leaving the gap after the section to the separator
                    // below.
                    if (itemIdx < itemCount - 1) {
                        text = text.concat("\n");
                    }
                    itemIdx = nextItemIdx;
                }
                // Between sections, counted by key index with empty ones included, a flat list
                // adds one newline and a categorized list adds two, which leaves a blank line
                // before the next header.
                if (idx < sectionCount - 1) {
                    if (!isFlat) {
                        separator = "\n\n";
                    }
                    text = SignatureEncoder.append(text, separator);
                }
                idx = nextIdx;
            }
        }

        ShoppingListWrapper shoppingList = this.shoppingList;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("android.intent.extra.SUBJECT", shoppingList.getName());
        // A null chooser title leaves the system chooser with its default heading.
        startActivity(Intent.createChooser(intent, null), null);
    }

    /**
     * Pushes the cached list's shared users into the adapter. It sets isShared to the inverse of
     * the did-hide-about-sharing default, then has the adapter rebuild its items.
     */
    public final void updateRows() {
        ShoppingListWrapper list = this.shoppingList;
        List users = list.getSharedUsers();
        ShareListSection adapter = this.adapter;
        adapter.sharedUsers = users;
        adapter.isShared = !UserDefaults.INSTANCE.getBoolean("ALDidHideAboutListSharingKey");
        adapter.updateItems(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so list-change events arrive only while the
        // fragment is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // When the list can no longer be found, the deferred action is scheduled instead of
        // reading rows.
        if (!hasList()) {
            scheduleDeferredAction();
            return;
        }
        updateRows();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setUpLinearLayout(1, recyclerView);

        ShareListSection adapter = this.adapter;
        recyclerView.setAdapter(adapter);

        // Each adapter callback dispatches to the fragment method named in its own arguments.
        UnshareConfirmAction removeListener = new UnshareConfirmAction(1, this, ShareListFragment.class, "onClickRemoveSharedUserButton", "onClickRemoveSharedUserButton(Lpcov/proto/Model$PBEmailUserIDPair;)V", 0, 0);
        adapter.removeSharedUserListener = removeListener;
        adapter.shareListListener = new ActionDispatcher(0, this, ShareListFragment.class, "onClickShareListButton", "onClickShareListButton()V", 0, 0, 11);
        adapter.sendCopyListener = new ActionDispatcher(0, this, ShareListFragment.class, "onClickSendCopyOfList", "onClickSendCopyOfList()V", 0, 0, 12);
        adapter.printListListener = new ActionDispatcher(0, this, ShareListFragment.class, "onClickPrintList", "onClickPrintList()V", 0, 0, 13);
        adapter.onClickAboutButtonListener = new ActionDispatcher(0, this, ShareListFragment.class, "showListSharingHelpUI", "showListSharingHelpUI()V", 0, 0, 14);
        adapter.stopSharingListener = new ActionDispatcher(0, this, ShareListFragment.class, "confirmStopSharingList", "confirmStopSharingList()V", 0, 0, 15);
        adapter.onClickInfoListener = new ActionDispatcher(0, this, ShareListFragment.class, "dismissAboutListSharingPromoBanner", "dismissAboutListSharingPromoBanner()V", 0, 0, 16);
    }

    @Override
    public final boolean popBackStack() {
        // Back is always consumed here: navigateBack runs and true is returned.
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onListsDidChangeEvent(ShoppingListDidChangeEvent event) {
        if (!this.dismissing) {
            // hasList re-reads the list and refreshes the cached wrapper before the toolbar and
            // rows are redrawn.
            if (hasList()) {
                NavigationFragment navigation = FragmentUtils.getNavigationFragment(this);
                if (navigation != null) {
                    navigation.refreshToolbar();
                }
                updateRows();
                return;
            }
            Context context = getContext();
            if (context != null) {
                // When the list is gone, an alert says it was deleted on another device, and its
                // action is ListSharingAction mode 2.
                DialogHelper.showAlert(context, null, getString(R.string.list_deleted_on_another_device_message), new ListSharingAction(this, 2));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list is reported together with its id, and the fragment navigates back without
        // setting a title or a view model.
        if (!hasList()) {
            IllegalStateException error = new IllegalStateException("Failed to create ShareListFragment, missing list");
            Map extras = Collections.singletonMap("listID", getListId());
            ErrorReporter.reportException(error, null, extras, 2);
            navigateBack();
            return;
        }
        this.title = getString(R.string.share_list_fragment_title);
        androidx.lifecycle.z0_2 store = t();
        androidx.lifecycle.x0_2 owner = g0();
        // The view model is fetched under the same DefaultKey-plus-canonical-name key that
        // ViewModelProvider uses for class lookups, so this matches the instance a plain
        // provider.get(Class) would return.
        ViewModelProvider provider = StringJoiner.createProvider(owner, store.store, owner.factory, k());
        KClass viewModelClass = ClassMappings.getKotlinClass(ShareListViewModel.class);
        String canonicalName = ViewModelKeys.getCanonicalName(viewModelClass);
        if (canonicalName != null) {
            this.viewModel = (ShareListViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), ShareListViewModel.class);
            LiveData shareResult = this.viewModel.shareStatus;
            ActionHandler handler = new ActionHandler(this, 14);
            // Share-status updates are delivered through a SwitchingObserver to ActionHandler mode
            // 14, bound to this fragment's lifecycle.
            shareResult.observe(this, new SwitchingObserver(handler, 2));
            return;
        }
        // A null canonical name means a local or anonymous class, which cannot be keyed, so this
        // throws.
        GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    public final String getListId() {
        return (String) this.listIdLazy.getValue();
    }

    /**
     * Looks the list up on every call and refreshes the cached wrapper on success; a failed lookup
     * leaves the previous value unchanged.
     */
    public final boolean hasList() {
        String listId = getListId();
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        if (shoppingList == null) {
            return false;
        }
        this.shoppingList = shoppingList;
        return true;
    }
}
