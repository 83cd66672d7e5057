/*
 * Serves two callback roles over one delegate. As a loader callback for a meal-plan notes
 * fragment, it creates the loader, then sorts and dedupes the delivered entries, orders them by
 * the user's notes sort order, installs them on the fragment and refreshes it. As a response
 * listener for a place search, it parses the JSON results into a list of MapsPlaceSearchResult,
 * stores it on a view model and sets the view model's live flag to false.
 */
package app.wrapper;

import app.anylist.api.ResponseListener;
import app.ui.MapsPlaceSearchResult;
import app.ui.StateViewModel2;






import math.HttpResponse;

import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanNotesPromoFragment;

import app.util2.AppLog;
import app.util2.ItemSorter;






import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;




import collections.MapUtils;
import collections.CollectionUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.CalendarEventItem;
import core.FilteredEvents;
import app.core.UserDefaults;



import lang.Equality;
import a2.DelayedRunnable;
import app.list.display.MealPlanEventSortOrder;
import regex.StringUtils;
import java.nio.charset.StandardCharsets;

public final class ForwardingWrapper implements x2.a_2, ResponseListener {

    /* Selects the behavior of methods that are shared by several uses. */
    public final int kind;

    /**
     * Cast to MealPlanNotesPromoFragment in the loader callbacks and to StateViewModel2 in the
     * response callbacks, so it must match the callbacks that will actually fire, or a
     * ClassCastException follows.
     */
    public final Object delegate;

    public ForwardingWrapper(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public y2.b_2 I() {
        // requireContext throws if the fragment is not attached, so the loader can only be created
        // while it is.
        return new ListItemsLoader(((MealPlanNotesPromoFragment) delegate).requireContext());
    }

    @Override
    public void e(y2.b_2 loader, Object data) {
        FilteredEvents change = (FilteredEvents) data;
        List entries = change.items;
        String title = change.filterText;
        LinkedHashMap map = new LinkedHashMap<>();
        // Fills map as a side effect; it is parked as templateMap and later promoted to eventMap.
        ArrayList list = ItemSorter.sortAndDedupe(entries, map);
        MealPlanNotesPromoFragment fragment = (MealPlanNotesPromoFragment) delegate;
        fragment.templateMap = map;
        MealPlanEventSortOrder sortOrder = UserDefaults.INSTANCE.getNotesSortOrder();
        ArrayList events = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(list, 10));
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object entry = list.get(index);
            index++;
            events.add(((EventBase) entry).event);
        }
        // The ordering yields bare CalendarEvents, so byId below maps each one back to its
        // EventBase entry by id; an event whose id has no entry is dropped.
        Iterable ordered = ItemSorter.sortItemsByOrder(events, sortOrder, map);
        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(list, 10));
        // Floors the capacity at 16, so a computed capacity of 4 still allocates 16.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap byId = new LinkedHashMap<>(initialCapacity);
        int size1 = list.size();
        int index1 = 0;
        while (index1 < size1) {
            Object entry = list.get(index1);
            index1++;
            // If two entries share an id, the later one overwrites the earlier.
            byId.put(((EventBase) entry).event.getId(), entry);
        }
        ArrayList sorted = new ArrayList<>();
        for (CalendarEvent event : (Iterable<CalendarEvent>) ordered) {
            EventBase base = (EventBase) byId.get(event.getId());
            if (base != null) {
                sorted.add(base);
            }
        }
        fragment.templateEvents = sorted;
        String trimmed = StringUtils.trim(title).toString();
        // A filter header exists only for non-blank text: "  soup " becomes "soup", while
        // all-whitespace text gives a null filter.
        CalendarEventItem header = trimmed.length() > 0 ? new CalendarEventItem(trimmed, fragment.currentUserId) : null;
        ArrayList pending = fragment.templateEvents;
        if (pending != null) {
            // Moves the template fields into the live fields and clears them before updateNotes,
            // so the refresh reads the new list and map.
            fragment.eventsList = pending;
            fragment.templateEvents = null;
            fragment.eventMap = fragment.templateMap;
            fragment.templateMap = null;
            fragment.filter = header;
            fragment.updateNotes(false);
            // The delayed runnable is posted only when the query changed and the view is bound,
            // but the previous query is updated either way.
            if (!Equality.areEqual(fragment.previousSearchQuery, fragment.searchQuery)) {
                if (fragment.isBound()) {
                    fragment.getRecyclerView().post(new DelayedRunnable(fragment, 27));
                }
                fragment.previousSearchQuery = fragment.searchQuery;
            }
        }
    }

    @Override
    public void q(y2.b_2 loader) {
    }

    @Override
    public void onFailure(HttpResponse error) {
        AppLog.log("Google Maps place search failed! " + error);
        StateViewModel2 viewModel = (StateViewModel2) delegate;
        // Both failure and success set the live flag to false, so observers see the request end
        // whichever way it went.
        viewModel.value = ne.r_2.C;
        viewModel.liveData.setValue(Boolean.FALSE);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        try {
            byte[] data = (byte[]) response.body;
            JSONArray array = null;
            JSONObject object;
            // A missing body or unparsable JSON leaves object null, which gives an empty result
            // list rather than an error.
            if (data != null) {
                try {
                    object = new JSONObject(new String(data, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    object = null;
                }
            } else {
                object = null;
            }
            Object results;
            if (object != null) {
                // org.json's get throws when "results" is absent; the catch below rethrows that.
                results = object.get("results");
            } else {
                results = null;
            }
            if (results instanceof JSONArray) {
                array = (JSONArray) results;
            }
            ArrayList list = new ArrayList<>();
            if (array != null) {
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    // Each place must carry geometry.location lat and lng, name and
                    // formatted_address; any missing key throws, so the view model is never given
                    // a partial list.
                    JSONObject place = (JSONObject) array.get(index);
                    JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
                    double lat = location.getDouble("lat");
                    double lng = location.getDouble("lng");
                    String name = place.getString("name");
                    String address = place.getString("formatted_address");
                    list.add(new MapsPlaceSearchResult(lat, lng, name, address));
                }
            }
            StateViewModel2 viewModel = (StateViewModel2) delegate;
            viewModel.value = list;
            viewModel.liveData.setValue(Boolean.FALSE);
        } catch (Throwable thrown) {
            // The original throwable is thrown unwrapped; the RuntimeException return type only
            // lets this line compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
