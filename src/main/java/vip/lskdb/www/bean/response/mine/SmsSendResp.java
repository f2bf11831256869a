/*
 * Holds the reply to sending an SMS; length and period arrive as text and must be parsed before
 * use.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

public class SmsSendResp implements Serializable {
    private static final long serialVersionUID = -1448100546257248046L;

    public String sms_id;
    public String length;
    public String period;  //消息有效期,单位秒
}
