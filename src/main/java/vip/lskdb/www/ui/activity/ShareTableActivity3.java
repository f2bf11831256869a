/*
 * Share sheet started through start with a ShareBean under extra_data; it shares only the bean's
 * img_url as an image through ShareSDK. Tapping either share row calls share, records the choice
 * as a choose_shareWay event through reportShare, then finishes, while ll_layout_share and the
 * back key only finish. share first checks that the client is installed and returns with a toast
 * if it is not, but onClick still reports and closes in that case. ShareListener logs success and
 * cancel through Logger2 and shows errors as a toast, each followed by closePage.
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

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;

public class ShareTableActivity3 extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;
    @BindView(R.id.ll_layout_share)
    LinearLayout mLlLayoutShare;

    private ShareBean shareBean;
    private ShareListener shareListener;

    public static void start(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareTableActivity3.class);
        intent.putExtra("extra_data", shareBean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // shareBean must be present; share reads img_url without a null check.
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
        return R.layout.ac_share_middle_layout_new;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_weixin:
                share(Wechat.NAME);
                try {
                    // A JSONException from building the event is printed and ignored, so the page
                    // still closes.
                    reportShare("share_method","微信好友","choose_shareWay");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closePage();
                break;
            case R.id.ll_right_weixin_circle:
                share(WechatMoments.NAME);
                try {
                    reportShare("share_method","微信朋友圈","choose_shareWay");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closePage();
                break;
            case R.id.ll_layout_share:
                closePage();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void share(String platform) {
        Platform newPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageUrl(shareBean.img_url);
        // Only the image URL is set with SHARE_IMAGE; the bean's title, content and url are not
        // passed.
        shareParams.setShareType(Platform.SHARE_IMAGE);
        newPlatform.setPlatformActionListener(shareListener);
        // The install check runs before share(), so nothing is shared when the client is not
        // installed.
        boolean wechatClientValid = newPlatform.isClientValid();
        // On a missing client the toast is shown and share returns. onClick still reports the
        // event and finishes, so the toast appears as the page closes.
        if (!wechatClientValid){
            ToastUtils.showShortToast(this,"您还没有安装微信");
            return;
        }
        newPlatform.share(shareParams);

    }


    private void closePage() {
        // Plain finish with the default exit animation; the listener callbacks can call it again
        // after the tap already did.
        finish();
    }

    //分享结果监听
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Logs the outcome under the devuser tag before closing.
            Logger2.d("devuser","分享成功");
            closePage();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Shows the callback's int code after the error prefix, then closes.
            ToastUtils.showErrorToast(ShareTableActivity3.this, "错误码" + i);
            closePage();

        }

        @Override
        public void onCancel(Platform platform, int i) {
            Logger2.d("devuser","分享取消");
            closePage();
        }
    }


    /**
     * 记录分享方式的统计事件
     */
    private void reportShare(String key,String value,String tag) throws JSONException {
        // Builds a one-entry JSON object mapping key to value and sends it to
        // SensorsTracker.trackEvent under tag. The checked JSONException from put is passed on to
        // the caller.
        JSONObject object = new JSONObject();
        object.put(key,value);
        SensorsTracker.trackEvent(this,tag,object);
    }


}
