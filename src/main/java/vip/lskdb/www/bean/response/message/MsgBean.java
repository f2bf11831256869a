/*
 * Carries the unread message count as text, and LaunchInfoResp embeds it.
 */
package vip.lskdb.www.bean.response.message;

import java.io.Serializable;

public class MsgBean implements Serializable {
    private static final long serialVersionUID = 6752113350218305120L;

    public String unread_count;
}
