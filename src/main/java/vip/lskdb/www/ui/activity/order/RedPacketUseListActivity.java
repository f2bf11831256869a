/*
 * Shows the red packets for an order and returns the one the user picks to the screen that
 * launched it. initViews reads the previously chosen packet and a request from the intent and asks
 * RedPacketUsePresenter to load packets, which calls back into showRedPacketUse. That callback
 * marks in_list items as usable and out_list items as unusable, puts the usable ones first and
 * pre-selects the entry whose redPacket_id matches the passed-in packet. It then hands the list to
 * RedPacketAdapter3, adding a footer, or an empty view when there are no packets. Tapping a usable
 * item flags it as the only selection and finishes with RESULT_OK, carrying that packet under the
 * same extra key the caller used.
 */
package vip.lskdb.www.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.RedPacketUsePresenter;
import vip.lskdb.www.mvp.contract.RedPacketUseCallback;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;
import vip.lskdb.www.bean.response.order.RedPacketUseResp;
import vip.lskdb.www.ui.adapter.RedPacketAdapter3;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;

/*
使用的红包列表
 */
public class RedPacketUseListActivity extends BaseActivity implements RedPacketUseCallback {

    /**
     * The extra keys must match the ones read in initViews; the caller receives the chosen packet
     * in onActivityResult with this requestCode, under the same "extra_red_packet_select" key.
     */
    public static void start(Activity context, RedPacketItemBean packetItemBean, RedPacketUseReq req, int requestCode) {
        Intent intent = new Intent(context, RedPacketUseListActivity.class);
        intent.putExtra("extra_red_packet_select", packetItemBean);
        intent.putExtra("extra_data", req);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Assigned by RedPacketUseListActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.rlv_red_packet_contain)
    RecyclerView mRlvRedPacketContain;

    private RedPacketUseReq request;
    private RedPacketUsePresenter presenter;
    private RedPacketAdapter3 adapter;
    /**
     * Set when the first out_list item is flagged as the section header and never reset here, so
     * only one unusable item ever carries header text for this activity instance.
     */
    private boolean headerAdded = false;
    /**
     * Stays null until the first response arrives, which is why the click listener checks it
     * before indexing.
     */
    private List<RedPacketItemBean> packetList;

    /**
     * Used only to pre-mark the matching entry by redPacket_id in showRedPacketUse; it is null
     * when the caller passed no packet.
     */
    private RedPacketItemBean selectedPacket;       //当前选中的红包

    @Override
    public void initViews() {
        setTitle(getString(R.string.red_packet_title));
        presenter = new RedPacketUsePresenter();
        // The presenter is attached before requestData runs so that its callbacks can reach this
        // view.
        presenter.attachView(this);
        // Both extras must be read before requestData, because showRedPacketUse relies on
        // selectedPacket.
        selectedPacket = (RedPacketItemBean) getIntent().getSerializableExtra("extra_red_packet_select");
        request = (RedPacketUseReq) getIntent().getSerializableExtra("extra_data");
        initRecyclerView();
        requestData();
    }


    private void requestData() {
        showRequestLoading();
        // Without a request extra nothing is fetched, so the list stays empty and no empty view is
        // installed.
        if (request != null) {
            presenter.useRedPacket(this, request);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvRedPacketContain.setLayoutManager(manager);
        adapter = new RedPacketAdapter3(new ArrayList<RedPacketItemBean>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvRedPacketContain.setAdapter(adapter);
        mRlvRedPacketContain.setHasFixedSize(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (packetList != null && packetList.size() >= position) {
                    RedPacketItemBean packetItem = packetList.get(position);
                    // Only packets that came from in_list respond to taps; taps on out_list items
                    // are ignored.
                    if (packetItem.useType == RedPacketItemBean.USE_TYPE) {
                        // Clears every other flag so exactly one item is selected: for example,
                        // tapping position 2 of 4 leaves only index 2 set to true.
                        for (int i = 0; i < packetList.size(); i++) {
                            if (i != position) {
                                packetList.get(i).isSelected = false;
                            } else {
                                packetList.get(i).isSelected = true;
                            }
                        }
                        RedPacketUseListActivity.this.adapter.setData(packetList);
                        //直接关闭当前页面,并且传递数据到前一个页面
                        finishWithSelection(packetList.get(position));
                    }
                }
            }
        });
    }

