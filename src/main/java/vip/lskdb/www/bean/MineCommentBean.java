/*
 * Serializable paged list of CommentListBean entries; all paging counts, including uncomment_total
 * and totalPages, are strings.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class MineCommentBean implements Serializable
{

    public String page;
    public String size;
    public String total;
    public String uncomment_total;
    public List<CommentListBean> list;

    public String totalPages;
}
