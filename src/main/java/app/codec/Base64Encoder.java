package app.codec;

/**
 * Base-64 encoder.
 */
public abstract class Base64Encoder {
    /**
     * The Base-64 alphabet.
     */
    public static final char[] ALPHABET = new char[64];

    /**
     * A map from ASCII bytes to the corresponding Base-64 6-bit value.
     */
    public static final byte[] decodeTable;

    static {
        int x = 0;

        for (char c = 'A'; c <= 'Z'; c++, x++) ALPHABET[x] = c;

        for (char c = 'a'; c <= 'z'; c++, x++) ALPHABET[x] = c;

        for (char c = '0'; c <= '9'; c++, x++) ALPHABET[x] = c;

        ALPHABET[x++] = '+';
        ALPHABET[x] = '/';

        // Covers only ASCII codes 0 to 127, and every entry not in the alphabet holds -1.
        decodeTable = new byte[128];

        int i;
        for (i = 0; i < decodeTable.length; ++i)
            decodeTable[i] = -1;

        for (i = 0; i < 64; ++i)
            decodeTable[ALPHABET[i]] = (byte) i;
    }

    /**
     * Returns a {@link String} containing the Base-64 encoding of the bytes
     * of a string.
     *
     * @param s the string to encode in Base-64.
     * @return a {@link String} containing the Base-64 encoding of {@code s}.
     */
    public static String encode(String s) {
        // Uses the platform default charset, so the output depends on the device encoding for
        // non-ASCII text.
        byte[] input = s.getBytes();

        // length of the output without padding
        int dataLen = (input.length * 4 + 2) / 3;
        // Padded length rounds up to whole 4-character groups, for example 5 bytes gives 4 * 2 = 8
        // characters.
        int outLen = 4 * ((input.length + 2) / 3);
        char[] out = new char[outLen];

        int x = 0;
        for (int i = 0; i < input.length; ) {
            int v1 = input[i++] & 0xff; // Store byte 1.
            int v2 = 0, v3 = 0;

            // Fill in zeros for non-existent bytes.  Pad as needed.
            if (i < input.length) v2 = input[i++] & 0xff; // Store byte 2.
            if (i < input.length) v3 = input[i++] & 0xff; // Store byte 3.

            out[x++] = ALPHABET[(v1 >>> 2)];
            out[x++] = ALPHABET[(((v1 & 3) << 4) | (v2 >>> 4))];
            // Positions at or beyond dataLen become padding; for 5 bytes dataLen is 7, so only the
            // eighth character is '='.
            out[x] = x < dataLen ? ALPHABET[(((v2 & 15) << 2) | (v3 >>> 6))] : '=';
            x++;
            out[x] = x < dataLen ? ALPHABET[(v3 & 63)] : '=';
            x++;
        }

        return new String(out);
    }
}
