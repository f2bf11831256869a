/*
 * Empty response type with only its serialization id.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class ShopCartDeleteProductResp implements Serializable {
    private static final long serialVersionUID = 3384190549467232824L;
}
