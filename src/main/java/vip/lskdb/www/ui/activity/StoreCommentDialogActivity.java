/*
 * Shows a small comment prompt with three text choices: one opens this app's page in an app
 * market, one opens feedback, and one just closes. initViews attaches a StoreCommentTipPresenter
 * and asks it for tip texts, and the showStoreCommentTip callback relabels the choices. The
 * callback matches list positions to tellViews, which initData fills in a fixed order. Loading and
 * errors from the presenter go to the base activity's loader and to a centered toast.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.StoreCommentTipPresenter;
import vip.lskdb.www.mvp.contract.StoreCommentTipCallback;
import vip.lskdb.www.bean.StoreCommentTip;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;

public class StoreCommentDialogActivity extends BaseActivity implements View.OnClickListener, StoreCommentTipCallback {
    @BindView(R.id.comment_root_view) RelativeLayout rootVIew;
    @BindView(R.id.tell_boss_tv) TextView tellBossTV;
    @BindView(R.id.tell_hqq) TextView tellHqqTV;
    @BindView(R.id.tell_secret_tv) TextView secretTV;
    /**
     * The order is tellBossTV, tellHqqTV, secretTV, and index k here receives list item k.
     */
    private List<TextView> tellViews;

    private StoreCommentTipPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCommentDialogActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_comment_dialog;
    }

    @Override public void initViews() {
        presenter = new StoreCommentTipPresenter();
        presenter.attachView(this);

        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);

        // Results come back through the StoreCommentTipCallback methods below, on this same
        // activity.
        presenter.getStoreCommentTip(this);
    }

    @Override public void initListeners() {
        rootVIew.setOnClickListener(this);
        secretTV.setOnClickListener(this);
        tellBossTV.setOnClickListener(this);
        tellHqqTV.setOnClickListener(this);
    }

    @Override public void initData() {
        tellViews = new ArrayList<>();
        tellViews.add(tellBossTV);
        tellViews.add(tellHqqTV);
        tellViews.add(secretTV);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Clicks on the root layout are caught and ignored, and nothing finishes here.
            case R.id.comment_root_view:
                break;

            case R.id.tell_boss_tv:
                trackEvent("click_AppMarket");
                try {
                    // If no app handles the market URI, startActivity throws
                    // ActivityNotFoundException, which is caught below. finish is then skipped, so
                    // the prompt stays open.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tell_hqq:
                PageNavigator.openFeedback(this);
                finish();
                break;

            case R.id.tell_secret_tv:
                finish();
                break;
        }
    }

    private void trackEvent(String eventName) {
        // Every event is sent with an empty JSON property object.
        SensorsTracker.trackEvent(this, eventName, new JSONObject());
    }

    @Override public void showError(String msg, int errorCode) {
        ToastUtils.showCenterToast(this, msg);
    }

    @Override public void showRequestLoading() {
        showLoading();
    }

    @Override public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public void showStoreCommentTip(StoreCommentTip commentTip) {
        // With fewer than three entries, all labels keep their layout text; for example, a
        // two-item list changes nothing.
        if (commentTip.list == null || commentTip.list.size() < 3) {
            return;
        }

        // The nested loops act only where i equals j, so item k labels view k. Items past the
        // third have no matching view, and an empty totast keeps the existing label.
        for(int i=0; i < commentTip.list.size(); i++) {
            for(int j=0; j < tellViews.size(); j++) {
                if(i == j && !TextUtils.isEmpty(commentTip.list.get(j).totast)) {
                    tellViews.get(j).setText(commentTip.list.get(i).totast);
                }
            }
        }
    }
}
