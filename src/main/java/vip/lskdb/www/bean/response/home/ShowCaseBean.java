package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

/**
 * A home banner: image and the link opened on click.
 */
public class ShowCaseBean implements Serializable {
    private String img_url;
    private String href;

    public String getImg_url() {
        return img_url;
    }

    public String getHref() {
        return href;
    }
}
