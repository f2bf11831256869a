/*
 * Wraps HomeTopNumBean stats under parity_info, the key HomeResp uses for HomeParityInfoBean.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class HomeNumBean implements Serializable {

    private static final long serialVersionUID = 6932068491071201880L;
    public HomeTopNumBean parity_info;
}
