/*
 * Base type that gives request parameters a creation time stamp.
 */
package vip.lskdb.www.bean.request;

import com.google.gson.annotations.SerializedName;

public class BaseParams {
    /**
     * Gson writes this field under the key "_". The value is epoch milliseconds as a decimal
     * string, fixed when the object is built.
     */
    @SerializedName("_")
    public String time = System.currentTimeMillis() + "";
}
