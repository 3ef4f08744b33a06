package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** JSON to and from objects; text that doesn't parse gives null. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
