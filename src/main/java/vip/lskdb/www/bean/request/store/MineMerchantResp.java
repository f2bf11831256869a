/*
 * Wraps a single MineMerchantPagination under the key pagination and carries nothing else.
 */
package vip.lskdb.www.bean.request.store;

import java.io.Serializable;

import vip.lskdb.www.bean.response.store.MineMerchantPagination;

public class MineMerchantResp implements Serializable {

    private static final long serialVersionUID = -3797402275037312475L;
    public MineMerchantPagination pagination;
}
