package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorSingleB implements ThrowingCallback {
    public static final DescriptorSingleB INSTANCE = new DescriptorSingleB();

    /**
     * Always throws whatever classCastFailure returns; it never returns normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Registers a single FieldAnnotation entry numbered 1, once per class load.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex));
    }
}
