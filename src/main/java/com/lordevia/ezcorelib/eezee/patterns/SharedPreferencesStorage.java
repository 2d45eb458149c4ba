/*
 * Keeps string values in a private SharedPreferences file, passing them through an optional
 * CryptoCallbacks on every write (encrypt) and read (decrypt). The crypto version is stored apart
 * from that file, in the default preferences under CRYPTO_VERSION, so clearing the file keeps it.
 * On construction a differing version wipes the file and records the new one, so values written
 * under another version are not read back.
 */
package com.lordevia.ezcorelib.eezee.patterns;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import timber.log.Timber;

public class SharedPreferencesStorage {
    protected final Context mAppContext;
    private final CryptoCallbacks cryptoCallbacks;
    private final SharedPreferences preferences;

    public SharedPreferencesStorage(Context context, String prefsName, CryptoCallbacks cryptoCallbacks) {
        mAppContext = context.getApplicationContext();
        this.cryptoCallbacks = cryptoCallbacks;
        preferences = mAppContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing stored version reads as "", so the first run with a non-null version always
        // clears and saves; a null callback or null version skips the check.
        if (cryptoCallbacks != null && cryptoCallbacks.getVersion() != null && !cryptoCallbacks.getVersion().equals(readVersion(context))) {
            Timber.d("Version don't match. Deleting data");
            clearAllSavedData();
            saveVersion(context);
        }
    }

    private void saveVersion(Context context) {
        if (cryptoCallbacks != null && cryptoCallbacks.getVersion() != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CRYPTO_VERSION", cryptoCallbacks.getVersion()).apply();
        }
    }

    private String readVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("CRYPTO_VERSION", "");
    }

    public interface CryptoCallbacks {
        /**
         * encrypt true encodes a value for storage and false decodes one read back; getVersion is
         * called several times and must return the same value each time.
         */
        String encryptDecrypt(String input, boolean encrypt);

        String getVersion();
    }

    protected String getValueByKey(String key) {
        if (preferences != null && key != null && key.length() > 0) {
            // A null or empty key, a missing entry and an empty stored string all give null.
            String ret = preferences.getString(key, null);
            if (ret != null && ret.length() > 0) {
                if (cryptoCallbacks != null) ret = cryptoCallbacks.encryptDecrypt(ret, false);
                return ret;
            }
        }
        return null;
    }

    protected void saveKeyValue(String key, String value) {
        if (preferences != null) {
            // Null and empty values skip the callback; putString with null acts like remove, and a
            // stored empty string later reads back as null.
            if (value != null && value.length() > 0) {
                if (cryptoCallbacks != null) value = cryptoCallbacks.encryptDecrypt(value, true);
            }
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after sees the new value.
            preferences.edit().putString(key, value).apply();
        }
    }

    protected void clearAllSavedData() {
        if (preferences != null) {
            Timber.d("cleared data from disk:");
            // Only the named file is cleared; CRYPTO_VERSION in the default preferences survives.
            preferences.edit().clear().apply();
        }
    }

    protected void deleteValue(String key) {
        if (preferences != null) {
            Timber.d("cleared key from disk:");
            preferences.edit().remove(key).apply();
        }
    }
}
