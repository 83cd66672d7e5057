package app.core;

import lazy.LazyValue;

public abstract class CodecHolder {
    public static final LazyValue primaryCodec;
    public static final LazyValue secondaryCodec;

    static {
        // The codecs are built on first use rather than at class load.
        ValueFactory primaryFactory = new ValueFactory(13);
        primaryCodec = new LazyValue(primaryFactory);
        ValueFactory secondaryFactory = new ValueFactory(14);
        secondaryCodec = new LazyValue(secondaryFactory);
    }
}
