/*
 * Holds one page of suppliers for a product, split into inner and outer ProductProviderBean lists,
 * with paging counters and display texts all kept as strings.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 - 价格详情中的供货商列表
 */
public class MchtListBean implements Serializable{
    private static final long serialVersionUID = -2326934094439725170L;
    public String total;
    public String page;
    public String size;
    public List<ProductProviderBean> inner; 
    public List<ProductProviderBean> outer;
    public String total_text;
    public String outer_text;
}
