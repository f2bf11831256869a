/*
 * List adapter for cancel reasons that highlights one selected row and passes each row tap, with
 * its position and text, to a listener.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;

/**
 * 取消原因 adapter
 */
public class CancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no layout position equals it.
     */
    private int selectedPosition = -1;

    public interface OnReasonSelectListener {
        void onReasonSelected(int position, String reason);
    }

    private OnReasonSelectListener listener;

    public CancelReasonAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, OnReasonSelectListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        bindReason(helper, item);
    }

    protected void bindReason(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.reason_tv, item);
        // The icon is chosen by comparing layout positions, so the highlight follows whichever row
        // currently sits at selectedPosition.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.getView(R.id.select_img).setBackgroundResource(R.mipmap.ic_reason_selected);
        } else {
            helper.getView(R.id.select_img).setBackgroundResource(R.mipmap.normal_img);
        }
        helper.getView(R.id.reason_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not bind time, so it stays correct
                        // after rows move; the adapter does not change the selection itself.
                        listener.onReasonSelected(helper.getLayoutPosition(), item);
                    }
                });
    }

    /**
     * Only stores the value; the list must be redrawn, e.g. with notifyDataSetChanged, before the
     * icons change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
