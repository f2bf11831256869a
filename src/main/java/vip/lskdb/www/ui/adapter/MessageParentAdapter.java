/*
 * Binds each MessageParentBean to a message card with a time label and a nested vertical product
 * list drawn by MessageChildAdapter. Every bind builds a new child adapter and click listener. A
 * click on a product first reports an analytics event through SensorsTracker, then opens the
 * product detail page unless that product's sku_status is "2".
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.message.MessageChildBean;
import vip.lskdb.www.bean.response.message.MessageParentBean;
import vip.lskdb.www.utils.DateUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;

public class MessageParentAdapter extends BaseQuickAdapter<MessageParentBean,BaseViewHolder> {

    public MessageParentAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageParentBean item) {
        bindParent(helper,item);
    }

    protected void bindParent(BaseViewHolder helper, MessageParentBean item) {

        SuperTextView superTextView=helper.getView(R.id.stv_time);

        if (!StringUtils.isEmpty(item.create_time_interval)) {

            // create_time_interval holds seconds, so it is multiplied by 1000 for the millisecond
            // helpers (60 becomes 60000). A time from today shows hour and minute, any other day
            // shows a Chinese-format date.
            long parstLong=Long.parseLong(item.create_time_interval);
            if(DateUtils.isToday(parstLong*1000)) {

                superTextView.setText(DateUtils.formatHourMinute(parstLong*1000));
            } else {

                superTextView.setText(DateUtils.formatChineseDate(parstLong*1000));
            }
        }

        RecyclerView recyclerView=helper.getView(R.id.rlv_msg_item);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        // The child adapter starts with an empty list, and setNewData replaces it only when the
        // item has products, so a card without products shows no rows.
        MessageChildAdapter adapter=new MessageChildAdapter(R.layout.item_message_child_layout,new ArrayList());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        if(item != null && item.list != null && item.list.size() > 0) adapter.setNewData(item.list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MessageChildBean bean=(MessageChildBean)adapter.getItem(position);
                reportProductClick(bean,position);

                // Rows with status "2", the ones MessageChildAdapter greys out, are reported but
                // do not open a detail page.
                if(bean != null && !"2".equals(bean.sku_status)) {

                    PageNavigator.openProductDetail(mContext,bean.spu_id,bean.sku_id,null);
                }

            }
        });
    }

    /**
     * Builds a JSON object with the product's ids, name, spec, price, status text and merchant,
     * and sends it as the messageList_product_click event. list_index is one-based and sent as a
     * string, so position 0 is sent as "1". If a put throws JSONException, the stack trace is
     * printed and the event is not sent.
     */
    private void reportProductClick(MessageChildBean bean,int position) {

        JSONObject obj=new JSONObject();
        try {
            obj.put("sku_id",bean.sku_id);
            obj.put("sku_name",bean.sku_name);
            obj.put("sku_spec",bean.sku_spec);
            obj.put("sku_price",bean.sku_price);
            obj.put("spu_id",bean.spu_id);
            obj.put("sku_status_text",bean.sku_status_text);
            obj.put("mcht_id",bean.mcht_id);
            obj.put("mcht_name",bean.mcht_name);
            obj.put("list_index",""+(position+1));
            SensorsTracker.trackEvent(mContext,"messageList_product_click",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
