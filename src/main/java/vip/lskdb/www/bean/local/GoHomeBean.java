/*
 * Serializable holder of an integer tab and a needRefresh flag that defaults to false.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

public class GoHomeBean implements Serializable
{

    private static final long serialVersionUID = -7274423007798682954L;

    public int tab;

    public boolean needRefresh;


}
