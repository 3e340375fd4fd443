/*
 * Stores integers by key in the private "job_ids" preferences file; each getInstance call builds a
 * new wrapper, but every wrapper reads and writes that same file.
 */
package co.ronash.pushe.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class JobIdStore {
    public final SharedPreferences preferences;

    private JobIdStore(Context context) {
        preferences = context.getSharedPreferences("job_ids", Context.MODE_PRIVATE);
    }

    public static JobIdStore getInstance(Context context) {
        return new JobIdStore(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() saves to disk in the background, while later reads see the new value at once.
        preferences.edit().putInt(key, value).apply();
    }
}
