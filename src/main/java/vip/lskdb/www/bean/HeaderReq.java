/*
 * Request header holder for device, build, system, API, zone, token and user id strings. serialize
 * turns it into a JSONObject whose keys equal the field names and leaves out every null field.
 */
package vip.lskdb.www.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderReq {

    /**
     * 设备编号
     */
    public String uuid;
    /**
     * 包
     */
    public String packageId;
    /**
     * 内部版本号
     */
    public String build;
    /**
     * 系统
     */
    public String os;
    /**
     * 系统版本号
     */
    public String version;
    /**
     * API版本号
     */
    public String api;
    /**
     * 区域ID
     */
    public String zone_id;
    /**
     * 区域名称
     */
    public String zone_name;
    /**
     * 用户令牌
     */
    public String token;
    /**
     * 用户唯一ID
     */
    public String distinct_id;

    /**
     * Builds a fresh object on each call; for example, with only uuid="u1" and token="t" set, the
     * result is {"uuid":"u1","token":"t"}.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Only null is checked, so an empty string is still sent as a key with an empty value.
        if (this.build != null) {
            jsonObject.put("build", this.build);
        }
        if (this.uuid != null) {
            jsonObject.put("uuid", this.uuid);
        }
        if (this.token != null) {
            jsonObject.put("token", this.token);
        }
        if (this.os != null) {
            jsonObject.put("os", this.os);
        }
        if (this.version != null) {
            jsonObject.put("version", this.version);
        }
        if (this.api != null) {
            jsonObject.put("api", this.api);
        }
        if (this.zone_id != null) {
            jsonObject.put("zone_id", this.zone_id);
        }
        if (this.zone_name != null) {
            jsonObject.put("zone_name", this.zone_name);
        }
        if (this.distinct_id != null) {
            jsonObject.put("distinct_id", this.distinct_id);
        }
        if (this.packageId != null) {
            jsonObject.put("packageId", this.packageId);
        }
        return jsonObject;
    }

}
