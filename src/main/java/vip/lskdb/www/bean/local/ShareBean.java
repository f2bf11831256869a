/*
 * Serializable share payload holding URL, image URL, type, title, content and is_share, all kept
 * as strings.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

public class ShareBean implements Serializable
{

    private static final long serialVersionUID = 1704502523599818379L;

    public String url;
    public String img_url;
    public String type;
    public String title;
    public String content;
    public String is_share;
}
