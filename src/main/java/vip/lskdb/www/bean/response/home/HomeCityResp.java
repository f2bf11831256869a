/*
 * Wraps a list of HomeCityItemBean zones under the key list, which stays null until it is set.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeCityResp implements Serializable {

    private static final long serialVersionUID = -3947322704692810822L;
    public List<HomeCityItemBean> list;
}
