/*
 * Wraps one lazily created, shared Gson instance for converting between JSON and Java objects;
 * every method goes through gson(), and JsonSyntaxException is printed and turned into a null
 * result instead of being thrown.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;

public final class GsonUtil {

    /**
     * Stays null until the first gson() call creates it; assigning it from elsewhere replaces the
     * instance every method here uses.
     */
    public static Gson gson;

    /**
     * json串转java bean
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        // Gson returns null for null or empty input without throwing, so null from here can mean
        // either no input or malformed input.
        try {
            return gson().fromJson(jsonStr, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance; a plain GsonBuilder gives
     * Gson's default settings.
     */
    public static synchronized Gson gson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
        return gson;
    }


    /**
     * java bean转json
     */
    public static String toJson(Object object) {
        try {
            return gson().toJson(object);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Typetoken json转bean
     */
    public static <T> T fromJson(String jsonStr, TypeToken<T> type) {
        try {
            return gson().fromJson(jsonStr, type.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * TypeToken json转bean
     */
    public static <T> T fromJson(Reader reader, TypeToken<T> type) {
        try {
            return gson().fromJson(reader, type.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(Reader reader, Class<T> clazz) {
        try {
            return gson().fromJson(reader, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
