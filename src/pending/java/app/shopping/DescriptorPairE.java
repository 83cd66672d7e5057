package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorPairE implements ThrowingCallback {
    public static final DescriptorPairE INSTANCE = new DescriptorPairE();

    /**
     * Always throws whatever classCastFailure returns; it never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Registers FieldAnnotation entries numbered 1 and 2, innermost first, once.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 2)));
    }
}
