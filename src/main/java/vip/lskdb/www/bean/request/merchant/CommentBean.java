package vip.lskdb.www.bean.request.merchant;

import java.io.Serializable;

/**
 * One comment record. MchtEvaBean reuses this shape for both comments and reply_comments.
 */
public class CommentBean implements Serializable {

    private static final long serialVersionUID = -2921908808107543779L;

    /**
     * describe : 干的好循环多
     * id : IL K69WGmh7UbY
     * is_reply : 2
     * comment_id :
     * content : 我进来了
     * updated_at :
     * uid :
     * mcht_id : Bl591 m8i6eTBu8
     * created_at :
     */

    public String describe;
    public String id;
    /**
     * is_reply is a string code, 2 in the sample, not a boolean.
     */
    public String is_reply;
    public String comment_id;
    public String content;
    public String updated_at;
    public String uid;
    public String mcht_id;
    public String created_at;
}
