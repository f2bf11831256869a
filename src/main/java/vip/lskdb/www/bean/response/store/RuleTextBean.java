package vip.lskdb.www.bean.response.store;

import vip.lskdb.www.bean.response.product.ProviderTagBean;

/**
 * A delivery rule tag of a merchant; the same shape as ProviderTagBean.
 */
public class RuleTextBean extends ProviderTagBean {
}
