/*
 * Serializable comment record: order, merchant and score fields at top level, one nested Comment,
 * one nested ReplyComment, and a list of image URL strings. Every scalar field, including scores
 * and times, is kept as a string.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {

    private static final long serialVersionUID = -2527042598873394219L;

    public String id;

    public String order_id;

    public String comment_id;

    public String uid;

    public String mcht_id;

    public String mcht_name;

    /**
     * Scores are strings, so callers must parse them before doing arithmetic.
     */
    public String product_score;

    public String service_score;

    public String is_system;

    public String created_at;

    public String updated_at;

    public Comment comments;

    public ReplyComment reply_comments;

    /**
     * This list stays null until assigned, so check it before iterating.
     */
    public List<String> sku_img_url;


    public String name;


    /**
     * Has the same fields as Comment but is a separate type, so the two cannot be used in place of
     * each other.
     */
    public static class ReplyComment implements Serializable {

        private static final long serialVersionUID = 8182626229056627088L;

        public String id;

        public String comment_id;

        public String uid;

        public String mcht_id;

        public String content;

        public String is_reply;

        public String describe;

        public String created_at;

        public String updated_at;
    }

    public static class Comment implements Serializable {

        private static final long serialVersionUID = 2653123793980898922L;

        public String id;

        public String comment_id;

        public String uid;

        public String mcht_id;

        public String content;

        public String is_reply;

        public String describe;

        public String created_at;

        public String updated_at;

    }
}
