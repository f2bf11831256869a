/*
 * Serializable triple of key, position and source strings, with a fixed serialVersionUID.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

public class SourceSearchBean implements Serializable
{
    private static final long serialVersionUID = 4972672850468016514L;

    public String key;

    public String position;

    public String source;
}
