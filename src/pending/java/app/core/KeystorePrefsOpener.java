package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import app.shopping.AppContextProvider;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;

import javax.crypto.KeyGenerator;

/**
 * How the encrypted-preferences library opened "anylist_preferences" on the Android keystore with
 * Tink, moved unchanged out of ValueFactory's kind 23. The host has neither, so it stays out.
 */
final class KeystorePrefsOpener {
    private KeystorePrefsOpener() {
    }

    static SharedPreferences open(KeyGenParameterSpec spec) throws Exception {
        j3.b_2 preferences = null;
                                        // Checking for the alias and generating the key happen
                                        // under one lock, so two callers cannot both see the alias
                                        // missing and each create a key.
                                        synchronized (j3.c_2.b) {
                                            String alias = spec.getKeystoreAlias();
                                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                            keyStore.load(null);
                                            // The key is created once and reused afterwards.
                                            // Generating it again under the same alias would
                                            // replace a key that existing data may be encrypted
                                            // with.
                                            if (!keyStore.containsAlias(alias)) {
                                                try {
                                                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES",
                                                            "AndroidKeyStore");
                                                    keyGenerator.init(spec);
                                                    keyGenerator.generateKey();
                                                } catch (ProviderException e) {
                                                    String message = e.getMessage();
                                                    throw new GeneralSecurityException(message, e);
                                                }
                                            }
                                        }
                                        String keystoreAlias = spec.getKeystoreAlias();
                                        Context context = AppContextProvider.getApp();
                                        // reading the field makes its class run its static setup
                                        int configMarker = l9.a_2.a;
                                        g9.n_2.h(l9.c_2.b);
                                        // Registration only runs when the check reports false, so
                                        // calling this case again does not register the same
                                        // wrapper twice.
                                        if (!k9.a_2.a()) {
                                            h9.f_2[] wrappers = {new h9.f_2(9, g9.c_2.class)};
                                            g9.n_2.f(new h9.h_2(s9.f0_2.class, wrappers, 8), true);
                                        }
                                        h9.a_2.a();
                                        Context applicationContext = context.getApplicationContext();
                                        ma.c_2 keyKeysetBuilder = new ma.c_2(10);
                                        // Preference names are encrypted with AES-SIV, which is
                                        // deterministic. The same name always gives the same
                                        // ciphertext, so an encrypted name can still be used as a
                                        // lookup key.
                                        keyKeysetBuilder.o0 = g9.b_2.a("AES256_SIV");
                                        if (applicationContext != null) {
                                            keyKeysetBuilder.Y = applicationContext;
                                            // The two keysets are stored under different names in
                                            // the same preferences file. Renaming either one would
                                            // orphan a keyset and leave the data encrypted with it
                                            // unreadable.
                                            keyKeysetBuilder.X = "__androidx_security_crypto_encrypted_prefs_key_keyset__";
                                            keyKeysetBuilder.Z = "anylist_preferences";
                                            String keyUri = "android-keystore://".concat(keystoreAlias);
                                            // The URI is built from this same prefix, so this
                                            // check only fails if the prefix literal and the
                                            // concatenation go out of step.
                                            if (keyUri.startsWith("android-keystore://")) {
                                                keyKeysetBuilder.m0 = keyUri;
                                                m9.a_2 keyKeysetManager = keyKeysetBuilder.d();
                                                cd.m3_2 keyKeysetHandle;
                                                // Reading the keyset happens under the manager's
                                                // lock.
                                                synchronized (keyKeysetManager) {
                                                    keyKeysetHandle = keyKeysetManager.a.c();
                                                }
                                                ma.c_2 valueKeysetBuilder = new ma.c_2(10);
                                                // Values use AES-GCM, which is randomized, so the
                                                // same value stored twice gives different
                                                // ciphertexts.
                                                valueKeysetBuilder.o0 = g9.b_2.a("AES256_GCM");
                                                valueKeysetBuilder.Y = applicationContext;
                                                valueKeysetBuilder.X = "__androidx_security_crypto_encrypted_prefs_value_keyset__";
                                                valueKeysetBuilder.Z = "anylist_preferences";
                                                String valueUri = "android-keystore://".concat(keystoreAlias);
                                                if (valueUri.startsWith("android-keystore://")) {
                                                    valueKeysetBuilder.m0 = valueUri;
                                                    m9.a_2 valueKeysetManager = valueKeysetBuilder.d();
                                                    cd.m3_2 valueKeysetHandle;
                                                    synchronized (valueKeysetManager) {
                                                        valueKeysetHandle = valueKeysetManager.a.c();
                                                    }
                                                    g9.c_2 keyCipher = (g9.c_2) keyKeysetHandle.n(g9.c_2.class);
                                                    g9.a_2 valueCipher = (g9.a_2) valueKeysetHandle.n(g9.a_2.class);
                                                    // The store must use the same file name as the
                                                    // keysets ("anylist_preferences") and mode 0,
                                                    // meaning private to the app.
                                                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("anylist_preferences",
                                                            0);
                                                    preferences = new j3.b_2(sharedPreferences, valueCipher, keyCipher);
                                                } else {
                                                    o9.e_2.p("key URI must start with android-keystore://");
                                                }
                                            } else {
                                                o9.e_2.p("key URI must start with android-keystore://");
                                            }
                                        } else {
                                            o9.e_2.p("need an Android context");
                                        }
        return preferences;
    }
}
