/*
 * Derives a name-based version-5 UUID by running SHA-1 over the 16 bytes of a namespace UUID
 * followed by the UTF-8 bytes of the name. It then forces the version and variant bits and returns
 * 32 lowercase hex digits without hyphens. The same name and namespace always give the same
 * string.
 */
package app.util2;

import regex.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public abstract class HashUtils {
    public static String nameUuid(String name, String namespace) {
        name.getClass();
        namespace.getClass();
        UUID uuid;
        // A 32-digit namespace gets hyphens at 8-4-4-4-12; a UUID form is parsed; any other text
        // (the salts the first commit left as placeholders) is itself hashed to a namespace.
        if (namespace.length() == 32) {
            uuid = UUID.fromString(namespace.substring(0, 8) + '-' + namespace.substring(8, 12) + '-' + namespace.substring(12, 16) + '-' + namespace.substring(16, 20) + '-' + namespace.substring(20, 32));
        } else if (namespace.length() == 36) {
            uuid = UUID.fromString(namespace);
        } else {
            uuid = UUID.nameUUIDFromBytes(namespace.getBytes(Charsets.UTF_8));
        }
        uuid.getClass();
        byte[] nameBytes = name.getBytes(Charsets.UTF_8);
        nameBytes.getClass();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.getClass();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalError("SHA-1 not supported");
        }
        byte[] uuidBytes = new byte[16];
        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        // The split is big-endian: i = 0 shifts msb right by 56 and takes its top byte, while i =
        // 7 takes its lowest byte.
        for (int i = 0; i < 8; i++) {
            uuidBytes[i] = (byte) ((msb >> ((7 - i) * 8)) & 255);
        }
        for (int i2 = 8; i2 < 16; i2++) {
            uuidBytes[i2] = (byte) ((lsb >> ((15 - i2) * 8)) & 255);
        }
        digest.update(uuidBytes);
        digest.update(nameBytes);
        byte[] hash = digest.digest();
        // Only the first 16 of SHA-1's 20 bytes are used, and here the high nibble of byte 6
        // becomes 5 (0x50 = 80), which marks the version.
        hash[6] = (byte) (hash[6] & 15);
        hash[6] = (byte) (hash[6] | 80);
        // Masking with 63 and then or-ing 128 leaves the top two bits of byte 8 as binary 10, the
        // standard variant.
        hash[8] = (byte) (hash[8] & 63);
        hash[8] = (byte) (hash[8] | 128);
        long resultLsb = 0L;
        long resultMsb = 0L;
        for (int i = 0; i < 8; i++) {
            resultMsb = resultMsb << 8 | hash[i] & 0xffL;
        }
        for (int i2 = 8; i2 < 16; i2++) {
            resultLsb = resultLsb << 8 | hash[i2] & 0xffL;
        }
        uuid = new UUID(resultMsb, resultLsb);
        return UuidStrings.toUnhyphenatedString(uuid);
    }

}
