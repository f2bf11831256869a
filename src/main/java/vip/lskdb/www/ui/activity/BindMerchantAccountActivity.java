/*
 * Shows the merchant accounts the user can bind and refetches them through CarouselPresenter every
 * time the screen resumes. The presenter calls back showBindListResult, which rebuilds a flat list
 * of typed rows and a new adapter, then asks for carousel texts. showBindCarousel runs those texts
 * on a single background thread that sleeps between them and posts show and hide messages to the
 * main-thread handler, which toggles the toast TextView. Tapping a merchant row opens
 * BindAccountActivity with the merchant serialized as JSON, and tapping the last row opens
 * BindOtherAccountActivity.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.mvp.CarouselPresenter;
import vip.lskdb.www.mvp.contract.BindCallback;
import vip.lskdb.www.bean.BaseListViewItem;
import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.callback.BindMerchantListener;
import vip.lskdb.www.ui.callback.ConfirmListener;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.RandomUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.CircleImageView;

/**
 * The activity is its own presenter callback, merchant-click listener and confirm listener, so the
 * adapter is given this for both listener roles.
 */
public class BindMerchantAccountActivity extends BaseActivity implements BindCallback, BindMerchantListener, ConfirmListener {
    @BindView(R.id.mer_ll)
    ListView listView;
    @BindView(R.id.toast_tv)
    TextView toast;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_bind_toast)
    LinearLayout mLlBindToast;

    @BindView(R.id.exchange_price)
    TextView exchangeTV;

    /**
     * The adapter keeps this same list instance, and showBindListResult clears and refills it in
     * place.
     */
    private List<BaseListViewItem> items;
    private BindMerchantAdapter adapter;
    private CarouselPresenter presenter;
    /**
     * A single thread means a second carousel run waits until the first has finished instead of
     * running alongside it; onDestroy shuts it down.
     */
    private ExecutorService executor;
    /**
     * Replaced with a new list on each resume and filled by the background carousel task.
     */
    private List<String> carouselTexts;
    // 100 shows the given carousel text, 101 hides it again
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    String text = (String) msg.obj;
                    // An empty text leaves the toast as it is, and toast is null once unbind has
                    // cleared the view binding, so late messages are ignored.
                    if (!TextUtils.isEmpty(text) && toast != null) {
                        toast.setVisibility(View.VISIBLE);
                        toast.setBackgroundResource(R.drawable.toast_shape);
                        toast.setText(text);

                    }
                    break;
                case 101:
                    if (toast != null) {
                        // INVISIBLE keeps the view's layout space, so the surrounding layout does
                        // not move when the toast hides.
                        toast.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BindMerchantAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_merchant_account;
    }

    @Override
    public void initViews() {
        setTitle(getResources().getString(R.string.bind_mer_account));
        setBelowToolbarVisible(true);
        presenter = new CarouselPresenter();
        // Attaching this activity routes the presenter's loading, error and result callbacks back
        // here.
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {

        exchangeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 1;
                // Returns home with tab index 1 and then finishes this screen.
                AppUtils.goHome(BindMerchantAccountActivity.this, goHomeBean);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        carouselTexts = new ArrayList<>();
        // Because this runs in onResume, the list is fetched again when the user comes back from
        // the bind screens opened here.
        presenter.getBindList(this, "0");
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        // The guard keeps one executor even if initData runs more than once.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        ToastUtils.showErrorToast(this, msg);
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
    public void showBindListResult(BindList response) {
        // Example with three merchants: rows become 0,3,0,3,0,2,1, which is seven rows with no
        // separator after the last merchant. With a null or empty list only the type-1 row is
        // added, the empty view shows and the bind hint hides.
        items.clear();
        if (response.is_bind_list == null || response.is_bind_list.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            mLlBindToast.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mLlBindToast.setVisibility(View.VISIBLE);
            for (int i = 0; i < response.is_bind_list.size(); i++) {
                items.add(new BaseListViewItem(0, response.is_bind_list.get(i)));
                if (i != response.is_bind_list.size() - 1) {
                    // Rows other than merchants carry an empty BindList as their object, and the
                    // adapter never reads it.
                    items.add(new BaseListViewItem(3, new BindList()));
                }
            }
            items.add(new BaseListViewItem(2, new BindList()));
        }
        items.add(new BaseListViewItem(1, new BindList()));
        // A new adapter is built on every result instead of notifying the old one.
        adapter = new BindMerchantAdapter(items, this, this);
        listView.setAdapter(adapter);
        // The carousel is requested only after the bind list has arrived, so its texts start after
        // the list is shown.
        presenter.getCarousel(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdownNow interrupts the sleeping carousel thread, whose catch block then stops
            // the loop.
            executor.shutdownNow();
            executor = null;
            // Clearing queued messages stops show or hide updates that were posted before destroy
            // from reaching the views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showBindCarousel(final Carousel carousel) {
        // A null or empty carousel schedules nothing.
        if (carousel.carousel_text != null && carousel.carousel_text.size() > 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    carouselTexts.clear();
                    carouselTexts.addAll(carousel.carousel_text);
                    // show each text after a random pause, then hide it after two seconds
                    for (String text : carouselTexts) {
                        try {
                            Thread.sleep(RandomUtils.randomBetween(2000, 5000));
                            // The text goes through the handler because this loop runs off the
                            // main thread, and views may be changed only on the main thread.
                            sendToastMessage(100, text);
                            Thread.sleep(2 * 1000);
                            sendToastMessage(101, "");
                        } catch (InterruptedException e) {
                            // Restoring the interrupt flag and returning ends the whole sequence,
                            // not just the current text.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }

                }
            });

        }
    }

    /**
     * new Handler() with no arguments binds to the looper of the thread that builds the activity,
     * which is the main thread, so handleMessage runs there.
     */
    private void sendToastMessage(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        handler.sendMessage(message);
    }

    @Override
    public void showBindMessage(String msg) {
        ToastUtils.showErrorToast(this, msg);
    }

    // Item types: 0 merchant, 1 entry to bind another account, 2 divider, 3 short separator line
    private class BindMerchantAdapter extends BaseAdapter {
        /**
         * This is the activity's items list itself, so refills through that field show up here.
         */
        private List<BaseListViewItem> items;
        private BindMerchantListener merchantClickListener;
        private ConfirmListener otherAccountListener;

        public BindMerchantAdapter(List<BaseListViewItem> items, BindMerchantListener listener,
                                   ConfirmListener otherAccountListener) {
            this.items = items;
            this.merchantClickListener = listener;
            this.otherAccountListener = otherAccountListener;

        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // This must cover the four values getItemViewType returns, 0 to 3, so that ListView
            // recycles a convertView only for a row of the same type.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // An unknown item type keeps BaseAdapter's default of 0.
            int result = super.getItemViewType(position);
            if (items.get(position).getItem_type() == 0) {
                result = 0;
            } else if (items.get(position).getItem_type() == 1) {
                result = 1;
            } else if (items.get(position).getItem_type() == 2) {
                result = 2;
            } else if (items.get(position).getItem_type() == 3) {
                result = 3;
            }
            return result;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MerchantViewHolder holder = null;
            EmptyViewHolder emptyViewHolder = null;
            View view;
            BaseListViewItem item = items.get(position);
            if (convertView == null) {
                switch (items.get(position).getItem_type()) {
                    case 0:
                        view = View.inflate(GonaApplication.getAppContext(), R.layout.bind_mer_item_layout, null);
                        holder = new MerchantViewHolder();
                        holder.bindLayout = view.findViewById(R.id.bind_layout);
                        holder.merchantImage = view.findViewById(R.id.mer_img);
                        holder.merchantName = view.findViewById(R.id.mer_name);
                        view.setTag(holder);
                        break;
                    case 1:
                        view = View.inflate(GonaApplication.getAppContext(), R.layout.no_data_item_layout, null);
                        emptyViewHolder = new EmptyViewHolder();
                        emptyViewHolder.emptyLayout = view.findViewById(R.id.empty_layout);
                        view.setTag(emptyViewHolder);
                        break;
                    case 2:
                        view = View.inflate(GonaApplication.getAppContext(), R.layout.item_view_divider, null);
                        break;
                    case 3:
                        view = View.inflate(GonaApplication.getAppContext(), R.layout.short_line, null);
                        break;
                    default:
                        view = null;
                        break;
                }

            } else {
                // A recycled view always has the same type as this row, so the tag casts below
                // match what was stored when it was inflated.
                view = convertView;
                switch (items.get(position).getItem_type()) {
                    case 0:
                        holder = (MerchantViewHolder) view.getTag();
                        break;
                    case 1:
                        emptyViewHolder = (EmptyViewHolder) view.getTag();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                        break;
                }
            }
            switch (items.get(position).getItem_type()) {
                case 0:
                    // Type-0 rows hold the entries of is_bind_list, added in showBindListResult.
                    final BindList.BindMerchant merchant = (BindList.BindMerchant) item.obj;
                    if (holder != null) {
                        if (!TextUtils.isEmpty(merchant.icon)) {

                            Glide.with(BindMerchantAccountActivity.this).load(merchant.icon).into(holder.merchantImage);
                        } else {
                            // Clearing the image stops a recycled row from still showing the
                            // previous merchant's icon; the empty-name branch does the same for
                            // the text.
                            holder.merchantImage.setImageDrawable(null);
                        }
                        if (!TextUtils.isEmpty(merchant.name)) {
                            holder.merchantName.setText(merchant.name);
                        } else {
                            holder.merchantName.setText("");
                        }

                        // The listener is set again on every bind so that it holds this row's
                        // merchant and not the merchant of the view's earlier use.
                        holder.bindLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                merchantClickListener.onBindMerchantSelected(merchant);
                            }
                        });
                    }

                    break;
                case 1:
                    if (emptyViewHolder != null) {
                        // Only the type-1 row reacts to taps besides merchants; divider and
                        // separator rows get no listener.
                        emptyViewHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                otherAccountListener.onConfirm();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            return view;
        }

        private class MerchantViewHolder {
            RelativeLayout bindLayout;
            CircleImageView merchantImage;
            TextView merchantName;
        }

        private class EmptyViewHolder {
            LinearLayout emptyLayout;
        }
    }

    @Override
    public void onBindMerchantSelected(BindList.BindMerchant merchant) {
        trackMerchantClick(merchant);
        BindAccountActivity.start(this, JSON.toJSONString(merchant));
    }
    private void trackMerchantClick(BindList.BindMerchant merchant) {
        // A JSONException from put is only logged, so tracking failures never block navigation.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_name", merchant.name);
            SensorsTracker.trackEvent(this, "addEMcht_click_eMcht", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onConfirm() {
        BindOtherAccountActivity.start(this);
    }


    @Override
    protected void onNavigationClick() {
        // Goes home on tab 0 with needRefresh set, then lets the base class handle the toolbar
        // click.
        GoHomeBean goHomeBean = new GoHomeBean();
        goHomeBean.tab = 0;
        goHomeBean.needRefresh = true;
        AppUtils.goHome(this, goHomeBean);
        super.onNavigationClick();
    }


}
