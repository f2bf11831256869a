/*
 * Success screen shown after an order is submitted, with a status image, title, tip text and two
 * action buttons bound from ac_order_report_success. Views are injected through the @BindView
 * fields, and initListeners wires the buttons. The go-home button and the toolbar navigation both
 * lead back toward the home page with a refresh request, one through AppUtils.goHome and the other
 * through a REFRESH_HOME_PAGE event. The screen opts in to event bus registration.
 */
package vip.lskdb.www.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.view.SuperTextView;

/**
 * 提单成功页
 */

public class OrderReportSuccessActivity extends BaseActivity{


    @BindView(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @BindView(R.id.tv_title_statue)
    TextView mTvTitleStatue;
    @BindView(R.id.tv_top_tip)
    TextView mTvTopTip;
    @BindView(R.id.stv_see_order_detail)
    SuperTextView mStvSeeOrderDetail;
    @BindView(R.id.stv_go_home)
    SuperTextView mStvGoHome;
    @BindView(R.id.ll_report_success_order)
    LinearLayout mLlReportSuccessOrder;


    @Override
    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 with needRefresh true asks the home screen to open its first tab and
                // reload its data.
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 0;
                bean.needRefresh = true;
                AppUtils.goHome(OrderReportSuccessActivity.this, bean);
            }
        });
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Returning true makes the base class's event-bus check register this activity.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids must match every @BindView above, or binding throws.
        return R.layout.ac_order_report_success;
    }

    @Override
    protected void onNavigationClick() {
        // The refresh event is posted with a null payload before the base navigation handling
        // runs, so the home page is told to reload when the user leaves by the toolbar.
        EventBusUtils.postEvent(new EventObj(EventType.REFRESH_HOME_PAGE,null));
        super.onNavigationClick();
    }

}
