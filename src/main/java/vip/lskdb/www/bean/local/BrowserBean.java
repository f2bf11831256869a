/*
 * Serializable pair of a URL and a title, with a fixed serialVersionUID.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

public class BrowserBean implements Serializable
{
    private static final long serialVersionUID = -3296502982017520762L;

    public String url;
    public String title;

}
