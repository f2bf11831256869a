/*
 * Carries the store authentication record as thirteen public String fields, each with a getter and
 * none with a setter.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * The store authentication (sundry) record of user.sundry.query.
 */
public class AuthenticationResp implements Serializable {
    /**
     * The fields are public, so code may assign them directly as well as read them through the
     * getters below.
     */
    public String sundry_id;
    public String sundry_name;
    public String recv_name;
    public String gender;
    public String mobile;
    public String address;
    public String receiver_phone;
    /**
     * logo_img and biz_lic_img each have an _id and an _url field, kept as two independent
     * strings.
     */
    public String logo_img_id;
    public String logo_img_url;
    public String biz_lic_img_id;
    public String biz_lic_img_url;
    /**
     * verify_status is text, not a number, so any check on it compares or parses strings.
     */
    public String verify_status;
    public String message;

    public String getSundry_id() {
        return sundry_id;
    }

    public String getSundry_name() {
        return sundry_name;
    }

    public String getRecv_name() {
        return recv_name;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getLogo_img_id() {
        return logo_img_id;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getBiz_lic_img_id() {
        return biz_lic_img_id;
    }

    public String getBiz_lic_img_url() {
        return biz_lic_img_url;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public String getMessage() {
        return message;
    }
}
