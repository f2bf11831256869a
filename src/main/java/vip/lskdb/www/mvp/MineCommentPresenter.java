/*
 * Loads the user's comments through CommentApi, filtered by commentType and positioned by the
 * current string, and forwards the MineCommentBean to showMineComment. Errors go to showError, and
 * loading is shown in onBefore and hidden in onAfter.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.CommentApi;
import vip.lskdb.www.bean.MineCommentBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MineCommentCallback;

public class MineCommentPresenter extends BasePresenter<MineCommentCallback> {
    CommentApi api = new CommentApi();

    /**
     * 我的评价列表
     */
    public void loadMineComments(Context context, String serverToken, String commentType, String current) {
        // current is neither checked nor converted here, so the caller must supply it in whatever
        // form CommentApi expects.
        api.getUserComments(context, serverToken,  commentType, current, new JsonCallback<MineCommentBean>() {
            @Override
            protected void onSuccess(MineCommentBean mineCommentBean) {
                view.showMineComment(mineCommentBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Loading is shown in onBefore, and onAfter calls hideRequestLoading.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
