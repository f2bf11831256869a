/*
 * Displays a list of red packets as stacked cards with a close button. Callers open it with start,
 * which puts the RedPacketData into the Intent as a Serializable extra. initViews reads the data
 * back and, if it is present, inflates one item layout per packet showing its amount, description
 * and end-time text. The scroll area is shortened for one or two packets, while three or more keep
 * the height from the layout.
 */
package vip.lskdb.www.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.home.RedPacketData;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;
import vip.lskdb.www.ui.base.BaseActivity;

public class RedDispActivity extends BaseActivity {


    private RedPacketData redPacket;
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Use this rather than building the Intent by hand, so the extra key matches what initViews
     * reads.
     */
    public static void start(Context context, RedPacketData redPacket) {
        Intent intent = new Intent(context, RedDispActivity.class);
        intent.putExtra("extra_data", redPacket);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);
        // A missing extra leaves the container empty, so only the close button does anything.
        redPacket = (RedPacketData) getIntent().getSerializableExtra("extra_data");
        if (redPacket != null) {
            populateItems();
        }
    }

    private void populateItems() {
        if (redPacket.list != null && redPacket.list.size() > 0) {
            // Heights are in dp converted to pixels; at density 2.0, one packet gives 200 px and
            // two give 360 px.
            if(redPacket.list.size() == 1){
                ViewGroup.LayoutParams vlp = mScrollView.getLayoutParams();
                vlp.height = (int)(100 * getResources().getDisplayMetrics().density );
                mScrollView.setLayoutParams(vlp);
            }
            if(redPacket.list.size() == 2){
                ViewGroup.LayoutParams vlp = mScrollView.getLayoutParams();
                vlp.height = (int)(180 * getResources().getDisplayMetrics().density );
                mScrollView.setLayoutParams(vlp);
            }
            for (int i = 0; i < redPacket.list.size(); i++) {
                // Each card is inflated without a parent and then added, so the cards are appended
                // in list order.
                View view = LayoutInflater.from(this).inflate(R.layout.item_red_disp_layout, null,false);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                TextView tvPriceTip = view.findViewById(R.id.tv_price_tip);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                RedPacketItemBean itemBean = redPacket.list.get(i);
                tvPrice.setText(itemBean.amount);
                tvPriceTip.setText(itemBean.desc);
                tvDesc.setText(itemBean.end_time_text);
                mLlContain.addView(view);
            }
        }
    }

    @Override
    public void initListeners() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes this screen and sets no result.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_disp_layout;
    }

}
