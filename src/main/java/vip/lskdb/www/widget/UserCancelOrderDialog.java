/*
 * Dialog that lists order cancellation reasons and returns the chosen one. The constructor adjusts
 * the header by order status, builds a CancelReasonAdapter over cancelReasons.cancel_reasons, and
 * wires both buttons. Picking a row stores its text and moves the adapter highlight. Confirm
 * passes that text to CancelReasonListener.onConfirm, or shows a toast while nothing is chosen.
 * The negative button calls onCancel and does not dismiss the dialog itself.
 */
package vip.lskdb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.ui.adapter.CancelReasonAdapter;
import vip.lskdb.www.utils.ToastUtils;

public class UserCancelOrderDialog extends Dialog {

    private RelativeLayout statusTitleLayout;

    private TextView cancelView;

    private RecyclerView recycleView;

    private TextView ngView;
    private TextView posView;

    private CancelReason cancelReasons;
    private CancelReasonAdapter reasonAdapter;
    /**
     * Null until a row is picked; each later pick overwrites it.
     */
    private String selectedReason;
    private CancelReasonListener listener;
    private String orderStatus;
    /**
     * 构造函数
     *
     * @param context
     */
    public UserCancelOrderDialog(@NonNull
                                        Context context, String status,
                                CancelReason cancelReasons,
                                CancelReasonListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        this.cancelReasons = cancelReasons;
        this.orderStatus = status;
        // The content must be set before the findViewById calls below, since the dialog looks
        // views up in this layout.
        setContentView(R.layout.dialog_user_cancel_dialog);
        statusTitleLayout = (RelativeLayout) findViewById(R.id.status_title_layout);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);

        ngView = (TextView) findViewById(R.id.ng_tv);
        posView = (TextView) findViewById(R.id.pos_tv);


        // Status must be non-null, because switching on a null string throws NullPointerException.
        // Matching is by exact string: "20" hides the status header and "22", "24", "26" and "30"
        // show it. "36" leaves the header as laid out and swaps the title text; any other value
        // changes nothing.
        switch (status) {
            case "20":
                statusTitleLayout.setVisibility(View.GONE);
                break;
            case "22":
            case "24":
            case "26":
            case "30":
                statusTitleLayout.setVisibility(View.VISIBLE);
                break;
            case "36":
                cancelView.setText(R.string.refuse_order_reason);
                break;
            default:
                break;
        }



        LinearLayoutManager mgr = new LinearLayoutManager(context);

        // cancelReasons must be non-null, as its reason list is read directly.
        reasonAdapter = new CancelReasonAdapter(R.layout.item_cancel_reason,
                cancelReasons.cancel_reasons, new CancelReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(int position, String item) {
                // A full refresh redraws every row, so the previous highlight clears and the new
                // one shows.
                reasonAdapter.setSelectedPosition(position);
                reasonAdapter.notifyDataSetChanged();
                selectedReason = item;
            }
        });

        ngView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });

        posView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason counts as no selection and gets the same toast.
                if (!TextUtils.isEmpty(selectedReason)) {
                    listener.onConfirm(selectedReason);
                } else {
                    ToastUtils.showCenterToast(context,
                            context.getString(R.string.select_cancel_reason));
                }

            }
        });

        // The adapter is attached only after both buttons are wired, with a plain vertical linear
        // layout.
        recycleView.setLayoutManager(mgr);
        recycleView.setAdapter(reasonAdapter);

    }

    /**
     * Adds nothing beyond the base call; all setup happens in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onConfirm only fires with a non-empty reason; onCancel fires on the negative button.
     */
    public interface CancelReasonListener {
        void onConfirm(String reason);

        void onCancel();
    }
}
