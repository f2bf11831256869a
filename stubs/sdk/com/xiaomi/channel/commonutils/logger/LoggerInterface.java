// Stand-in for the Xiaomi push SDK (com.xiaomi.channel.commonutils, not served by a registry): a log sink.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
