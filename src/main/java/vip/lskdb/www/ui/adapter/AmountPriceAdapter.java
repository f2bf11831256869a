/*
 * Binds each AmountPriceBean to a two-column row, with getLt() as plain text on the left and
 * getRt() rendered as HTML in the right-hand HtmlTextView. convert passes every item to
 * bindAmount, which is protected, so a subclass can change the binding.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.AmountPriceBean;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class AmountPriceAdapter extends BaseQuickAdapter<AmountPriceBean,BaseViewHolder> {

    public AmountPriceAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountPriceBean item) {
        bindAmount(helper,item);
    }

    protected void bindAmount(BaseViewHolder helper, AmountPriceBean item) {

        // A null item leaves the recycled row's views showing whatever they held before.
        if (item != null) {

            helper.setText(R.id.tv_price_left,item.getLt());
            HtmlTextView rightView=helper.getView(R.id.tv_product_price);
            rightView.setHtml(item.getRt());
        }
    }
}
