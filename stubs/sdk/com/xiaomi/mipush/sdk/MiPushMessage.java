// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by a registry): a pushed message; its extra
// is a HashMap the sender fills.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only six fixed fields and the extra map; the SDK's message also carries others, such as
 * its description, and has setters.
 */
public class MiPushMessage implements Serializable {
    private final String messageId;
    private final String title;
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;
    private final HashMap<String, String> extra = new HashMap<>();

    public MiPushMessage(String messageId, String title, String content, String topic, String alias, String userAccount) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
