package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * Answer to a store authentication submit; verifyStatus 0 = under review.
 */
public class StoreReportResp implements Serializable {
    private int verifyStatus;

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
