/*
 * Pairs a key of type Errors with its id requirement bytes and returns both through the KeyEntry
 * accessors.
 */
package app.crypto;

import keys.Key;

import util.Bytes;

public final class AesCmacEntry extends KeyEntry {
    public final Errors key;
    public final Bytes idRequirement;

    public AesCmacEntry(Errors key, Bytes idRequirement) {
        this.key = key;
        this.idRequirement = idRequirement;
    }

    @Override
    public final Bytes getIdRequirement() {
        return idRequirement;
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

}
