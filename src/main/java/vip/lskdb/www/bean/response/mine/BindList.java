package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;
import java.util.List;

public class BindList implements Serializable {
    public List<BindMerchant> is_bind_list;

    /**
     * Serializable. Numeric fields that are never set read as 0.
     */
    public static class BindMerchant implements Serializable {
        public long boundId;//  boundId是nuerId
        public long id;
        public String name;
        public String icon;
        public int isShow;
        public int isRegiest;
    }
}
