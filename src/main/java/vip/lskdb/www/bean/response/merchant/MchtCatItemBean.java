/*
 * Describes one merchant goods category, with its child categories in children and a local
 * selection flag, as plain public String and list fields.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

public class MchtCatItemBean implements Serializable {

    private static final long serialVersionUID = -3733721728950098846L;

    public String cat_id;
    public String name;
    public String sort;
    public String created_at;
    public String updated_at;
    public String parent_id;
    public String path;
    public List<MchtChildrenItemBean> children;
    public String status;  //区别本地是否选中

    //新的属性判断
    public String promotion_type;
    public String is_show_img;
    public String img_url;
}
