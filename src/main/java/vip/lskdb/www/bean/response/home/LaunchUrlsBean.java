/*
 * Holds two URL strings, agreement_url and aboutus_url. Both are null until they are set.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class LaunchUrlsBean implements Serializable {

    private static final long serialVersionUID = 7257728561584276913L;
    /**
     * agreement_url :
     * aboutus_url :
     */

    public String agreement_url;
    public String aboutus_url;
}
