/*
 * Holds one icon together with its search keywords and its variations, which are themselves
 * entries. toJson writes this tree back out as JSON, recursing into each variation.
 */
package app.icons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pcov.proto.Model;

import checks.Preconditions;

import app.list.display.ListDisplayHelpers;

import collections.CollectionUtils2;

public final class IconSetEntry {

    public final Model.PBIcon icon;

    public final List iconVariations;

    public final List keywords;

    public IconSetEntry(Model.PBIcon pBIcon, List list, List list2) {
        this.icon = pBIcon;
        this.keywords = list;
        this.iconVariations = list2;
    }

    public final String toString() {
        return "IconSetEntry(icon=" + this.icon + ", keywords=" + this.keywords + ", iconVariations=" + this.iconVariations + ')';
    }

    public final int hashCode() {
        // Only the icon feeds the hash, so entries that differ just in keywords or variations
        // share a hash, and equals then tells them apart.
        return this.icon.hashCode();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IconSetEntry) {
            IconSetEntry iconSetEntry = (IconSetEntry) obj;
            // Icons are compared through isSameIcon rather than their own equals. Keywords and
            // variations are compared as whole lists.
            if (ListDisplayHelpers.isSameIcon(this.icon, iconSetEntry.icon) && Preconditions.areEqual(this.keywords, iconSetEntry.keywords) && Preconditions.areEqual(this.iconVariations, iconSetEntry.iconVariations)) {
                return true;
            }
        }
        return false;
    }

    public final JSONObject toJson() {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            Model.PBIcon pBIcon = this.icon;
            jSONObject.put("icon_name", pBIcon.getIconName());
            // putOpt leaves the key out when the tint is null.
            jSONObject.putOpt("tint_hex_color", pBIcon.getTintHexColor());
            jSONObject.put("keywords", this.keywords);
            Iterable<IconSetEntry> iterable = this.iconVariations;
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
            for (IconSetEntry iconSetEntry : iterable) {
                arrayList.add(iconSetEntry.toJson());
            }
            jSONObject.put("iconVariations", new JSONArray((Collection) arrayList));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        return jSONObject;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
