/*
 * Shows one product's quantity with reduce and increase buttons and a tappable number that opens a
 * 1 to 100 picker, and keeps that quantity in step with the shopping cart through a
 * ShopCartPresenter. bindProduct loads inventory, limit, moq and step from the product. The
 * buttons compute the next value through CartUtils and show it at once, then send a cart request
 * after a 500 ms delay or straight away. currentNum and newNum hold the latest change, so the
 * presenter callbacks can correct the display to the server count or roll it back. A
 * NumberChooseListener hears about changes and about results.
 */
package vip.lskdb.www.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.api.HttpBridge;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.ShopCartPresenter;
import vip.lskdb.www.mvp.contract.ShopCartUpdateCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.lskdb.www.bean.response.product.ProductInfoBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.assist.WeakHandler;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.CartUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;

/**
 * Quantity stepper for one product. Each change is shown at once, then sent to the cart;
 * showAddOrDeleteResult corrects it to the server count, and onCartUpdateFailed restores
 * currentNum.
 */
public class NumberChooseView extends LinearLayout implements View.OnClickListener, ShopCartUpdateCallback, WeakHandler.MessageCallback {
    private ImageView reduceView;

    private ImageView increaseView;

    private TextView numberText;

    private TextView numberTipView;

    private TextView noProductText;

    private RelativeLayout numberLayout;

    private LinearLayout numberContainer;

    private ImageView tipImage;

    private View numLine;
    /**
     * Runs the delayed add and reduce runnables; this view is its message callback.
     */
    private WeakHandler handler;
    /**
     * Only seeds the number text in initView and is not changed anywhere, so the text starts at 0.
     */
    private int initialNum = 0;
    /**
     * Kept equal to the parsed display text by setNumberText; the picker opens at index number -
     * 1.
     */
    private int number = 0;
    private int backgroundColor = 0;
    private NumberChooseListener numberChooseListener;
    private Context context;
    private CustomDialog dialog;

    private ShopCartPresenter cartService;
    private com.bigkoo.pickerview.a_2 pickerView;
    /**
     * Holds "1" to "100", so picker index i means quantity i + 1.
     */
    private List<String> numberList;

    /**
     * inventory, limit, moq and step are parsed from the product in bindProduct and feed the
     * CartUtils step calculations and updateLayoutVisibility.
     */
    private int inventory;
    private int limit;
    private int moq;

    private int step;
    private ProductInfoBean product;
    /**
     * When true, a count of zero keeps the controls visible, and reducing to zero asks for
     * confirmation before deleting.
     */
    private boolean inCart;
    /**
     * With storeStatus, decides whether a button tap also opens authentication; onClick calls
     * equals on both, so both must be set before a logged-in button tap.
     */
    private String fromPosition;
    private String storeStatus;

    private boolean showLine = true;

    /**
     * Chooses the "own" or "best" tab value sent with every add, reduce and delete request.
     */
    private boolean isOwnTab = false;

    /**
     * Set when a delayed request fires and sent as its id; the next schedule call registers this
     * value with HttpBridge before posting again.
     */
    private long lastClickTime;
    /**
     * Target of the latest change; showAddOrDeleteResult compares it with the server count and
     * replaces it on mismatch.
     */
    private int newNum;
    /**
     * Count before the latest change; it is sent as origin_num by the delayed runnables and
     * restored on failure.
     */
    private int currentNum;
    private int spareInt1 = 0;
    private int spareInt2 = 0;

    public NumberChooseView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Takes effect only the next time showNumberControls runs.
     */
    public void setmIsShowLine(boolean mIsShowLine) {
        this.showLine = mIsShowLine;
    }

    /**
     * After this, tapping the number no longer opens the picker.
     */
    public void clearNumberClickListener(){
        numberText.setOnClickListener(null);
    }

