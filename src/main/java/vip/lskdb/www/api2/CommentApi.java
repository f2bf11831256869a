/*
 * Fetches a page of the user's own comments by handing evaluation status, page and size straight
 * to ApiManager under the service name comment.user.pagination, with no local map or checks.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.MineCommentBean;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 我的评价接口
 */
public class CommentApi {
    public void getUserComments(Context context, String evaluationStatus, String page, String size, JsonCallback<MineCommentBean> callback) {
        ApiManager.getInstance().requestMineComment(context, "comment.user.pagination", evaluationStatus, page, size, callback);
    }
}
