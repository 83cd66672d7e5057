package app.anylist.dispatch;

import app.anylist.api.ResponseListener;
import collections.ListUtils;
import collections.MapUtils;
import compare.ComparatorAdapter;
import core.ItemComparators;
import app.core.NamedItemGroup;
import core.SectionHeader;
import factory.CombinedModel;
import holders.ValueHolder;
import lazy.Pair;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.GoogleAssistantLinkViewModel;
import lists.ListState;
import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.recipe.ui.SortComparator;
import regex.Charsets;
import regex.StringUtils;
import repository.Repository;
import math.HttpResponse;
import app.util2.AppLog;
import app.util2.ItemSorter;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loader callbacks and the model factory of DelegatingAdapter that nothing constructs: the
 * add-entries screen (MealPlanAddEntriesFragment2) loads through its own callbacks, and
 * ForwardingWrapper holds the current version of this grouped, sorted load. Moved unchanged; stays
 * out of the build (see the README).
 */
public final class UnusedDelegatingAdapter implements x2.a_2 {
    public final int variant;
    public Object delegate;

    public UnusedDelegatingAdapter(int variant) {
        this.variant = variant;
    }

    public y2.b_2 I() {
        return new ListItemsLoader(((MealPlanAddEntriesFragment2)this.delegate).requireContext());
    }

    public void e(y2.b_2 loader, Object data) {
        NamedItemGroup group = (NamedItemGroup)data;
        // These getClass calls serve only as null checks on loader and data.
        loader.getClass();
        group.getClass();
        List items = group.items;
        String name = group.name;
        MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2)this.delegate;
        // groupItems and the sort comparator share this one map.
        LinkedHashMap map = new LinkedHashMap<>();
        ArrayList list = ItemSorter.groupItems(items, map);
        Comparator comparator = (Comparator)ItemComparators.DEFAULT_ORDER.getValue();
        SortComparator sortComparator = new SortComparator(map, comparator, 1);
        fragment.sortedItems = ListUtils.sortedWith(list, new ComparatorAdapter(sortComparator, 2));
        String title = StringUtils.trim(name).toString();
        // A name that is blank after trimming gets no section header.
        fragment.header = title.length() > 0 ? new SectionHeader(title, fragment.sectionContext) : null;
        // Runs after both fields are set so the refresh sees the new items and header.
        MealPlanAddEntriesFragment2.updateAdapter(fragment);
    }

    public Object createInstance() {
        ValueHolder holder = (ValueHolder)this.delegate;
        return new CombinedModel((Repository)holder.primary, (ListState)holder.secondary);
    }

    public void q(y2.b_2 asyncLoader) {
        asyncLoader.getClass();
    }
}
