/*
 * Supplies, through getDescriptors, the Descriptor array given at construction. Both kinds behave
 * the same: they read Descriptors.defaults, then return the stored array itself rather than a
 * copy, so every caller shares one array object.
 */
package app.tasks;

import descriptors.Descriptor;
import factories.DescriptorSupplier;

public final class DescriptorArraySupplier implements DescriptorSupplier {
    public final int kind;
    public final Descriptor[] descriptors;

    public DescriptorArraySupplier(Descriptor[] descriptors, int kind) {
        this.kind = kind;
        this.descriptors = descriptors;
    }

    @Override // factories.DescriptorSupplier
    public final Descriptor[] getDescriptors() {
        switch (this.kind) {
            case 0: {
                // reading the field makes sure Descriptors is initialized
                Descriptor[] defaults = Descriptors.defaults;
                return this.descriptors;
            }
            default: {
                Descriptor[] defaults = Descriptors.defaults;
                return this.descriptors;
            }
        }
    }
}
