/*
 * Shows red packets from RedPacketPresenter in a single unpaged list, with a footer and an empty
 * view that both open the list of invalid red packets. initData sends the only request, and the
 * reply comes back in showMineRedPacket. That method appends the rows and adds the footer, or
 * attaches the empty view when no rows came back. There is no refresh or load-more, so the list
 * shows only what was loaded when the screen opened.
 */
package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.mine.MineRedPacketResp;
import vip.lskdb.www.mvp.RedPacketPresenter;
import vip.lskdb.www.mvp.contract.MineRedPacketCallback;
import vip.lskdb.www.ui.adapter.RedPacketAdapter2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.ToastUtils;

public class MineRedPacketListActivity extends BaseActivity implements MineRedPacketCallback {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    private RedPacketAdapter2 adapter;
    private RedPacketPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineRedPacketListActivity.class));
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.mine_redpacket_title));
        presenter = new RedPacketPresenter();
        presenter.attachView(this);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(layoutManager);
        adapter = new RedPacketAdapter2(R.layout.item_mine_redpacket_layout, new ArrayList<>());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRlvContain.setAdapter(adapter);
        // The RecyclerView is told that adapter changes never alter its own size, so item updates
        // can skip a full layout pass.
        mRlvContain.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Both loading hooks are empty on this screen, so no loading indicator appears.
        showRequestLoading();
        requestData();
    }

    private void requestData() {
        presenter.loadRedPacket(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_redpacket_list_layout;
    }

    @Override
    public void showError(String errorMsg, int type) {
        // Only a toast is shown on failure: the list stays empty and no empty view is attached.
        hideRequestLoading();
        ToastUtils.showErrorToast(MineRedPacketListActivity.this, errorMsg);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showMineRedPacket(MineRedPacketResp packetResp) {
        hideRequestLoading();
        if (packetResp.list != null && packetResp.list.size() > 0) {
            // Rows are appended, not replaced; since requestData runs only from initData, the list
            // receives a single batch.
            adapter.addData(packetResp.list);
            // The footer is added only when rows exist, and each call adds one more footer, so it
            // relies on this running once per screen.
            addFooter();
        } else {
            showEmptyView();
        }
    }

    /**
     * The empty view carries its own link to the invalid red packets, because the footer is never
     * added when the list is empty.
     */
    private void showEmptyView() {
        View v = LayoutInflater.from(this).inflate(R.layout.view_search_empty_with_failure_red_packet, null);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_empty_pic);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_empty_red_packet_img));
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty_text);
        tvEmpty.setText(getString(R.string.red_packet_empty_left));
        TextView tvRight=(TextView) v.findViewById(R.id.tv_red_packet_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same destination as the footer link, so both the empty state and a filled
                // list reach the invalid red packets.
                PageNavigator.openInvalidRedPacketList(MineRedPacketListActivity.this);
            }
        });
        adapter.setEmptyView(v);
    }

    private void addFooter() {
        View footer = LayoutInflater.from(this).inflate(R.layout.foot_red_packet_use_layout, null);
        View llFooterContainer=footer.findViewById(R.id.rl_bottom_contain);
        llFooterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至失效列表
                PageNavigator.openInvalidRedPacketList(MineRedPacketListActivity.this);
            }
        });
        adapter.addFooterView(footer);
    }
}
