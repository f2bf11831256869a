/*
 * Serializable wrapper around a list of FeedType entries, each holding content, tips, a long id,
 * and integer status and type.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackType implements Serializable {

    public List<FeedType> list;

    public static class FeedType implements Serializable {

        public String content;
        public long id;
        public int status;
        public String tips;
        public int type;
    }
}
