/*
 * Pairs a key of type CollectionUtils with its id requirement bytes and returns both through the
 * KeyEntry accessors.
 */
package app.crypto;

import keys.Key;

import util.Bytes;

public final class HmacEntry extends KeyEntry {
    public final CollectionUtils key;
    public final Bytes idRequirement;

    public HmacEntry(CollectionUtils key, Bytes idRequirement) {
        this.key = key;
        this.idRequirement = idRequirement;
    }

    @Override
    public final Bytes getIdRequirement() {
        return this.idRequirement;
    }

    @Override
    public final Key getKey() {
        return this.key;
    }
}
