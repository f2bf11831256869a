/*
 * Serializable key/value pair converted to and from JSON. The string deserialize parses the text
 * and delegates to the JSONObject overload, and serialize writes back only the non-null fields.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RCExtendFieldInfo implements Serializable {

    private static final long serialVersionUID = -6904785137861559541L;

    /**
     * 匹配点击的推送的key
     */
    public String key;
    /**
     * 对应key的值
     */
    public String value;

    /**
     * Returns null for null or empty text; malformed text throws JSONException from the JSONObject
     * constructor.
     */
    public static RCExtendFieldInfo deserialize(String jsonString) throws JSONException {
        if (jsonString != null && !jsonString.isEmpty()) {
            JSONObject jsonObject = new JSONObject(jsonString);
            return RCExtendFieldInfo.deserialize(jsonObject);
        }
        return null;
    }

    public static RCExtendFieldInfo deserialize(JSONObject jsonObject) {
        // An empty object yields null rather than an instance with both fields null; for example,
        // "{}" returns null.
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        RCExtendFieldInfo extendFieldInfo = new RCExtendFieldInfo();
        // A missing key and a JSON null both leave the field null.
        if (!jsonObject.isNull("key")) {
            extendFieldInfo.key = jsonObject.optString("key", null);
        }
        if (!jsonObject.isNull("value")) {
            extendFieldInfo.value = jsonObject.optString("value", null);
        }
        return extendFieldInfo;
    }

    /**
     * Null fields are omitted, so an all-null instance serializes to {}.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (this.key != null) {
            jsonObject.put("key", this.key);
        }
        if (this.value != null) {
            jsonObject.put("value", this.value);
        }
        return jsonObject;
    }
}
