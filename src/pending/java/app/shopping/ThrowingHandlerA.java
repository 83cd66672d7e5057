package app.shopping;

import app.concurrent.SignatureEncoder;
import callbacks.ThrowingCallback;
import errors.ErrorFactory;

public final class ThrowingHandlerA implements ThrowingCallback {
	public static final ThrowingHandlerA INSTANCE = new ThrowingHandlerA();

	// Builds the field tag once, when the class is loaded
	static {
		// A single untagged level: the value 1 is registered directly.
		SignatureEncoder.register(SignatureEncoder.annotate(FieldIndex.class, new FieldIndexValue(1)));
	}

	// Always fails for the given value
	@Override
	public final void accept(Object value, Object output) {
		// Never returns normally; every call throws whatever ErrorFactory builds from value, and
		// output is ignored.
		throw ErrorFactory.create(value);
	}
}
