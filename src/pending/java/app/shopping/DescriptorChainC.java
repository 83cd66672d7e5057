package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorChainC implements ThrowingCallback {
    public static final DescriptorChainC INSTANCE = new DescriptorChainC();

    /**
     * Always throws whatever classCastFailure returns; this method never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Runs once at class initialization and registers FieldAnnotation entries numbered 1 to 4,
        // innermost first.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 2)), 3)), 4)));
    }
}
