/*
 * Serializable carrier of payment request fields plus the success, errorMsg and errorCode results,
 * converted to and from JSON. The string deserialize parses the text and hands off to the
 * JSONObject overload. serialize reverses the process, using JSON keys identical to the field
 * names.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayInfo implements Serializable {
	
	private static final long serialVersionUID = 6350776722337277557L;
	/**
	 * 微信支付的APPID
	 */
	public String appid;
	/**
	 * 微信支付的商户号
	 */
	public String partnerid;
	/**
	 * 微信支付的预付款Id
	 */
	public String prepayid;
	/**
	 * 微信支付的 固定值
	 */
	public String packageStr;
	/**
	 * 微信支付的随机字符串
	 */
	public String noncestr;
	/**
	 * 微信支付的时间戳
	 */
	public String timestamp;
	/**
	 * 微信支付的签名
	 */
	public String sign;
	/**
	 * 微信支付的得到的其他信息的json
	 */
	public String dataJson;
	
	/**
	 * 微信支付数据是否成功
	 */
	public boolean success;

	public String errorMsg;

	public String errorCode;

	/**
	 * Null or empty text returns null; malformed text throws JSONException.
	 */
	public static WxPayInfo deserialize(String jsonString) throws JSONException {
		if (jsonString != null && !jsonString.isEmpty()) {
			JSONObject jsonObject = new JSONObject(jsonString);
			return WxPayInfo.deserialize(jsonObject);
		}
		return null;
	}

	public static WxPayInfo deserialize(JSONObject jsonObject) {
		// An empty object returns null; for example, "{}" gives null, while {"success":false}
		// gives an instance.
		if (jsonObject == null || jsonObject == JSONObject.NULL
				|| jsonObject.length() <= 0) {
			return null;
		}
		WxPayInfo wxPayInfo = new WxPayInfo();
		// Each string field is copied only when its key is present and not JSON null; otherwise
		// the field stays null.
		if (!jsonObject.isNull("appid")) {
			wxPayInfo.appid = jsonObject.optString("appid", null);
		}
		if (!jsonObject.isNull("partnerid")) {
			wxPayInfo.partnerid = jsonObject.optString("partnerid", null);
		}
		if (!jsonObject.isNull("prepayid")) {
			wxPayInfo.prepayid = jsonObject.optString("prepayid", null);
		}
		// The key read here is literally packageStr, the same as the field name.
		if (!jsonObject.isNull("packageStr")) {
			wxPayInfo.packageStr = jsonObject.optString("packageStr", null);
		}
		if (!jsonObject.isNull("noncestr")) {
			wxPayInfo.noncestr = jsonObject.optString("noncestr", null);
		}
		if (!jsonObject.isNull("timestamp")) {
			wxPayInfo.timestamp = jsonObject.optString("timestamp", null);
		}
		if (!jsonObject.isNull("sign")) {
			wxPayInfo.sign = jsonObject.optString("sign", null);
		}
		if (!jsonObject.isNull("dataJson")) {
			wxPayInfo.dataJson = jsonObject.optString("dataJson", null);
		}
		// Unlike the string fields, success is read unconditionally, and optBoolean yields false
		// when the key is missing.
		wxPayInfo.success = jsonObject.optBoolean("success");
		if (!jsonObject.isNull("errorMsg")) {
			wxPayInfo.errorMsg = jsonObject.optString("errorMsg", null);
		}
		if (!jsonObject.isNull("errorCode")) {
			wxPayInfo.errorCode = jsonObject.optString("errorCode", null);
		}

		return wxPayInfo;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Null string fields are skipped, while empty strings are written as they are.
		if (this.appid != null) {
			jsonObject.put("appid", this.appid);
		}
		if (this.partnerid != null) {
			jsonObject.put("partnerid", this.partnerid);
		}
		if (this.prepayid != null) {
			jsonObject.put("prepayid", this.prepayid);
		}
		if (this.packageStr != null) {
			jsonObject.put("packageStr", this.packageStr);
		}
		if (this.noncestr != null) {
			jsonObject.put("noncestr", this.noncestr);
		}
		if (this.timestamp != null) {
			jsonObject.put("timestamp", this.timestamp);
		}
		if (this.sign != null) {
			jsonObject.put("sign", this.sign);
		}
		if (this.dataJson != null) {
			jsonObject.put("dataJson", this.dataJson);
		}
		// success is always written, so serialize never returns an empty object, and its output
		// deserializes to a non-null instance.
		jsonObject.put("success", this.success);
		if (this.errorMsg != null) {
			jsonObject.put("errorMsg", this.errorMsg);
		}
		if (this.errorCode != null) {
			jsonObject.put("errorCode", this.errorCode);
		}
		return jsonObject;
	}
}
