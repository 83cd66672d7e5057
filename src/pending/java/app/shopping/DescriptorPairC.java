package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorPairC implements ThrowingCallback {
    public static final DescriptorPairC INSTANCE = new DescriptorPairC();

    /**
     * Always throws whatever classCastFailure returns; it never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Registers FieldAnnotation entries numbered 1 to 3, innermost first, once per class load.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 2)), 3)));
    }
}
