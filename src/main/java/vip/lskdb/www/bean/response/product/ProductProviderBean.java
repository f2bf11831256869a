/*
 * One supplier row in a multi-type list adapter. getItemType returns type, so the row layout
 * follows AROUND_PROVIDER (0) or NOT_AROUND_PROVIDER (1). It pairs the supplier's MchtInfoBean
 * with its ProductInfoBean SKU record.
 */
package vip.lskdb.www.bean.response.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import vip.lskdb.www.bean.response.order.MchtInfoBean;

/**
 * 商品供应商
 */
public class ProductProviderBean implements MultiItemEntity, Serializable {
    
    public static final int AROUND_PROVIDER = 0;
    public static final int NOT_AROUND_PROVIDER = 1;
    private static final long serialVersionUID = -2669046650586860457L;
    public MchtInfoBean mcht_info;
    /**
     * isExpand and isHeader are plain booleans for row state and are not tied to type.
     */
    public boolean isExpand;
    public boolean isHeader;
    /**
     * 0:采购上限范围内的供应商   1:不在上限范围内的供应商
     */
    public int type;
    public String notAroundHeader;
    public ProductInfoBean mcht_sku_info;
    public String num;
    
    @Override
    public int getItemType() {
        return type;
    }
}
