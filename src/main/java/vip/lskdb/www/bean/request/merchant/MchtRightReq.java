/*
 * Request parameters for a paged listing narrowed by mcht_id, cat_id and tab. page and size are
 * sent as strings, for example "1" and "10".
 */
package vip.lskdb.www.bean.request.merchant;

import java.io.Serializable;

public class MchtRightReq implements Serializable {

    private static final long serialVersionUID = -8189279877391558740L;
    /**
     * mcht_id : Bl591m8i6eTBu8
     * cat_id : MlZBc0
     * tab : 1
     * page : 1
     * size : 10
     */

    public String mcht_id;
    public String cat_id;
    public String tab;
    public String page;
    public String size;
}
