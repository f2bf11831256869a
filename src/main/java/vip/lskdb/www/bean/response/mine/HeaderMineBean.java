/*
 * Holds the mine tab header as five read-only strings; verify_status must be parsed before numeric
 * use, and verify_status_text is a separate field not derived from it here.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * The user header of the mine tab. verify_status is numeric text.
 */
public class HeaderMineBean implements Serializable {
    private String verify_status;
    private String verify_status_text;
    private String head_img_url;
    private String mobile_encoded;
    private String sundry_name;

    public String getVerify_status() {
        return verify_status;
    }

    public String getVerify_status_text() {
        return verify_status_text;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getMobile_encoded() {
        return mobile_encoded;
    }

    public String getSundry_name() {
        return sundry_name;
    }
}
