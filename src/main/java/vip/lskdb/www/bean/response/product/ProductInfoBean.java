/*
 * Holds a supplier-specific SKU record: ids, price, stock, ordering limits, shelving and deletion
 * flags, and timestamps. Each scalar field is a String, so callers must parse numbers and flags
 * themselves, and a field left unset stays null.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情返回 - 核心数据
 */
public class ProductInfoBean implements Serializable{

    private static final long serialVersionUID = 1076654364165751214L;
    public String id;
    public String sku_id;
    public String spu_id;
    public String mcht_id;
    public String inventory;
    public String price;
    public String moq;
    public String limit;
    public String inventory_version;
    public String zone_id;
    public String cs_unit;
    public String is_special;
    public String good_comment_rate;
    public String deliver_success_rate;
    public String order_num;
    public String limit_order;
    public String limit_day;
    public String is_show;
    public String is_shelved;
    public String step;
    public String shelved_op;
    public String created_at;
    public String updated_at;
    public String is_deleted;
    public String cat_id;
    /**
     * Display text for the price, kept apart from the raw price string.
     */
    public String price_text;
    /**
     * The only field that is not a String: the ProviderTagBean tags attached to this record.
     */
    public List<ProviderTagBean> tag_list;
}
