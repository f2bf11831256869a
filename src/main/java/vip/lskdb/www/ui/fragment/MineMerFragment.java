/*
 * Shows the merchant accounts the user has bound as a grid, and rotates short texts over it.
 * initViews creates a BindPresenter and attaches this fragment as its view. Each onResume asks the
 * presenter for the bind list, and showBindList fills the grid; only when there is at least one
 * merchant does it go on to ask for the carousel. showCarousel walks the texts on the hosting
 * activity's executor, and messageHandler applies each one to the toast TextView on the handler's
 * thread. Taps on a grid card come back through onBindMerchantSelected, which opens the edit
 * screen for that merchant.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.mvp.BindPresenter;
import vip.lskdb.www.mvp.contract.CarouselBindCallback;
import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.MineMerchantListActivity;
import vip.lskdb.www.ui.activity.ModifyBindAccountActivity;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.ui.callback.BindMerchantListener;
import vip.lskdb.www.utils.RandomUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.CircleImageView;

public class MineMerFragment extends BaseFragment implements CarouselBindCallback, BindMerchantListener {
    @BindView(R.id.grid_view)
    GridView gridView;
    private BindPresenter presenter;

    /**
     * Backing list for the grid adapter. It is replaced on every resume and refilled by
     * showBindList.
     */
    private List<BindList.BindMerchant> merchants;
    private BindMerchantAdapter adapter;
    @BindView(R.id.toast_tv)
    TextView toast;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.bind_btn)
    TextView bindTV;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Texts being rotated. They are written by the executor thread in showCarousel.
     */
    private List<String> carouselTexts;

    /**
     * The last non-null bind list. It is read when the add button is tapped, to report how many
     * merchants are already bound.
     */
    private BindList bindList;

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_mer_fragment;
    }

    @Override
    public void initViews() {
        // onResume calls loadBindList on this presenter, so it relies on initViews having run
        // first.
        presenter = new BindPresenter();
        presenter.attachView(this);
        bindTV.setOnClickListener(v -> {
            trackAddMerchantClick(bindList);
            BindMerchantAccountActivity.start(getContext());
        });
    }

    private void trackAddMerchantClick(BindList bindList) {
        try {
            JSONObject properties = new JSONObject();
            // With no bind list yet, the event is sent with an empty property set.
            if (bindList != null && bindList.is_bind_list != null) {
                properties.put("added_mcht_num", bindList.is_bind_list.size());
            }
            SensorsTracker.trackEvent(getActivity(), "myEMcht_click_addEMcht", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh lists on each resume; showBindList then clears and refills merchants from the
        // result.
        merchants = new ArrayList<>();
        carouselTexts = new ArrayList<>();
        presenter.loadBindList(getContext(), "1");
    }

    public void showEmpty() {
    }

    @Override
    public void showError(String message, int type) {
        ToastUtils.showErrorToast(getActivity(), message);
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
    public void showBindList(BindList bindList) {
        // A null result keeps the previous bindList and shows the empty view.
        if(bindList!=null){
            this.bindList=bindList;
        }
        merchants.clear();
        if (bindList != null && bindList.is_bind_list != null && bindList.is_bind_list.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            for (BindList.BindMerchant merchant : bindList.is_bind_list) {
                merchants.add(merchant);
            }
            // A new adapter is built for every non-empty result, over the same merchants list,
            // with this fragment as the click listener.
            adapter = new BindMerchantAdapter(merchants, this);
            gridView.setAdapter(adapter);
            // The carousel is requested only when the grid has merchants to show it over.
            presenter.loadCarousel(getContext());
        } else {
            titleLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCarousel(Carousel carousel) {
        // Nothing runs unless there is at least one text and the host is a
        // MineMerchantListActivity with a non-null executorService; in any other case the texts
        // are ignored.
        if (carousel.carousel_text != null && carousel.carousel_text.size() > 0) {
            if (getActivity() instanceof MineMerchantListActivity) {
                if (((MineMerchantListActivity) getActivity()).executorService != null) {
                    // Shows each text in turn after a random delay, then hides it again
                    ((MineMerchantListActivity) getActivity()).executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // carouselTexts is refilled from the response on the worker thread
                            // before the loop walks it.
                            carouselTexts.clear();
                            carouselTexts.addAll(carousel.carousel_text);
                            for (String carouselText : carouselTexts) {
                                try {
                                    // Thread.sleep takes milliseconds. Each text appears after a
                                    // delay from RandomUtils.randomBetween(2000, 5000), then stays
                                    // for 2000 ms before the empty message hides it. With three
                                    // texts, that is three show-and-hide pairs, one after another.
                                    Thread.sleep(RandomUtils.randomBetween(2000, 5000));
                                    sendToastMessage(TOAST_MESSAGE, carouselText);
                                    Thread.sleep(2000);
                                    sendToastMessage(TOAST_MESSAGE_EMPTY, "");
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private void trackMerchantClick(BindList.BindMerchant merchant) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("merchant_name", merchant.name);
            SensorsTracker.trackEvent(getActivity(), "myEMcht_click_eMcht", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBindMerchantSelected(BindList.BindMerchant merchant) {
        trackMerchantClick(merchant);
        // The merchant is passed to the next screen as a JSON string made by fastjson.
        ModifyBindAccountActivity.start(getContext(), JSON.toJSONString(merchant));
    }

    /**
     * Grid adapter over the list it is given. It keeps that same list, not a copy, and reports
     * taps to the listener.
     */
    public class BindMerchantAdapter extends BaseAdapter {
        private List<BindList.BindMerchant> merchants;
        private BindMerchantListener listener;

        public BindMerchantAdapter(List<BindList.BindMerchant> merchants, BindMerchantListener listener) {
            this.merchants = merchants;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return merchants == null ? 0 : merchants.size();
        }

        @Override
        public Object getItem(int i) {
            return merchants.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                // New rows are inflated with the application context, and their child views are
                // cached in a ViewHolder stored on the tag; recycled rows reuse that holder.
                view = View.inflate(GonaApplication.getAppContext(), R.layout.item_my_mer_layout, null);
                viewHolder = new ViewHolder();

                viewHolder.iconView = (CircleImageView) view.findViewById(R.id.icon);
                viewHolder.nameView = (TextView) view.findViewById(R.id.name);
                viewHolder.cardView = (CardView) view.findViewById(R.id.card_view);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            BindList.BindMerchant merchant = merchants.get(i);
            viewHolder.nameView.setText(merchant.name);
            Glide.with(GonaApplication.getAppContext())
                    .load(merchant.icon)
                    .into(viewHolder.iconView);
            // The click listener is set on every bind, not only on inflate, because a recycled row
            // may now show a different merchant. The listener captures this row's merchant.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBindMerchantSelected(merchant);
                }
            });

            return view;
        }

        private class ViewHolder {
            CircleImageView iconView;
            TextView nameView;
            CardView cardView;
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment. Messages sent from the executor thread are handled there, where the toast view is
     * changed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOAST_MESSAGE: {
                    String message = (String) msg.obj;
                    // An empty text leaves the toast as it is. The null check covers messages that
                    // arrive after the view fields were cleared.
                    if (!TextUtils.isEmpty(message)) {
                        if (toast != null) {
                            toast.setBackgroundResource(R.drawable.toast_shape);
                            toast.setText(message);
                            toast.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
                case TOAST_MESSAGE_EMPTY: {
                    if (toast != null) {
                        toast.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
        }
    };

    /**
     * obj carries the text; for TOAST_MESSAGE_EMPTY it is an empty string and the handler does not
     * read it.
     */
    private void sendToastMessage(int what, String message) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = message;
        messageHandler.sendMessage(msg);
    }

    /**
     * Message codes that tell the handler either to show a text or to hide the toast.
     */
    private final static int TOAST_MESSAGE = 100;
    private final static int TOAST_MESSAGE_EMPTY = 101;

    @Override
    public void onStop() {
        super.onStop();
        if (messageHandler != null) {
            // Drops show and hide messages that are queued but not yet handled when the fragment
            // stops.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }
}
