/*
 * Invite-reward screen: it loads referral data through RecommendPresenter, shows the total reward
 * amount and a background image, and offers sharing and an invited-friends list. The share button
 * opens a dialog whose WeChat option sends a webpage share through ShareSDK using fields of the
 * loaded RecommendBean, whose second option does nothing, and whose QR-code option opens the
 * receive-red-packet page. showRecommend stores the bean that the WeChat option needs, so that
 * option does nothing until data has loaded. Analytics events go to SensorsTracker when the screen
 * opens, when a share method is chosen and when the invite list is opened.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.RecommendPresenter;
import vip.lskdb.www.mvp.contract.RecommendCallback;
import vip.lskdb.www.bean.RecommendBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.SuperTextView;

public class RecommendRewardActivity extends BaseActivity implements View.OnClickListener, RecommendCallback {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.total_red_package)
    TextView totalRedpackage;
    @BindView(R.id.share)
    SuperTextView share;
    @BindView(R.id.recommend_friends)
    TextView recommendTV;
    @BindView(R.id.background_view)
    LinearLayout backgroundLayout;
    @BindView(R.id.background_img)
    ImageView backgroundView;
    @BindView(R.id.back_view_layout)
    RelativeLayout backViewLayout;


    private RecommendPresenter recommendPresenter;

    /**
     * Null until showRecommend receives a non-null bean; the WeChat dialog option checks it before
     * sharing.
     */
    private RecommendBean recommendBean;
    /**
     * Rebuilt on every share click, so each click gets a fresh dialog.
     */
    private CustomDialog shareDialog;
    /**
     * Starts at -1 and is set to 1 once the WeChat option has been used.
     */
    private int shareChannel = -1;
    /**
     * A single listener instance is reused for every share started from this screen.
     */
    private ShareListener shareListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendRewardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommond_reward;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);
        backLayout.setOnClickListener(this);
        share.setOnClickListener(this);
        recommendTV.setOnClickListener(this);


        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(this);
        // The load starts here rather than in initData, which is empty; results arrive through
        // showRecommend or showError.
        recommendPresenter.loadRecommend(this);
        // Only shareToPlatform uses this listener, and it runs only from a dialog click, after
        // initViews has finished.
        shareListener = new ShareListener();

        // Sent with empty properties each time the views are built.
        SensorsTracker.trackEvent(this, "mine_click_invite", new JSONObject());
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.share:
                // Listeners are passed in order: WeChat friends, an option with no action, then QR
                // code.
                shareDialog = DialogFactory.createShareDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without loaded data the click has no effect and the dialog stays
                                // open.
                                if (recommendBean != null) {
                                    shareToPlatform(Wechat.NAME, recommendBean);
                                    // Set after shareToPlatform returns, including when it
                                    // returned early because WeChat is not installed.
                                    shareChannel = 1;
                                    trackEvent("share_method", "微信好友", "choose_shareWay");
                                    shareDialog.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },
                        new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                // The QR-code path does not depend on recommendBean; the page it
                                // opens loads its own data.
                                trackEvent("share_method", "二维码", "choose_shareWay");
                                PageNavigator.openReceiveRedPacket(RecommendRewardActivity.this);
                                shareDialog.dismiss();
                            }
                        });
                // The dialog is new on each click, so this check only prevents showing that
                // instance twice.
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }

                break;
            case R.id.recommend_friends:
                PageNavigator.openInviteFriendList(RecommendRewardActivity.this);
                SensorsTracker.trackEvent(RecommendRewardActivity.this, "invite_click_myInvite", new JSONObject());
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Presenter error messages are shown as a centered toast; errorCode is not used.
        ToastUtils.showCenterToast(this, errorMsg);
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }


    @Override
    public void showRecommend(RecommendBean recommendBean) {
        if (recommendBean != null) {
            // The amount is displayed as the string the server supplies, without formatting.
            totalRedpackage.setText(recommendBean.inviteTotalAmount);
            this.recommendBean = recommendBean;
            ImageLoader.getInstance().displayImage(recommendBean.inviteBgimg, backgroundView, null, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // The indicator is hidden on failure and cancel as well, so it does not stay
                    // on screen.
                    hideLoading();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    hideLoading();
                    // The image can finish loading after unbind has nulled this field, hence the
                    // null check.
                    if (backViewLayout != null)
                        backViewLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    hideLoading();
                }
            });
        }

    }

    /**
     * Maps the bean to ShareSDK parameters: subtitle becomes the text, title the title, href the
     * link and sharethumbnail the image, shared as a webpage.
     */
    private void shareToPlatform(String platformName, RecommendBean share) {
        Platform mPlatform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams mShareParams =
                new Platform.ShareParams();

        mShareParams.setText(share.subtitle);
        mShareParams.setTitle(share.title);
        mShareParams.setUrl(share.href);
        mShareParams.setImageUrl(share.sharethumbnail);
        mShareParams.setShareType(Platform.SHARE_WEBPAGE);

        // The listener is set before the client check so it is already in place when share runs.
        mPlatform.setPlatformActionListener(shareListener);
        // The check precedes share(), so nothing is shared when the client is not installed.
        if (!mPlatform.isClientValid()) {
            ToastUtils.showShortToast(this, "您还没有安装微信");
            return;
        }
        // 执行分享
        mPlatform.share(mShareParams);
    }

    /**
     * Receives ShareSDK's results; success and cancel are only logged, and an error shows a toast
     * with the numeric code.
     */
    class ShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Logger2.d("zhangsan", "微信分享成功int值是什么：" + i);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showErrorToast(RecommendRewardActivity.this,"错误码" + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Logger2.d("zhangsan", "微信分享取消了");
        }
    }

    /**
     * Sends one event with a single-key property object. For example, trackEvent("share_method",
     * "二维码", "choose_shareWay") records choose_shareWay with {"share_method":"二维码"}. If the put
     * throws JSONException, no event is sent.
     */
    private void trackEvent(String key, String value, String event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
            SensorsTracker.trackEvent(this, event, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
