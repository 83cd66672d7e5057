package app.shopping;

import app.concurrent.SignatureEncoder;
import callbacks.ThrowingCallback;
import errors.ErrorFactory;

public final class ThrowingHandler9 implements ThrowingCallback {
	public static final ThrowingHandler9 INSTANCE = new ThrowingHandler9();

	// Builds the nested field tags once, when the class is loaded
	static {
		// One wrap level: value 1 inside tag 2, registered once at class load.
		Class<FieldIndex> firstType = FieldIndex.class;
		SignatureEncoder.register(SignatureEncoder.annotate(FieldIndex.class,
				SignatureEncoder.withTag(SignatureEncoder.annotate(firstType, new FieldIndexValue(1)), 2)));
	}

	// Always fails for the given value
	@Override
	public final void accept(Object value, Object output) {
		// Never returns normally; every call throws whatever ErrorFactory builds from value, and
		// output is ignored.
		throw ErrorFactory.create(value);
	}
}
