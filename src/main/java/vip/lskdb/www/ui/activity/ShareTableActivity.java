/*
 * Shows a share sheet without a toolbar and sends the ShareBean from the extra_data intent extra
 * to ShareSDK as a webpage share. The two share rows pick the Wechat or WechatMoments platform,
 * call share and then close the page at once, while the cancel text and ll_other only close it.
 * These exits, the back key and each ShareListener callback all go through closePage, which plays
 * the push_up animation pair.
 */
package vip.lskdb.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.ToastUtils;

public class ShareTableActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;


    private ShareBean shareBean;
    private ShareListener shareListener;

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // Callers must put a ShareBean under extra_data; share reads its fields without a null
        // check.
        shareBean = (ShareBean) getIntent().getSerializableExtra("extra_data");
        shareListener = new ShareListener();
    }

    @Override
    public void initListeners() {
        mLlLeftWeixin.setOnClickListener(this);
        mLlRightWeixinCircle.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mLlOther.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_layout;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_weixin:
                // closePage runs as soon as share returns, without waiting for ShareListener,
                // which also calls closePage on its outcome.
                share(Wechat.NAME);
                closePage();
                break;
            case R.id.ll_right_weixin_circle:
                share(WechatMoments.NAME);
                closePage();
                break;
            case R.id.tv_cancle:
                closePage();
                break;
            case R.id.ll_other:
                closePage();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to closePage so it uses the same exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void share(String platform) {
        // Fills title, text, url and image URL from shareBean and marks the share as
        // SHARE_WEBPAGE. The listener is set before share so the success, error and cancel
        // callbacks reach this instance.
        Platform newPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(shareBean.content);
        shareParams.setTitle(shareBean.title);
        shareParams.setUrl(shareBean.url);
        shareParams.setImageUrl(shareBean.img_url);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        newPlatform.setPlatformActionListener(shareListener);
        newPlatform.share(shareParams);
    }


    private void closePage() {
        finish();
        // Called after finish so the push_up_in2 and push_up_out2 animations replace the default
        // exit transition.
        overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
    }

    //分享结果监听
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            closePage();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Shows the callback's int code after the error prefix, then closes.
            ToastUtils.showErrorToast(ShareTableActivity.this, "错误码" + i);
            closePage();

        }

        @Override
        public void onCancel(Platform platform, int i) {
            closePage();
        }
    }
}
