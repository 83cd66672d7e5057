package app.shopping;

import app.concurrent.SignatureEncoder;
import callbacks.ThrowingCallback;
import errors.ErrorFactory;

public final class ThrowingHandler4 implements ThrowingCallback {
	public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

	// Builds the nested field tags once, when the class is loaded
	static {
		// Tags nest inside out: the innermost value 1 is wrapped with tag 2, then the outer wrap
		// takes tag 3, so order decides the registered shape.
		Class<FieldIndex> firstType = FieldIndex.class;
		Class<FieldIndex> secondType = FieldIndex.class;
		SignatureEncoder.register(SignatureEncoder.annotate(FieldIndex.class,
				SignatureEncoder.withTag(SignatureEncoder.annotate(secondType,
				SignatureEncoder.withTag(SignatureEncoder.annotate(firstType, new FieldIndexValue(1)), 2)), 3)));
	}

	// Always fails for the given value
	@Override
	public final void accept(Object value, Object output) {
		// Never returns normally; every call throws whatever ErrorFactory builds from value, and
		// output is ignored.
		throw ErrorFactory.create(value);
	}
}
