/*
 * Screen where the user rates one order and writes an optional comment. A caller opens it through
 * start with the shop name, an order bean and the same order as a JSON string. initViews reads
 * these extras, fills the header text and shows at most four SKU items in a horizontal row that
 * cannot scroll. Each rating bar writes its position into productRating or serviceRating, and
 * submitComment sends nothing while either is still "0". The presenter answers through the
 * LoadingCallback methods: success sets RESULT_OK, posts COMMENT_SUCCESS and closes the screen;
 * error code 111 opens a single dialog, and any other error shows a toast.
 */
package vip.lskdb.www.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.CommentPresenter;
import vip.lskdb.www.mvp.contract.LoadingCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.response.order.OrderInfoBean;
import vip.lskdb.www.bean.response.order.OrderListItemBean;
import vip.lskdb.www.bean.response.order.OrderListSkuInfoBean;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.adapter.OrderSkuAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.CommentRatingBar;
import vip.lskdb.www.view.SuperTextView;

/**
 * desc: 单个订单评价界面
 */

public class CommentActivity extends BaseActivity implements LoadingCallback,View.OnClickListener {
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.com_rat_bar_product)
    CommentRatingBar mComRatBarProduct;
    @BindView(R.id.com_rat_bar_service)
    CommentRatingBar mComRatBarService;
    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    @BindView(R.id.input_et)
    EditText mInput;
    @BindView(R.id.input_account)
    TextView mInputAccount;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;

    @BindView(R.id.rlv_sku_contain)
    RecyclerView mListView;//sku_list RecyclerView

    private CommentPresenter presenter;
    private String shopName;
    private OrderInfoBean orderInfo;
    private OrderListItemBean orderItem;
    /**
     * Each rating is kept as text holding the position its bar reported; "0" means not chosen yet
     * and blocks submitComment.
     */
    private String productRating = "0";
    private String serviceRating = "0";
    private CustomDialog commentDialog;
    /**
     * Set while the commit dialog is open so that repeated errors do not stack a second dialog;
     * the dialog's button clears it.
     */
    private boolean dialogShowing;

    /**
     * Started for a result so the caller's onActivityResult gets RESULT_OK after a successful
     * comment. The order comes in twice: the bean under extra_order_info supplies the price and
     * the order id, and the JSON under order_inform supplies the SKU list.
     */
    public static void start(Activity context,String shopName,OrderInfoBean orderInfoBean,String orderInfo, int requestCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("extra_mcht_name",shopName);
        intent.putExtra("extra_order_info",orderInfoBean);
        intent.putExtra("order_inform",orderInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_comment_layout;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.comment_page_title));
        mComRatBarProduct.setDesc(getString(R.string.comment_page_rating_product_desc));
        mComRatBarService.setDesc(getString(R.string.comment_page_rating_service_desc));
        shopName = getIntent().getStringExtra("extra_mcht_name");
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("extra_order_info");
        // Attached here, before any request, because submitComment calls the presenter.
        presenter = new CommentPresenter();
        presenter.attachView(this);
        if(!StringUtils.isEmpty(shopName)){
            mTvProductName.setText(shopName);
        }
        if (orderInfo != null) {
            mTvProductPrice.setText(orderInfo.getAmount_text());
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("order_inform"))){
            // Parsed only when the extra is non-empty; otherwise orderItem stays null and the SKU
            // row stays empty.
            orderItem = JSONObject.parseObject(getIntent().getStringExtra("order_inform"), OrderListItemBean.class);
        }

        //获取焦点
        mInput.requestFocus();
        inputLayout.setOnClickListener(this);

        // Overriding canScrollHorizontally keeps the SKU row from scrolling, so items that do not
        // fit cannot be reached; filterSkuList keeps at most four.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mListView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and gets data only when the parsed order has at
        // least one SKU.
        OrderSkuAdapter adapter = new OrderSkuAdapter(R.layout.item_order_list_child,new ArrayList<OrderListSkuInfoBean>());
        mListView.setAdapter(adapter);
        if(orderItem!=null&&orderItem.sku_list!=null&&orderItem.sku_list.size()>0){
            adapter.setNewData(filterSkuList(orderItem.sku_list));
        }
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 100; for example, 7 typed characters give
                // "7/100".
                mInputAccount.setText(editable.toString().length() +"/100");
            }
        });
    }
    /**
     * Returns a new list holding the first four SKUs, or all of them when there are four or fewer.
     * For example, 6 items keep indices 0 to 3. The caller has already checked that the list is
     * non-null and non-empty.
     */
    private List<OrderListSkuInfoBean> filterSkuList(List<OrderListSkuInfoBean> sku_list) {

        List<OrderListSkuInfoBean> skuListFilter = new ArrayList<>();

        if(sku_list.size() > 4){
            for (int i = 0; i < sku_list.size(); ++i) {
                if(i<=3){
                    skuListFilter.add(sku_list.get(i));
                }
            }

        } else {
            skuListFilter.addAll(sku_list);
        }

        return skuListFilter;


    }

    @Override
    public void initListeners() {
        // The position each bar reports is stored as text; which numbers a bar can report depends
        // on CommentRatingBar.
        mComRatBarProduct.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onRatingChanged(Object selectedList, int position) {
                productRating = position + "";
            }
        });
        mComRatBarService.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onRatingChanged(Object selectedList, int position) {
                serviceRating = position + "";
            }
        });
        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    /**
     * Both ratings must be chosen before sending. The comment text is trimmed and may be empty,
     * and the order id comes from the bean passed under extra_order_info.
     */
    private void submitComment() {
        if (productRating.equals("0") || serviceRating.equals("0")) {
            ToastUtils.showErrorToast(this, getString(R.string.comment_page_rating_empty_error));
            return;
        }
        presenter.submitComment(this,orderInfo.getOrder_id(),productRating,serviceRating,mInput.getText().toString().trim());
    }

    @Override
    public void initData() {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Error code 111 opens the commit dialog instead of a toast. While dialogShowing is true,
        // further 111 errors are ignored.
        if (errorCode == 111) {
            if (!this.dialogShowing) {
                this.dialogShowing = true;
                this.commentDialog = DialogFactory.createCommitDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentDialog.dismiss();
                        dialogShowing = false;
                    }
                });
                this.commentDialog.show();
                return;
            }
            return;
        }
        ToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }


    @Override
    public void onCommentSuccess() {
        // Steps run in this order: toast, set the result for the caller, broadcast COMMENT_SUCCESS
        // on the event bus, then finish.
        ToastUtils.showCustomIconToast(this, R.drawable.ic_order_success, getString(R.string.comment_page_rating_comment_success));
        setResult(Activity.RESULT_OK);
        EventBusUtils.postEvent(new EventObj(EventType.COMMENT_SUCCESS, ""));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
          case R.id.input_layout:
                // A tap anywhere in the input area forces the soft keyboard up for the comment
                // field, which already took focus in initViews.
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
               inputMethodManager.showSoftInput(mInput, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

}
