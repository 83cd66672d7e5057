// Stand-in for the encrypted-preferences library's master-key holder (shortened name): the key's spec and the lock around its creation; the host has no Android keystore to make the key in.
package j3;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class c_2 {
    /** The spec of the preferences' master key: AES, 256 bits, GCM without padding, for encrypting and decrypting. */
    public static final KeyGenParameterSpec a = new KeyGenParameterSpec.Builder("anylist_preferences_master_key",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();

    /** Held while the key is looked up and created. */
    public static final Object b = new Object();

    private c_2() {
    }
}
