/*
 * Static JSON helpers around one shared Gson instance built in the class initializer. toJson and
 * fromJson convert beans, parseJsonObject and toMap work on the Gson tree, and readAsset loads an
 * asset file as text. fromJson and readAsset swallow failures and return null or whatever text was
 * read, so callers must check their results. parseJsonObject lets parse errors propagate.
 */
package vip.lskdb.www.json;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.log.Logger2;

public class JsonUtil {
    private JsonUtil() {

    }

    private static Gson gson = null;

    private static String TAG = JsonUtil.class.getName();

    static {
        if (gson == null) {
            // enableComplexMapKeySerialization writes maps whose keys are not strings as arrays of
            // key-value pairs instead of using each key's toString.
            gson = new GsonBuilder().enableComplexMapKeySerialization()
                    .create();
        }
    }


    /**
     * 转成json
     */
    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }


    /**
     * 转成bean
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        T t = null;
        try {
            // Null, empty or whitespace-only input returns null without parsing; parse errors are
            // logged and also yield null.
            if (gsonString != null && !"".equals(gsonString.trim())) {
                t = gson.fromJson(gsonString.trim(), cls);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "exception:" + e.getMessage());
        }

        return t;
    }


    public static JsonObject parseJsonObject(String json) {
        JsonParser parser = new JsonParser();
        return parser.parse(json).getAsJsonObject();
    }

    /**
     * 把json对象中值为对象的字段转换成Map
     */
    public static <T> Map<String, T> toMap(JsonObject object, Class<T> clz) {
        Map<String, T> map = new HashMap<String, T>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // Only object-valued fields are kept, and arrays, primitives and JSON null are
            // skipped; an object that fails to convert is stored as null under its key.
            if (value instanceof JsonObject) {
                map.put(key, JsonUtil.fromJson(value.toString(), clz));
            } else if (value instanceof JsonArray) {
            }
        }
        return map;
    }

    public static String readAsset(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so the file's line breaks are dropped.
                buf.append(line);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return buf.toString();
    }
}
