/*
 * Shows a success screen that returns to the home tab after a three-second countdown, or at once
 * when the go-on text is tapped. initViews creates and starts a CountdownTimer of 3000 ms with
 * 1000 ms ticks. Each tick rewrites the time label, and the finish calls goHome. goHome posts a
 * LOGIN_SUCCESS event and then opens home on tab 0 with needRefresh set. The timer is kept in a
 * field so that onDestroy can cancel it.
 */
package vip.lskdb.www.ui.activity.mine;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.EventBusUtils;

public class AddressSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_go_on)
    TextView mTvGoOn;
    @BindView(R.id.tv_time_display)
    TextView mTvTimeDisplay;

    private CountdownTimer countDownTimer;

    @Override
    public void initViews() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleResId(R.string.register_title);
        countDownTimer = new CountdownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The views are left alone once the activity is finishing, so a tick that arrives
                // while the screen closes does not write to a screen being torn down.
                if (!isFinishing()) {
                    // Integer division drops the remainder, so 2999 ms left reads as 2.
                    String timeStr = (millisUntilFinished / 1000) + "s后进入首页";
                    SpannableStringBuilder span = new SpannableStringBuilder(timeStr);
                    // Colours characters 0 up to 2 (end exclusive). For a one-digit count such as
                    // "2s…", that covers the number and the s.
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTimeDisplay.setText(span);
                }
            }

            @Override
            public void onFinish() {
                goHome();
            }
        }.start();
    }

    private void goHome() {
        //登录成功，发送页面通知
        EventBusUtils.postEvent(new EventObj(EventType.LOGIN_SUCCESS, ""));
        GoHomeBean goHomeBean = new GoHomeBean();
        goHomeBean.tab = 0;
        goHomeBean.needRefresh = true;
        AppUtils.goHome(this, goHomeBean);
    }

    @Override
    public void initListeners() {
        mTvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_address_success_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created in initViews, so it is already set by the time the activity is
        // destroyed.
        countDownTimer.cancel();
    }
}
