/*
 * Carries a category id, its selected sub-category, the sub-category list and a page of goods for
 * that selection.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

public class MchtTwoInfoResp implements Serializable {
    private static final long serialVersionUID = 4442577983817168664L;

    public String cat_id; //        分类id
    public String selected;//    选中次级id
    public MerchantInfoPagination pagination;
    public List<MchtChildrenItemBean> cat_list;  //这个是次级的商品分类数据
}