    /**
     * Must run before any tap, because the click handlers, runnables and tip code all read
     * product. The shown value goes through setNumberText, which also refreshes the tip and the
     * no-stock layout.
     */
    public void bindProduct(int number, ProductInfoBean product, boolean isInCart, boolean isOwnTab) {
        this.product = product;
        this.inCart = isInCart;
        this.isOwnTab = isOwnTab;

        inventory = StringUtils.toInt(product.inventory);
        limit = StringUtils.toInt(product.limit);
        moq = StringUtils.toInt(product.moq);
        step = StringUtils.toInt(product.step);
        this.number = number;
        setNumberText("" + number);
    }

    public NumberChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Collapsed state for a product not in the cart: only the add button remains.
     */
    private void showAddButtonOnly() {
        reduceView.setVisibility(GONE);
        numberContainer.setVisibility(GONE);
        increaseView.setVisibility(VISIBLE);
    }

    /**
     * Reveals the hidden parts. numLine is shown only when showLine is set and is otherwise
     * INVISIBLE, so it still takes up its space.
     */
    private void showNumberControls() {
        if (reduceView.getVisibility() == GONE) {
            reduceView.setVisibility(VISIBLE);
        }
        if (numberContainer.getVisibility() == GONE) {
            numberContainer.setVisibility(VISIBLE);
        }
        if (numberContainer.getVisibility() == VISIBLE) {
            if (showLine) {
                numLine.setVisibility(VISIBLE);
            } else {
                numLine.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Shows the no-product text instead of the stepper when moq or step is above inventory or
     * limit. Example: moq 6 with inventory 5 hides the stepper; moq 2, step 2, inventory 10 and
     * limit 8 shows it.
     */
    private void updateLayoutVisibility() {
        if (moq > inventory || step > inventory || moq > limit || step > limit) {
            numberLayout.setVisibility(GONE);
            numberTipView.setVisibility(GONE);
            tipImage.setVisibility(GONE);
            noProductText.setVisibility(VISIBLE);
        } else {
            numberLayout.setVisibility(VISIBLE);
            noProductText.setVisibility(GONE);
        }
    }

    /**
     * Starts from a hidden tip and then hands this view and the product to
     * CartUtils.updateNumberTip.
     */
    private void showTipForProduct(ProductInfoBean product) {
        numberTipView.setVisibility(GONE);
        tipImage.setVisibility(GONE);
        CartUtils.updateNumberTip(getContext(), this, product);
    }

    public void setNumber(int number) {
        this.number = number;
        setNumberText("" + number);
    }

    public void setNumber(int number, boolean fromUserTouch) {
        this.number = number;
        setNumberText("" + number, fromUserTouch);
    }

    /**
     * Used by the picker paths; it differs from setNumberText(String) only in not refreshing the
     * tip for non-zero values.
     */
    public void setNumberText(String numberText, boolean fromUserTouch) {
        number = StringUtils.toInt(numberText);
        this.numberText.setText(numberText);
        if (number == 0) {
            if (!inCart) {
                showAddButtonOnly();
            }
            setNumberTipDisp(false);
        } else {
            showNumberControls();
        }
        updateLayoutVisibility();
    }

    /**
     * Re-parses the text so number always matches what is shown. At zero, a product not in the
     * cart collapses to the add button and the tip is hidden. Otherwise the controls and the tip
     * are refreshed. Layout visibility runs last, so the no-product state overrides both.
     */
    public void setNumberText(String numberText) {
        number = StringUtils.toInt(numberText);
        this.numberText.setText(numberText);
        if (number == 0) {
            if (!inCart) {
                showAddButtonOnly();
            }
            setNumberTipDisp(false);
        } else {
            showNumberControls();
            showTipForProduct(product);
        }
        updateLayoutVisibility();
    }

    /**
     * Shared by every constructor. It inflates the layout into this view, registers this view with
     * the presenter that carries the cart requests, binds the child views and their click
     * handlers, and builds the picker.
     */
    private void initView(Context context) {
        this.context = context;
        handler = new WeakHandler(this);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.number_choose_view, this);

        cartService = new ShopCartPresenter();
        cartService.attachView(this);

        reduceView = (ImageView) findViewById(R.id.number_choose_reduce);
        increaseView = (ImageView) findViewById(R.id.number_choose_increase);
        numberText = (TextView) findViewById(R.id.number_choose_num_text);
        numberTipView = (TextView) findViewById(R.id.tv_number_tip);
        noProductText = (TextView) findViewById(R.id.tv_no_product);
        numberLayout = (RelativeLayout) findViewById(R.id.ll_number);
        numberContainer = (LinearLayout) findViewById(R.id.ll_number_contain);
        tipImage = (ImageView) findViewById(R.id.iv_three_pic);

        numberText.setText("" + initialNum);
        numLine = findViewById(R.id.num_line);

        reduceView.setOnClickListener(this);

        increaseView.setOnClickListener(this);

        numberText.setOnClickListener(this);

        // backgroundColor is still its initial 0 at this point, so this branch is skipped.
        if (backgroundColor != 0) {
            numberLayout.setBackgroundColor(backgroundColor);
        }

        setNumberTipDisp(false);
        initNumberList();
        initPicker();
    }

    public View getAddView() {
        return increaseView;
    }

    /**
     * Appends 100 entries; it runs once, from initView, so the list holds no duplicates.
     */
    private void initNumberList() {
        if (numberList == null) numberList = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            numberList.add("" + (i + 1));
        }
    }

    public void setFromPosition(String fromPosition) {
        this.fromPosition = fromPosition;
    }

    public void setStoreStatus(String store_status) {
        this.storeStatus = store_status;
    }

    /**
     * Reports a picker confirmation with the before and after counts; it is sent even when the
     * value did not change.
     */
    private void trackCartNumAdjustFinish(String numberBefore, String numberAfter) {
        try {
            JSONObject object = new JSONObject();
            object.put("sku_id", product.sku_id);
            object.put("origin_num", numberBefore);
            object.put("current_num", numberAfter);
            object.put("from", fromPosition);
            object.put("mcht_id", product.mcht_id);
            SensorsTracker.trackEvent(context, "click_cartNumAdjt_finish", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm, the picked index is mapped back through numberList. A lower value goes to
     * reduceTo and a higher one to increaseTo, but only when a listener is set. Example: showing 3
     * and picking index 4 gives 5, so increaseTo(3, 5) runs.
     */
    private void initPicker() {
        pickerView = new com.bigkoo.pickerview.a_2.a(getContext(), new com.bigkoo.pickerview.a_2.b() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                int originNum = StringUtils.toInt(numberText.getText().toString());
                int newNum = StringUtils.toInt(numberList.get(options1));
                trackCartNumAdjustFinish("" + originNum, "" + newNum);
                // An unchanged value is tracked but sends no request.
                if (originNum == newNum) return;
                if (numberChooseListener != null) {
                    if (originNum > newNum) {
                        reduceTo(originNum, newNum);
                    } else {
                        increaseTo(originNum, newNum);
                    }
                }
            }
        }).b("取消")
                .a("确定")
                .g(18)
                .f(20)
                .a(true)
                .a(getResources().getColor(R.color.main_color))
                .b(getResources().getColor(R.color.main_color))
                .d(getResources().getColor(R.color.translucent_80_white))
                .c(Color.WHITE)
                .a();
        pickerView.a(numberList);
    }

    public void setNumberChooseListener(NumberChooseListener numberChooseListener) {
        this.numberChooseListener = numberChooseListener;
    }

    public void setNumberTip(String numberTip) {
        if (numberTipView.getVisibility() == View.GONE) {
            numberTipView.setVisibility(View.VISIBLE);
            tipImage.setVisibility(View.VISIBLE);
        }
        numberTipView.setText(numberTip);
    }

    public void setNumberTipDisp(boolean isShow) {
        if (isShow) {
            numberTipView.setVisibility(View.VISIBLE);
            tipImage.setVisibility(View.VISIBLE);
        } else {
            numberTipView.setVisibility(View.GONE);
            tipImage.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons need a login first; when logged out, a tap opens login and leaves the count
     * alone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number_choose_reduce:
                if (!AppPrefs.isLogin(getContext())) {
                    PageNavigator.openLogin(getContext());
                    return;
                }
                reduceNumber();

                // From product detail with store status "-1" or "2", authentication opens after
                // the reduce has already started.
                if (fromPosition.equals("productDetail") && (storeStatus.equals("-1") || storeStatus.equals("2"))) {
                    AuthenticationActivity.launch(context, "auth_from_product_detail");
                }
                break;
            case R.id.number_choose_increase:
                if (!AppPrefs.isLogin(getContext())) {
                    PageNavigator.openLogin(getContext());
                    return;
                }
                increaseNumber();
                if (fromPosition.equals("productDetail") && (storeStatus.equals("-1") || storeStatus.equals("2"))) {
                    AuthenticationActivity.launch(context, "auth_from_product_detail");
                }
                break;
            case R.id.number_choose_num_text:
                trackNumberClick();
                if (pickerView != null) {
                    // The index is quantity minus one, matching numberList, so 5 selects index 4.
                    pickerView.a(number - 1);
                    pickerView.e();
                }
                break;
        }
    }

    private void trackNumberClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("sku_id", product.sku_id);
            object.put("origin_num", number);
            SensorsTracker.trackEvent(context, "click_cartNumAdjt", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the old value from the display, asks CartUtils.maxCartStep for the next one and shows
     * it at once. If the value did not move, checkNumberValid explains why and no request goes
     * out. Otherwise the add is delayed, so taps within 500 ms collapse into one request carrying
     * the latest currentNum and newNum.
     */
    private void increaseNumber() {
        showNumberControls();
        int oldNum = StringUtils.toInt(numberText.getText().toString());
        int newNum = CartUtils.maxCartStep(inventory, limit, moq, step, oldNum);
        currentNum = oldNum;
        this.newNum = newNum;

        setNumber(newNum);
        if (!checkNumberValid(oldNum, newNum)) {
            scheduleAddRequest();
            if (numberChooseListener != null) {
                numberChooseListener.onNumberIncreased(oldNum, newNum);
            }
        }
    }

    /**
     * Reads currentNum and newNum when it fires, not when it is posted, and stamps the request
     * with a fresh lastClickTime.
     */
    private Runnable addRunnable = new Runnable() {
        @Override
        public void run() {
            lastClickTime = System.currentTimeMillis();
            Logger2.d("okhttp-cancel2", lastClickTime + "");
            sendCartRequest(product, currentNum, newNum, "add", lastClickTime + "");
        }
    };

    private Runnable reduceRunnable = new Runnable() {
        @Override
        public void run() {
            lastClickTime = System.currentTimeMillis();
            sendCartRequest(product, currentNum, newNum, "reduce", lastClickTime + "");
        }
    };

    /**
     * Registers the previous request id, then restarts the 500 ms timer; removeCallbacks leaves at
     * most one pending add.
     */
    private void scheduleAddRequest() {
        HttpBridge.getInstance().register("" + lastClickTime);
        Logger2.d("okhttp-cancel1", lastClickTime + "");
        handler.removeCallbacks(addRunnable);
        handler.postDelayed(addRunnable, 500);
    }

    /**
     * Same as scheduleAddRequest, but for the pending reduce.
     */
    private void scheduleReduceRequest() {
        HttpBridge.getInstance().register("" + lastClickTime);
        Logger2.d("shopreduce1", lastClickTime + "");
        handler.removeCallbacks(reduceRunnable);
        handler.postDelayed(reduceRunnable, 500);
    }

    /**
     * Returns true, after a toast that names the blocking bound, when the step left the value
     * unchanged; false lets the caller send the request. The checks run in order: no or little
     * inventory, the limit reached, a limit the next step would overshoot, then remaining stock.
     * Example: 8 to 8 with inventory 20, limit 10 and step 3 gives the limit toast with 8. The
     * unit falls back to 件 when cs_unit is empty.
     */
    private boolean checkNumberValid(int oldNum, int newNum) {
        if (oldNum == newNum) {
            // Parsed again from the product into locals that shadow the fields of the same names.
            int limit = StringUtils.toInt(product.limit);
            int inventory = StringUtils.toInt(product.inventory);
            int step = StringUtils.toInt(product.step);
            if (newNum >= inventory) {
                if (inventory == 0) {
                    ToastUtils.showErrorToast(context, getContext().getString(R.string.numberchoose_inventory_toast));
                } else {
                    String inventoryOnlyToast = String.format(getContext().getString(R.string.numberchoose_inventory_only_toast), inventory, TextUtils.isEmpty(product.cs_unit) ? "件" : product.cs_unit);
                    ToastUtils.showErrorToast(context, inventoryOnlyToast);
                }
                return true;
            } else if (newNum >= limit) {
                String limitToast = String.format(getContext().getString(R.string.numberchoose_limit_toast), limit, TextUtils.isEmpty(product.cs_unit) ? "件" : product.cs_unit);
                ToastUtils.showErrorToast(context, limitToast);
                return true;
            } else if (newNum < limit && newNum > limit - step && limit < inventory) {
                String limitToast = String.format(getContext().getString(R.string.numberchoose_limit_toast), newNum, TextUtils.isEmpty(product.cs_unit) ? "件" : product.cs_unit);
                ToastUtils.showErrorToast(context, limitToast);
                return true;
            } else {
                String inventoryOnlyToast = String.format(getContext().getString(R.string.numberchoose_inventory_only_toast), newNum, TextUtils.isEmpty(product.cs_unit) ? "件" : product.cs_unit);
                ToastUtils.showErrorToast(context, inventoryOnlyToast);
                return true;
            }
        }
        return false;
    }

    /**
     * Picker path: the request goes out at once with no delay. The picker already returns on equal
     * values, so checkNumberValid does not block here.
     */
    private void increaseTo(int originNum, int newNum) {
        showNumberControls();

        this.currentNum = originNum;
        this.newNum = newNum;

        setNumber(newNum, true);

        if (!checkNumberValid(originNum, newNum)) {
            sendCartRequest(product, originNum, newNum, "add");
            if (numberChooseListener != null) {
                numberChooseListener.onNumberIncreased(originNum, newNum);
            }
        }
    }

    /**
     * Uses CartUtils.minCartStep for the next lower value. For a cart item reaching 0, nothing
     * changes until the dialog: "是" shows 0, deletes the item and notifies, while "否" restores
     * oldNum. In every other case the new value shows at once and a delayed reduce is scheduled,
     * except that a product not in the cart dropping to 0 sends the reduce at once and collapses
     * to the add button.
     */
    private void reduceNumber() {
        int oldNum = StringUtils.toInt(numberText.getText().toString());
        final int newNum = CartUtils.minCartStep(inventory, limit, moq, step, oldNum);
        currentNum = oldNum;

        this.newNum = newNum;

        if (inCart) {
            if (newNum == 0) {
                dialog = DialogFactory.createNormalDialog(context, "", getContext().getString(R.string.product_detail_delete_message),
                        "是", "否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setNumber(newNum);
                                removeFromCart(product);

                                if (numberChooseListener != null) {
                                    numberChooseListener.onNumberReduced(oldNum, newNum);
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setNumber(oldNum);
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            } else {
                setNumber(newNum);
                scheduleReduceRequest();
                if (numberChooseListener != null) {
                    numberChooseListener.onNumberReduced(oldNum, newNum);
                }
            }
        } else {
            setNumber(newNum);
            if (newNum == 0) {
                showAddButtonOnly();
                sendCartRequest(product, oldNum, newNum, "reduce");
            } else {
                scheduleReduceRequest();
            }
            if (numberChooseListener != null) {
                numberChooseListener.onNumberReduced(oldNum, newNum);
            }
        }
    }

    /**
     * Picker path for a lower value: it sends at once, and because picker values start at 1 it
     * never reaches the delete dialog.
     */
    private void reduceTo(int currentNum, int newNum) {
        this.currentNum = currentNum;
        this.newNum = newNum;

        setNumber(newNum, true);

        sendCartRequest(product, currentNum, newNum, "reduce");
        if (numberChooseListener != null) {
            numberChooseListener.onNumberReduced(currentNum, newNum);
        }
    }

    /**
     * Immediate request with no click id, used by the picker paths and by a product not in the
     * cart dropping to zero.
     */
    private void sendCartRequest(ProductInfoBean product, int oldNum, int newNum, String type) {
        ShopCartAddOrDeleteReq request = new ShopCartAddOrDeleteReq();
        request.mcht_id = product.mcht_id;
        request.num = "" + newNum;
        request.origin_num = "" + oldNum;
        request.sku_id = product.sku_id;
        request.type = type;
        if (isOwnTab) {
            request.tab = "own";
        } else {
            request.tab = "best";
        }
        cartService.addToCart(getContext(), request);
    }

    /**
     * Same request body, sent through addToCartWithId with the delay timestamp as its id.
     */
    private void sendCartRequest(ProductInfoBean product, int oldNum, int newNum, String type, final String clickTimeStamp) {
        ShopCartAddOrDeleteReq request = new ShopCartAddOrDeleteReq();
        request.mcht_id = product.mcht_id;
        request.num = "" + newNum;
        request.origin_num = "" + oldNum;
        request.sku_id = product.sku_id;
        request.type = type;
        if (isOwnTab) {
            request.tab = "own";
        } else {
            request.tab = "best";
        }
        cartService.addToCartWithId(getContext(), request, clickTimeStamp);
    }

    /**
     * Removes the whole SKU through a one-item list, on the same tab as the other requests.
     */
    private void removeFromCart(ProductInfoBean product) {
        List<SpcDelBean> list = new ArrayList<>();
        SpcDelBean spcDelBean = new SpcDelBean();
        spcDelBean.mcht_id = product.mcht_id;
        spcDelBean.sku_id = product.sku_id;
        list.add(spcDelBean);
        if (isOwnTab) {
            cartService.deleteFromCart(getContext(), list, "own");
        } else {
            cartService.deleteFromCart(getContext(), list, "best");
        }
    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    /**
     * The server count wins. If it differs from newNum, its message is shown and diffNum records
     * the gap. Example: newNum 10 and sku_total 8 give diffNum 2, and the display shows 8. The
     * cart-wide total is then broadcast and stored.
     */
    @Override
    public void showAddOrDeleteResult(ShopCartAddOrDeleteResp resp) {
        int serverCount = StringUtils.toInt(resp.sku_total);
        int diffNum = 0;
        if (newNum != serverCount) {
            ToastUtils.showErrorToast(getContext(), resp.num_msg);
            diffNum = newNum - serverCount;
            newNum = serverCount;
        }
        setNumberText(resp.sku_total);
        EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, resp.total));
        AppPrefs.setCartNum(context, resp.total);
        if (numberChooseListener != null) {
            /**
             * 返回成功结果
             */
            numberChooseListener.onAddSuccess(resp, currentNum, diffNum);
        }
    }

    @Override
    public void onCartUpdateFailed(String errorMessage, int errorCode) {
        ToastUtils.showErrorToast(getContext(), errorMessage);
        setNumber(currentNum);
        if (numberChooseListener != null) {
            numberChooseListener.onRequestFailed(errorMessage, errorCode, currentNum, newNum);
        }
    }

    /**
     * Only updates the cart-wide total; the display was already set to 0 when the delete was
     * confirmed.
     */
    @Override
    public void showCartDeleteResult(SpcDelResp spcDelResp) {
        EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, spcDelResp.total));
        AppPrefs.setCartNum(context, spcDelResp.total);
        if (numberChooseListener != null) {
            numberChooseListener.onDeleteSuccess(spcDelResp);
        }
    }

    @Override
    public void onMessage(Message message) {

    }

    public String getNum() {
        return numberText.getText().toString();
    }

    /**
     * In onAddSuccess, oldNum is currentNum and diffNum is newNum minus the server count, 0 when
     * they match.
     */
    public interface NumberChooseListener {
        void onNumberIncreased(int oldNum, int newNum);

        void onNumberReduced(int oldNum, int newNum);

        void onAddSuccess(ShopCartAddOrDeleteResp shopCartResp, int oldNum, int diffNum);

        void onRequestFailed(String errorMessage, int errorCode, int oldNum, int newNum);

        void onDeleteSuccess(SpcDelResp shopCartResp);
    }
}
