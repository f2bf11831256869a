package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

/**
 * A merchant of a home recommendation.
 */
public class RecommendMerchBean implements Serializable {
}
