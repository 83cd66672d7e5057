/*
 * Value type for one named group of icon entries, identified by a key. equals and hashCode both
 * use the identifier, the display name and the entry list, so two groups built from the same data
 * compare equal. toString prints all three fields.
 */
package app.icons;

import views.SignatureEncoder;

import support.DeliveryStateMapper;

import java.util.List;

public final class IconSetGroup {
    public final String identifier;
    public final String displayName;
    public final List<IconSetEntry> iconEntries;

    public IconSetGroup(String str, String str2, List<IconSetEntry> list) {
        this.identifier = str;
        this.displayName = str2;
        this.iconEntries = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IconSetGroup) {
                IconSetGroup iconSetGroup = (IconSetGroup) obj;
                if (this.identifier.equals(iconSetGroup.identifier) && this.displayName.equals(iconSetGroup.displayName) && this.iconEntries.equals(iconSetGroup.iconEntries)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The identifier's hash times 31 is folded with the display name by addHash, and the hash
        // of the entry list is then added.
        return this.iconEntries.hashCode() + SignatureEncoder.addHash(this.identifier.hashCode() * 31, this.displayName, 31);
    }

    @Override
    public final String toString() {
        String str = this.identifier;
        String str2 = this.displayName;
        List<IconSetEntry> list = this.iconEntries;
        StringBuilder sbH = DeliveryStateMapper.startBuilder("IconSetGroup(identifier=", str, ", displayName=", str2, ", iconEntries=");
        sbH.append(list);
        sbH.append(")");
        return sbH.toString();
    }
}
