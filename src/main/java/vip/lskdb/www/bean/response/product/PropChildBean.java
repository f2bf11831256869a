/*
 * One selectable value within a property group; selected is an int flag, unlike the string flags
 * elsewhere.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

public class PropChildBean implements Serializable {
    private static final long serialVersionUID = -4933780235494455738L;
    
    public String id;
    public String val;
    public int selected;
}
