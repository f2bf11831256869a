package vip.lskdb.www.bean.response.category;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the category tree with its brands. systemTime is set locally when fetched.
 */
public class CategoryTypeResp implements Serializable {
    private List<CatListBean> cat_list;
    private List<CatListBean> sub_list;
    private List<BrandListBean> brand_list;
    private long systemTime;

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public List<CatListBean> getSub_list() {
        return sub_list;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
