/*
 * Callback singleton whose accept always throws an error built from the given value. Loading the
 * class registers a nested chain of FieldIndex annotations with SignatureEncoder.
 */
package app.shopping;

import app.concurrent.SignatureEncoder;
import callbacks.ThrowingCallback;
import errors.ErrorFactory;

public final class ThrowingHandler6 implements ThrowingCallback {
	/**
	 * Static initializers run in textual order, so this instance exists before the registration
	 * below runs.
	 */
	public static final ThrowingHandler6 INSTANCE = new ThrowingHandler6();

	// Builds the nested field tags once, when the class is loaded
	static {
		Class<FieldIndex> firstType = FieldIndex.class;
		Class<FieldIndex> secondType = FieldIndex.class;
		Class<FieldIndex> thirdType = FieldIndex.class;
		Class<FieldIndex> fourthType = FieldIndex.class;
		Class<FieldIndex> fifthType = FieldIndex.class;
		Class<FieldIndex> sixthType = FieldIndex.class;
		// The chain starts from FieldIndexValue(1), annotated with FieldIndex and tagged 2, and
		// repeats annotate-then-tag up to tag 7; a last annotate with FieldIndex wraps the result
		// that is registered.
		SignatureEncoder.register(SignatureEncoder.annotate(FieldIndex.class,
				SignatureEncoder.withTag(SignatureEncoder.annotate(sixthType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(fifthType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(fourthType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(thirdType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(secondType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(firstType, new FieldIndexValue(1)), 2)), 3)), 4)), 5)), 6)),
				7)));
	}

	// Always fails for the given value
	@Override
	public final void accept(Object value, Object output) {
		throw ErrorFactory.create(value);
	}
}
