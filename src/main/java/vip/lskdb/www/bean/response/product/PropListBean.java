/*
 * A named property group whose list holds the PropChildBean values that can be chosen.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;
import java.util.List;

public class PropListBean implements Serializable{
    private static final long serialVersionUID = 544956936134093502L;
    
    public String name;
    public List<PropChildBean> list;
}
