package unnamed;

import com.beldavio.network.model.HttpApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Turns a response body into what a callback receives. The body is the envelope
 * {"code": ..., "msg": "...", "data": ...}; code 200 is success.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    /**
     * For String the whole body text, whatever its code (callers read code and msg themselves);
     * otherwise the envelope's data parsed into {@code type}, or ApiException(code, msg) if the code isn't 200.
     */
    public Object convert(String body, Type type) throws ApiException {
        if (type == String.class) {
            return body;
        }
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            String code = text(envelope.get("code"));
            if (!"200".equals(code)) {
                throw new ApiException(toInt(code), text(envelope.get("msg")));
            }
            JsonElement data = envelope.get("data");
            return data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "Unreadable response: " + e.getMessage());
        }
    }

    /** For a CallBackProxy: the body parsed as the envelope type {@code resultType}, giving its data. */
    public Object convertProxy(String body, Type resultType) throws ApiException {
        HttpApiResult<?> result;
        try {
            result = gson.fromJson(body, resultType == Object.class ? HttpApiResult.class : resultType);
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "Unreadable response: " + e.getMessage());
        }
        if (result == null) {
            throw new ApiException(ApiException.PARSE_ERROR, "Empty response");
        }
        if (!result.isSuccess()) {
            throw new ApiException(toInt(result.getCode()), result.getMsg());
        }
        return result.getData();
    }

    /** The index-th type argument that {@code cls} (or a superclass of it) gives {@code base}; Object if none. */
    public static Type typeArgument(Class<?> cls, Class<?> base, int index) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getSuperclass() == base) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) superType).getActualTypeArguments()[index];
                    if (!(arg instanceof TypeVariable)) {
                        return arg;
                    }
                }
                return Object.class;
            }
        }
        return Object.class;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return ApiException.PARSE_ERROR;
        }
    }
}
