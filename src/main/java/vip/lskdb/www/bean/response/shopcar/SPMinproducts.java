/*
 * Supplier-grouped product list with a total price string, reusing the cart's SpcMchtBean
 * grouping.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

public class SPMinproducts implements Serializable
{
    private static final long serialVersionUID = 8442022800568994074L;

    public List<SpcMchtBean> mcht_product;
    public String total_price;
}
