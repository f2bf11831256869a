/*
 * Declares the views of a product detail screen whose layout is dialog_mer_detail_layout. These
 * cover name, specification, merchant, monthly sales and rating texts, blocks for payment, sale
 * and delivery rules, a price text, a quantity chooser and a store button. The matching
 * _ViewBinding class fills these package-private fields from the layout, so each @BindView id here
 * must agree one for one with the lookups there.
 */
package vip.lskdb.www.ui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.NumberChooseView;

public class ProductDetailDialogActivity extends BaseActivity {

    @BindView(R.id.spu_name)
    TextView nameTV;
    @BindView(R.id.standard_name)
    TextView standardName;
    @BindView(R.id.mer_name)
    TextView merName;
    @BindView(R.id.month_sell_num)
    TextView monthNum;
    @BindView(R.id.good_comment_rate)
    TextView goodCommentRate;
    @BindView(R.id.delivery_rate)
    TextView deliveryRate;
    //支付规则
    @BindView(R.id.pay_rule_layout)
    LinearLayout payLayout;
    //销售规则
    @BindView(R.id.sell_rule_layout)
    LinearLayout sellLayout;
    //配送规则
    @BindView(R.id.delivery_ruler_layout)
    LinearLayout deliveryLayout;
    //配送时间
    @BindView(R.id.delivery_time)
    TextView deliveyTime;
    //最低配送金额
    @BindView(R.id.delivery_min)
    TextView deliveyMin;
    //免费配送金额
    @BindView(R.id.delivery_free)
    TextView deliveryFree;
    @BindView(R.id.sell_row)
    TextView sellRow;
    //混合购买
    @BindView(R.id.sell_mix_num)
    TextView sellMix;
    @BindView(R.id.pay_online)
    TextView payOnline;
    @BindView(R.id.pay_on_delivery)
    TextView payDelivery;
    //支持红包
    @BindView(R.id.redpack_using)
    TextView payUsingRedpack;
    @BindView(R.id.money_tv)
    TextView money;
    /**
     * Typed as the project's NumberChooseView, so the view at view_ncv must be that class or a
     * subclass.
     */
    @BindView(R.id.view_ncv)
    NumberChooseView numberChooseView;
    /**
     * The store entry is a SuperTextView rather than a plain TextView, and the binding casts it
     * accordingly.
     */
    @BindView(R.id.goto_store)
    SuperTextView gotoStore;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mer_detail_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
