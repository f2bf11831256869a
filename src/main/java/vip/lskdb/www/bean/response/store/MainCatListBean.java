/*
 * Serializable holder for one category entry with public String fields, collected in
 * MineMerchantBean's main_cat_list.
 */
package vip.lskdb.www.bean.response.store;

import java.io.Serializable;

public class MainCatListBean implements Serializable {
    private static final long serialVersionUID = 8036966169211378772L;
    public String cat_id;
    public String mcht_id;
    public String cat_name;
    public String num;
    public String created_at;
}
