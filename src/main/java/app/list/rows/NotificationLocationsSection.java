/*
 * Builds the rows of one list's location-notification screen and dispatches taps on them.
 * buildRows emits, in order, an enable toggle bound to the list's stored setting, a section
 * header, one removable row for each entry in notificationLocations, and a create row. Each
 * location row's identifier is a fixed prefix plus the location identifier, and onRowSelected
 * strips that prefix to pass the bare identifier to onDidClickNotificationLocationIDListener.
 * listID, notificationLocations and the listeners that are used must be set before rows are built
 * or tapped, or the code throws.
 */
package app.list.rows;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pcov.proto.Model;

import accessory.ButtonAction;
import accessory.ToggleSetting;
import app.recycler.BaseRowAdapter;
import app.ui.lists.ActionHandler;
import app.ui.lists.ListActionHandler3;
import app.ui.lists.RemoveNotificationLocationHandler;
import app.core.ListRepository;
import app.search.ResourceStrings;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.recipe.ui.MultiActionHandler;

public final class NotificationLocationsSection extends BaseRowAdapter {
    public String listID;
    public ActionHandler onDidClickNotificationLocationIDListener;
    public RemoveNotificationLocationHandler locationTapHandler;
    public ListActionHandler3 onDidClickCreateNotificationLocationListener;
    public ActionHandler onLocationNotificationsEnabledChangedListener;
    public List notificationLocations;

    @Override
    public List buildRows() {
        ArrayList buttonListItem = new ArrayList();
        String string = ResourceStrings.getStringById(R.string.location_notification_settings_enabled_row);
        String listId = this.listID;
        if (listId == null) {
            af.k_2.f("listID");
            throw null;
        }
        // The toggle's starting state is read from ListRepository on every rebuild, and changes go
        // to onLocationNotificationsEnabledChangedListener.
        boolean locationNotificationsEnabled = ListRepository.INSTANCE.isLocationNotificationsEnabled(listId);
        ActionHandler locationNotificationsEnabledChangedListener = onLocationNotificationsEnabledChangedListener;
        if (locationNotificationsEnabledChangedListener == null) {
            af.k_2.f("onLocationNotificationsEnabledChangedListener");
            throw null;
        }

        buttonListItem.add(new ButtonListItem("LOCATION_NOTIFICATIONS_ENABLED", string, null, null, null, false, true, false, false, new ToggleSetting(locationNotificationsEnabled, locationNotificationsEnabledChangedListener), null, null, 0, null, null, 0, 523708));
        String stringById = ResourceStrings.getStringById(R.string.edit_notification_locations_header_text);
        buttonListItem.add(new SectionHeaderItem(12, "LOCATIONS_HEADER_ROW", stringById, false));
        Iterable locations = this.notificationLocations;
        if (locations == null) {
            af.k_2.f("notificationLocations");
            throw null;
        }

        // Entries are cast to PBNotificationLocation as they are read, and rows follow the list's
        // order.
        for (Model.PBNotificationLocation location : (Iterable<Model.PBNotificationLocation>) locations) {
            String string2 = ResourceStrings.getStringById(R.string.remove_button_title);
            // Each row gets its own MultiActionHandler of kind 2 holding this section and that
            // location, attached to the row's remove button.
            MultiActionHandler handler = new MultiActionHandler(2, this, location);
            // The row shows the location name as its title and the address as its detail.
            buttonListItem.add(new ButtonListItem(e.e_2.k("NOTIFICATION_LOCATION_", location.getIdentifier()), location.getName(), location.getAddress(), null, null, false, true, false, false, new ButtonAction(string2, true, handler), null, null, 0, null, null, 0, 523704));
        }

        String createStringById = ResourceStrings.getStringById(R.string.create_notification_location_title);
        Collection collectionLocations = notificationLocations;
        if (collectionLocations == null) {
            af.k_2.f("notificationLocations");
            throw null;
        }

        // The boolean argument is true only when there are no locations.
        buttonListItem.add(new TextRowItem("CREATE_NOTIFICATION_LOCATION", createStringById, null, null, collectionLocations.size() == 0, false, 380));
        return buttonListItem;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder row) {
        String identifier = row.getItemData().getIdentifier();
        // Location rows are checked first. Any other identifier must equal the create row's
        // exactly, so taps on the toggle and header rows do nothing here.
        if (jf.t_2.n(identifier, "NOTIFICATION_LOCATION_", false)) {
            // The location ID follows the 22-character row prefix
            String locationId = jf.l_2.H(identifier, d7.he.d(22, identifier.length()));
            ActionHandler locationClickActionHandler = onDidClickNotificationLocationIDListener;
            if (locationClickActionHandler == null) {
                af.k_2.f("onDidClickNotificationLocationIDListener");
                throw null;
            }

            // For example, the identifier "NOTIFICATION_LOCATION_abc" passes "abc".
            locationClickActionHandler.invoke(locationId);
        } else if (identifier.equals("CREATE_NOTIFICATION_LOCATION")) {
            ListActionHandler3 createLocationListener = onDidClickCreateNotificationLocationListener;
            if (createLocationListener != null) {
                createLocationListener.a();
            } else {
                af.k_2.f("onDidClickCreateNotificationLocationListener");
                throw null;
            }
        }
    }
}
