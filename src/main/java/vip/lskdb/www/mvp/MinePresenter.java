/*
 * Fills the Mine tab from MineApi with two independent requests, one for the tab's content and one
 * for money totals, and both need only a context. Each success goes to its own view method, with
 * the totals going to showTabHomeNum. Both failures go to showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.MineApi;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.mine.MineTabResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MineTabCallback;

public class MinePresenter extends BasePresenter<MineTabCallback> {
    MineApi api = new MineApi();

    /**
     * 我的tab接口
     */
    public void loadMineTab(Context context) {
        // This request is independent of loadMineNumbers, so the two can run in either order, each
        // reporting to its own view method.
        api.getMineTab(context, new JsonCallback<MineTabResp>() {
            @Override
            protected void onSuccess(MineTabResp resp) {
                view.showMineTab(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            // Neither request in this presenter shows a loading state or reacts in onAfter.
            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onBefore(Request request, int id) {

            }
        });
    }

    /**
     * 我的钱数合计数据
     */
    public void loadMineNumbers(Context context) {
        // The totals reuse HomeNumBean, the same type HomePresenter loads for the home screen.
        // Here they come from getMineMoney and go to showTabHomeNum instead of showHomeNum.
        api.getMineMoney(context, new JsonCallback<HomeNumBean>() {

            @Override
            protected void onSuccess(HomeNumBean resp) {
                view.showTabHomeNum(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
