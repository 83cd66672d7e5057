/*
 * Value holder that pairs a set identifier with its list of icon groups, with equality and hashing
 * over both fields.
 */
package app.icons;

import java.util.List;

public final class IconSet {

    public final String identifier;

    public final List iconGroups;

    public IconSet(String str, List list) {
        this.identifier = str;
        this.iconGroups = list;
    }

    public final String toString() {
        return "IconSet(identifier=" + this.identifier + ", iconGroups=" + this.iconGroups + ')';
    }

    public final int hashCode() {
        // The hash is the identifier hash times 31 plus the group list hash, which matches the two
        // fields that equals compares. A null field throws here.
        return this.iconGroups.hashCode() + (this.identifier.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IconSet) {
                IconSet iconSet = (IconSet) obj;
                if (this.identifier.equals(iconSet.identifier) && this.iconGroups.equals(iconSet.iconGroups)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
