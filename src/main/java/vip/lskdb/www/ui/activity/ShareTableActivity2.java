/*
 * Share sheet started through start, which puts a ShareBean under extra_data. It hides the toolbar
 * and passes that bean to ShareSDK as a webpage share. Tapping the Wechat or WechatMoments row
 * calls share and finishes right away, while tapping ll_layout_share only finishes. The back key
 * and each ShareListener callback also end in closePage, which here is a plain finish with the
 * default transition.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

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

public class ShareTableActivity2 extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;
    @BindView(R.id.ll_layout_share)
    LinearLayout mLlLayoutShare;

    private ShareBean shareBean;
    private ShareListener shareListener;

    /**
     * Starts without a request code, so no result flows back to the caller.
     */
    public static void start(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareTableActivity2.class);
        intent.putExtra("extra_data", shareBean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // start always provides this extra. Launching the class another way without it leaves
        // shareBean null, and share reads its fields without a check.
        shareBean = (ShareBean) getIntent().getSerializableExtra("extra_data");
        shareListener = new ShareListener();
    }

    @Override
    public void initListeners() {
        mLlLeftWeixin.setOnClickListener(this);
        mLlRightWeixinCircle.setOnClickListener(this);
        mLlLayoutShare.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_middle_layout;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_weixin:
                // Finishing does not wait for the share outcome; ShareListener also calls
                // closePage when an outcome arrives.
                share(Wechat.NAME);
                closePage();
                break;
            case R.id.ll_right_weixin_circle:
                share(WechatMoments.NAME);
                closePage();
                break;
            case R.id.ll_layout_share:
                // Tapping ll_layout_share dismisses the sheet without sharing.
                closePage();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here so it goes through closePage like the other exits.
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void share(String platform) {
        // Content maps to text, title to title, url to url and img_url to the image URL, sent as
        // SHARE_WEBPAGE. The listener is set before share so its callbacks reach ShareListener.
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
        // No overridePendingTransition call follows, so the system's default exit animation plays.
        finish();
    }

    //分享结果监听
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            closePage();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Shows the callback's int code after the error prefix before closing.
            ToastUtils.showErrorToast(ShareTableActivity2.this, "错误码" + i);
            closePage();

        }

        @Override
        public void onCancel(Platform platform, int i) {
            closePage();
        }
    }
}
