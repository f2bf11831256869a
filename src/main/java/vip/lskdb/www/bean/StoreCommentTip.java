/*
 * Serializable wrapper around a list of CommentTip entries, each with a long id, integer status
 * and type, and one text field.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class StoreCommentTip implements Serializable {

    public List<CommentTip> list;

    public static class CommentTip implements Serializable
    {
        public long id;
        public int status;
        public int type;
        public String totast;
    }

}
