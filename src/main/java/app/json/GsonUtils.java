/*
 * Provides one lazily built Gson instance with lenient adapters for String, Integer, Double and
 * Long, plus thin parse and serialize helpers around it. getGson builds the instance on first use
 * and caches it in the static field, so every helper shares the same configuration. The numeric
 * adapters turn an empty string or the text "null" into zero instead of failing. fromJsonSafe logs
 * and swallows any parse error and returns null.
 */
package app.json;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * Public and mutable: assigning it replaces the shared instance, and setting it to null makes
     * the next getGson call rebuild it.
     */
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(String.class, new StringAdapter()).registerTypeAdapter(Integer.class, new IntegerAdapter()).registerTypeAdapter(Double.class, new DoubleAdapter()).registerTypeAdapter(Long.class, new LongAdapter()).create();
        }
        return gson;
    }

    @Nullable
    public static <T> T fromJson(String json, Type typeOfT) {
        // The generic return is unchecked, so if T does not match typeOfT the ClassCastException
        // surfaces at the caller's assignment, not here.
        return getGson().fromJson(json, typeOfT);
    }

    @Nullable
    public static <T> T fromJsonSafe(String json, Type typeOfT) {
        try {
            return fromJson(json, typeOfT);
        } catch (Exception ex) {
            AppLog.logError("GsonUtil", "" + json, ex);
        }
        return null;
    }


    public static String toJson(Object src) {

        return getGson().toJson(src);
    }

    public static class IntegerAdapter implements JsonSerializer<Integer>,
            JsonDeserializer<Integer> {

        /**
         * Example: "" or "null" gives 0, "42" or 42 gives 42, and "abc" throws JsonSyntaxException
         * wrapping the NumberFormatException.
         */
        @Override
        public Integer deserialize(JsonElement jsonElement,
                                   Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsString can throw for non-primitive elements. That is swallowed here, so
                // such an element falls through to the numeric parse below.
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
                    return 0;
                }
            } catch (Exception ignore) {
            }

            try {
                // Gson's getAsInt parses string primitives as well as numbers, so a quoted "7"
                // yields 7.
                return jsonElement.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class DoubleAdapter implements JsonSerializer<Double>,
            JsonDeserializer<Double> {

        /**
         * Same rules as IntegerAdapter: "" or "null" yields 0.0, "3.5" or 3.5 yields 3.5, and
         * unparsable text throws JsonSyntaxException.
         */
        @Override
        public Double deserialize(JsonElement jsonElement, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            try {
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {//定义为double类型,如果后台返回""或者null,则返回0.00
                    return 0.00;
                }
            } catch (Exception ignore) {
            }
            try {
                return jsonElement.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class LongAdapter implements JsonSerializer<Long>,
            JsonDeserializer<Long> {

        /**
         * Same rules as IntegerAdapter, widened to long: "" or "null" yields 0L, and "9000000000"
         * parses without overflow.
         */
        @Override
        public Long deserialize(JsonElement jsonElement, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            try {
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {//定义为long类型,如果后台返回""或者null,则返回0
                    return 0L;
                }
            } catch (Exception ignore) {
            }
            try {
                return jsonElement.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class StringAdapter implements JsonSerializer<String>,
            JsonDeserializer<String> {
        /**
         * Primitives come back as their text, so 12 becomes "12" and true becomes "true". Objects
         * and arrays are kept as their JSON text, so {"a":1} becomes the string {"a":1} instead of
         * failing.
         */
        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            if (json instanceof JsonPrimitive) {
                return json.getAsString();
            } else {
                return json.toString();
            }
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}
