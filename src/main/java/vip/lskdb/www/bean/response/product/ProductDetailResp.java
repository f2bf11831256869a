/*
 * Product detail response combining the SPU info, the property groups, a sku_map keyed by
 * selection string, and a supplier page. standar and selected record the chosen specification, and
 * a null or empty value means none has been picked.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductDetailResp implements Serializable {
    private static final long serialVersionUID = -2925641060580574407L;
    public SpuInfoBean spu_info;
    public String sundry_verify_status;
    public List<PropListBean> prop_list;
    public Map<String,SkuMapItemValueBean> sku_map;
    
    /**
     * 根据采购上限和地区寻找供应商列表
     */
    public MchtListBean mcht_pagination;
    /**
     * 如果不为空，则表示选中的规格，选中的sku_id，selected是sku_map的key，包含选中属性的唯一id
     */
    public String standar;
    /**
     * 空表示默认选择
     */
    public String selected;
}
