/*
 * Describes one expected table column by name and SQL type; two instances are equal when both name
 * and type match.
 */
package app.core;

import views.SignatureEncoder;
import checks.Preconditions;

public final class ColumnDef {
    public final String name;
    public final String type;

    public ColumnDef(String name, int constraints, String type) {
        super();
        this.name = name;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ColumnDef) {
            ColumnDef indexedPropertyColumn = (ColumnDef) obj;
            return Preconditions.areEqual(this.name, indexedPropertyColumn.name) && Preconditions.areEqual(this.type, indexedPropertyColumn.type);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Built only from name and type, plus the constant Boolean.hashCode(false), matching
        // equals so that equal columns hash alike. A null name throws here.
        return SignatureEncoder.hashField(this.name.hashCode() * 31, this.type, 961) + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "IndexedProperty(name=" + this.name + ", type=" + this.type + ", constraints=null, shouldCreateUniqueIndex=false)";
    }
}
