/*
 * putObject and getObject work as a pair: one key holds an object as Gson JSON text, which is read
 * back into the given class.
 */
package unnamed;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/** The app's key-value store (MMKV's default instance), with objects kept as JSON. */
public class MMKVHelper {
    private static final MMKVHelper INSTANCE = new MMKVHelper();
    private static final Gson GSON = new Gson();

    public static MMKVHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call, not held in a field.
     */
    public MMKV getKV() {
        return MMKV.defaultMMKV();
    }

    public boolean putObject(String key, Object value) {
        return getKV().encode(key, GSON.toJson(value));
    }

    public <T> T getObject(String key, Class<T> type) {
        // An absent key decodes to null, so getObject returns null without parsing.
        String json = getKV().decodeString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
