package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorChainG implements ThrowingCallback {
    public static final DescriptorChainG INSTANCE = new DescriptorChainG();

    /**
     * Always throws whatever classCastFailure returns; this method never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Runs once at class initialization. It registers FieldAnnotation entries numbered 1 to 8,
        // built innermost first, so entry 1 is the deepest in the chain.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }
}
