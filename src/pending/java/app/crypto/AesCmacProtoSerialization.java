/*
 * Builds the AES-CMAC serialization objects once, at class load, and converts a proto
 * OutputPrefixType into an OutputPrefix.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import proto.OutputPrefixType;

import serialization.KeyManager;
import serialization.KeyParserFactory;
import serialization.KeySerializer;
import serialization.ParameterClass;
import serialization.TypeUrls;

import util.Bytes;

public abstract class AesCmacProtoSerialization {
    public static final ParameterClass parameterClass;
    public static final KeySerializer keySerializer;
    public static final KeyParserFactory keyParserFactory;
    public static final KeyManager keyManager;

    static {
        // Converted once and shared by the serializer and the key manager, so both use the same
        // bytes.
        Bytes typeUrlBytes = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesCmacKey");
        parameterClass = new ParameterClass(Errors.class);
        keySerializer = new KeySerializer(typeUrlBytes);
        keyParserFactory = new KeyParserFactory(AesCmacEntry.class);
        keyManager = new KeyManager(typeUrlBytes, new GroceryLogger(0));
    }

    public static OutputPrefix toOutputPrefixType(OutputPrefixType outputPrefixType)
        throws GeneralSecurityException {
        // Switches on the ordinal, not the proto number: ordinal 2 gives LEGACY, while ordinal 0
        // or anything above 4 throws, reporting getNumber() in the message.
        switch (outputPrefixType.ordinal()) {
            case 1:
                return OutputPrefix.TINK;
            case 2:
                return OutputPrefix.LEGACY;
            case 3:
                return OutputPrefix.NO_PREFIX;
            case 4:
                return OutputPrefix.CRUNCHY;
            default:
                throw new GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
