/*
 * Wraps two shared Gson instances, one that writes null fields and one that omits them, behind
 * static helpers. toJson picks an instance by a flag. Every fromJson and list helper reads with
 * the null-writing instance. The list helpers parse the raw tree and convert each array element,
 * catching any exception and returning whatever was collected.
 */
package com.huawei.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GsonUtils {

    /** 全局唯一的，序列化 null */
    private final static Gson GSON = createGson(true);
    /** 全局唯一的，不序列化 null */
    private final static Gson GSON_NO_NULLS = createGson(false);

    /**
     * Throws so that the utility class cannot be instantiated, even by reflection.
     */
    private GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Delegates with true, so it returns the instance that omits nulls. This differs from the
     * one-argument toJson, which writes nulls.
     */
    public static Gson getGson() {
        return getGson(true);
    }

    /**
     * 获取 Gson 对象，确保 Gson GSON = new Gson();全局只有一个实例
     *
     * @param noNulls
     *            为 true 时返回不序列化 null 的实例
     */
    public static Gson getGson(boolean noNulls) {
        return noNulls ? GSON_NO_NULLS : GSON;
    }

    /**
     * The default writes null fields as explicit JSON nulls.
     */
    public static String toJson(Object object) {
        return toJson(object, true);
    }

    public static String toJson(Object object, boolean serializeNulls) {
        Gson gson = serializeNulls ? GSON : GSON_NO_NULLS;
        return gson.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return toJson(object, type, true);
    }

    public static String toJson(Object object, Type type, boolean serializeNulls) {
        Gson gson = serializeNulls ? GSON : GSON_NO_NULLS;
        return gson.toJson(object, type);
    }

    /**
     * Null handling affects only writing, so all reads use GSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> type) {
        return GSON.fromJson(reader, type);
    }

    public static <T> T fromJson(Reader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    /**
     * Both instances use default settings apart from serializeNulls.
     */
    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        return gsonBuilder.create();
    }

    /**
     * 封装List<T> 方法 读取根对象中 subKey 对应的数组
     */
    public static <T> List<T> listFromJsonWithSubKey(String json, Class<T> tClass, String subKey) {
        // Entries converted before an exception stay in the returned list, so the result can be
        // partial rather than empty.
        List<T> mList = new ArrayList<T>();
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement rootElement = jsonParser.parse(json);
            JsonObject jsonobject = null;
            if (rootElement.isJsonObject()) {
                jsonobject = rootElement.getAsJsonObject();
            }
            // If the root is not an object, or subKey is missing, the dereference here fails and
            // the catch returns an empty list.
            JsonArray jsonarray = jsonobject.getAsJsonArray(subKey);
            Iterator<JsonElement> iterator = jsonarray.iterator();
            while (iterator.hasNext()) {
                JsonElement rawJson = iterator.next();
                // Each element is converted on its own, so one failing element stops the loop at
                // that point.
                T entity = GSON.fromJson(rawJson, tClass);
                mList.add(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mList;

    }

    /**
     * 封装List<T> 方法 带数组
     */
    public static <T> List<T> listFromJson(String json, Class<T> tClass) {
        List<T> mList = new ArrayList<T>();
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement rootElement = jsonParser.parse(json);
            JsonArray jsonarray = null;
            if (rootElement.isJsonArray()) {
                jsonarray = rootElement.getAsJsonArray();
            }
            // A non-array root leaves jsonarray null; the call here then fails and the caught
            // exception yields an empty list.
            Iterator<JsonElement> iterator = jsonarray.iterator();
            while (iterator.hasNext()) {
                JsonElement rawJson = iterator.next();
                T entity = GSON.fromJson(rawJson, tClass);
                mList.add(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mList;
    }
    
}
