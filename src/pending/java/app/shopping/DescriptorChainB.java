package app.shopping;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;

public final class DescriptorChainB implements ThrowingCallback {
    public static final DescriptorChainB INSTANCE = new DescriptorChainB();

    /**
     * Always throws whatever classCastFailure returns; this method never completes normally.
     */
    @Override
    public final void accept(Object value, Object context) {
        throw GroceryHelpers.classCastFailure(value);
    }

    static {
        // Runs once at class initialization. It registers a chain of FieldAnnotation entries
        // numbered 1 to 14, built innermost first, so the first number wrapped is the deepest
        // entry.
        FieldIndex fieldIndex = new FieldIndex(1);
        SignatureEncoder.register(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, SignatureEncoder.withIndex(SignatureEncoder.forClass(FieldAnnotation.class, fieldIndex), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)));
    }
}
