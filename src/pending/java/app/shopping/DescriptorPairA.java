package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorPairA implements ThrowingCallback {
    public static final DescriptorPairA INSTANCE = new DescriptorPairA();

    /**
     * Always throws whatever classCastFailure returns; it never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // The chain starts at 3, not 1: entries 3, 4 and 5 are registered once, innermost first.
        FieldIndex fieldIndex = new FieldIndex(3);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 4)), 5)));
    }
}
