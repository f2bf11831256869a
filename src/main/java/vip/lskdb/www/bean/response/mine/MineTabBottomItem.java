/*
 * Describes one entry of the Mine tab's nav lists, with a count, image, left and right titles, a
 * red-dot flag, a login-required flag and a link. Unlike most beans here, it keeps its fields
 * private behind plain getter and setter pairs that neither check nor convert values.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

public class MineTabBottomItem implements Serializable {
    private static final long serialVersionUID = 4492881218715426899L;

    private String num;  //数量
    private String img_url;  //图片地址
    private String lt;  //左标题
    private String lt_suffix; //左标题后缀
    private String rt;   //右标题
    /**
     * dot and is_login are Strings, not booleans, so callers must compare their text, and either
     * one is null when never set.
     */
    private String dot;  //是否需要有红点代表
    private String is_login;//是否需要登录
    private String href;  //跳转地址

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getLt_suffix() {
        return lt_suffix;
    }

    public void setLt_suffix(String lt_suffix) {
        this.lt_suffix = lt_suffix;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
