/*
 * Describes one evaluation entry with two scores, user and merchant display fields, ids and
 * timestamps. It nests two CommentBean objects, one for the comment and one for its reply. Every
 * value, scores included, is a string, so callers must parse the values before comparing or
 * summing them.
 */
package vip.lskdb.www.bean.request.merchant;

import java.io.Serializable;

public class MchtEvaBean implements Serializable {

    private static final long serialVersionUID = 1221578571744371612L;
    /**
     * mcht_id :
     * comments : {"describe":"","id":"","is_reply":"","comment_id":"","content":"","updated_at":"","uid":"","mcht_id":"","created_at":""}
     * product_score :
     * user_name :
     * sundry_name :
     * logo_img_url :
     * id :
     * service_score :
     * comment_id :
     * reply_comments : {"describe":"","id":"","is_reply":"","comment_id":"","content":"","updated_at":"","uid":"","mcht_id":"","created_at":""}
     * uid :
     * created_at :
     * is_system :
     * updated_at :
     * order_id :
     * head_img_url :
     */

    public String mcht_id;
    /**
     * The comment body for this entry. It stays null if the payload has no comments object.
     */
    public CommentBean comments;
    /**
     * The product and service scores are text, for example "4", and must be parsed before any
     * arithmetic.
     */
    public String product_score;
    public String user_name;
    public String sundry_name;
    public String logo_img_url;
    public String id;
    public String service_score;
    public String comment_id;
    /**
     * The reply side, with the same CommentBean shape as comments.
     */
    public CommentBean reply_comments;
    public String uid;
    public String created_at;
    public String is_system;
    public String updated_at;
    public String order_id;
    public String head_img_url;
}