    /**
     * Returns the packet as RESULT_OK under the key start used, then closes this screen.
     */
    private void finishWithSelection(RedPacketItemBean packetItemBean) {
        Intent intent = new Intent();
        intent.putExtra("extra_red_packet_select", packetItemBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_packet_use_list_layout;
    }

    @Override
    public void showError(String message, int code) {
        hideRequestLoading();
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {
    }

    @Override
    public void showRedPacketUse(RedPacketUseResp respData) {
        hideRequestLoading();
        // The header with in_text is added only when there is text and at least one usable packet.
        if (!StringUtils.isEmpty(respData.in_text) && respData.in_list != null && respData.in_list.size() > 0) {
            //可以使用的红包，添加header
            View view = LayoutInflater.from(this).inflate(R.layout.head_red_packet_use, null);
            TextView tvHeader = (TextView) view.findViewById(R.id.tv_header_red_packet);
            tvHeader.setText(respData.in_text);
            adapter.addHeaderView(view);
        }
        //区分2种数据
        List<RedPacketItemBean> inlist = collectInList(respData.in_list);
        List<RedPacketItemBean> outList = collectOutList(respData);

        // Usable packets come first and unusable ones after, so the out_list header item sits
        // between the two groups.
        packetList = new ArrayList<>();
        if (inlist != null || inlist.size() > 0 || outList != null || outList.size() > 0) {
            packetList.addAll(inlist);
            packetList.addAll(outList);
        }
        if (packetList != null && packetList.size() > 0) {
            //红包有数据
            //需要找到当前选中的红包
            if (selectedPacket != null) {
                for (int i = 0; i < packetList.size(); i++) {
                    // Matching uses the id because the packet from the intent and the response
                    // items are separate objects; only the first match is marked. With ids A, B, C
                    // in the list and B passed in, only index 1 is flagged.
                    if (selectedPacket.redPacket_id.equals(packetList.get(i).redPacket_id)) {
                        packetList.get(i).isSelected = true;
                        break;
                    }
                }
            }
            // The footer is added only when there are packets; otherwise the empty view takes its
            // place.
            adapter.setNewData(packetList);
            addFooterView();
        } else {
            //红包没有数据
            showEmptyView();
        }
    }


    //添加footerView
    private void addFooterView() {
        // From the footer, the user can open the list of invalid red packets.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_red_packet_use_layout, null);
        view.findViewById(R.id.rl_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openInvalidRedPacketList(RedPacketUseListActivity.this);
            }
        });
        adapter.addFooterView(view);
    }

    //添加空的页面
    private void showEmptyView() {
        // The empty view offers the same route to the invalid red packet list as the footer.
        View view = LayoutInflater.from(this).inflate(R.layout.view_red_packet_empty, null);
        view.findViewById(R.id.rl_empty_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openInvalidRedPacketList(RedPacketUseListActivity.this);
            }
        });
        adapter.setEmptyView(view);
    }

    /**
     * Copies out_list and marks every item unusable; the first item handled while headerAdded is
     * false also carries out_text as its header. With three items, item 0 becomes the header and
     * items 1 and 2 are plain.
     */
    private List<RedPacketItemBean> collectOutList(RedPacketUseResp respData) {
        List<RedPacketItemBean> list = new ArrayList<>();
        if (respData.out_list != null && respData.out_list.size() > 0) {
            for (int i = 0; i < respData.out_list.size(); i++) {
                if (headerAdded) {
                    RedPacketItemBean itemBean = respData.out_list.get(i);
                    itemBean.useType = RedPacketItemBean.USELESS_TYPE;
                    itemBean.isHeader = false;
                    list.add(itemBean);
                } else {
                    headerAdded = true;
                    RedPacketItemBean itemBean = respData.out_list.get(i);
                    itemBean.useType = RedPacketItemBean.USELESS_TYPE;
                    itemBean.isHeader = true;
                    itemBean.headerText = respData.out_text;
                    list.add(itemBean);
                }
            }
        }
        return list;
    }

    /*
        挑选出可用的红包集合
     */
    private List<RedPacketItemBean> collectInList(List<RedPacketItemBean> in_list) {
        // Marks each packet as usable, which is what the click listener checks; null or empty
        // input gives an empty list.
        List<RedPacketItemBean> list = new ArrayList<>();
        if (in_list != null && in_list.size() > 0) {
            for (int i = 0; i < in_list.size(); i++) {
                RedPacketItemBean itemBean = in_list.get(i);
                itemBean.useType = RedPacketItemBean.USE_TYPE;
                list.add(itemBean);
            }
        }
        return list;
    }
}
