/*
 * Wraps one MessageDetailBean page of messages under the pagination field.
 */
package vip.lskdb.www.bean.response.message;

import java.io.Serializable;

public class MessageRespBean implements Serializable {
    private static final long serialVersionUID = -4193354909430828167L;

    public MessageDetailBean pagination;
}
