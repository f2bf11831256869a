/*
 * Read-only screen that lists the SKUs of an order from its detail page. A caller passes the list
 * as a JSON string through start, which puts it in the launching Intent. initViews parses that
 * string back into OrderListSkuInfoBean objects and only then builds the vertical RecyclerView and
 * its adapter. The screen has no listeners and does no data loading.
 */
package vip.lskdb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.OrderListSkuInfoBean;
import vip.lskdb.www.ui.adapter.OrderSkuAdapter2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.view.ListDividerDecoration;

/**
 * 商品列表界面只是订单详情页的商品列表，不需要和Adapter有交互事件
 */

public class ProductListActivity extends BaseActivity {
    /**
     * Created once in initRecyclerView around skuList; nothing here updates it afterwards.
     */
    private OrderSkuAdapter2 adapter;

    /**
     * productListInfo must be a JSON array of OrderListSkuInfoBean. It is stored under the same
     * extra key that initViews reads.
     */
    public static void start(Context context, String productListInfo){
        Intent intent = new Intent(context,ProductListActivity.class);
        intent.putExtra("extra_product_list_info",productListInfo);
        context.startActivity(intent);
    }

    /**
     * Parsed from the Intent in initViews; it must be set before initRecyclerView, because the
     * adapter is built from it.
     */
    private List<OrderListSkuInfoBean> skuList;
    @BindView(R.id.rlv_list)
    RecyclerView mRlvList;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_call_provider)
    TextView mTvCallProvider;
    @BindView(R.id.ll_product_list_bottom)
    LinearLayout mLlProductListBottom;

    @Override
    public void initViews() {
        setTitleResId(R.string.product_list_title);

        String skuListJson = getIntent().getStringExtra("extra_product_list_info");
        // parseArray turns the JSON array text into a list of beans of the given class.
        skuList = JSON.parseArray(skuListJson, OrderListSkuInfoBean.class);

        // Sets up the manager, adapter and divider.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRlvList.setLayoutManager(manager);

        // Each SKU is rendered with the item_product_list row layout.
        adapter = new OrderSkuAdapter2(R.layout.item_product_list,skuList);
        mRlvList.setAdapter(adapter);
        mRlvList.addItemDecoration(new ListDividerDecoration(this, 0));

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_list_layout;
    }
}
