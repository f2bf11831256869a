/*
 * Cart rules for quantities, thresholds and totals, computed from the text fields of the cart
 * beans. maxCartStep and minCartStep turn a current quantity into the next value for the plus and
 * minus buttons, capped by stock, purchase limit, minimum order and step. buildSkuTip and
 * updateNumberTip check one item against those four rules in a fixed order, and buildMchtTip
 * checks a merchant's item count and amount thresholds. locateInvalidItems runs both kinds of
 * check over the selected merchants to count problem merchants and find the first one. The sum
 * methods add price times quantity for the cart, or amount plus freight per payment type for an
 * order.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.product.ProductInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.lskdb.www.bean.response.shopcar.SpcMchtBean;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.widget.NumberChooseView;

/**
 * description： 该类是购物车的工具类
 */

public class CartUtils {

    //获取加号后的数量， return<= 0 不能加
    //加号的时候考虑库存，限购，起订量和步长
    public static int maxCartStep(int inventory, int limit, int moq, int step, int num) {
        int return_num = 0;
        // ceil(moq/step)*step rounds the minimum order up to a whole step; if the smaller of stock
        // and limit is below that, no quantity is allowed and the cap is 0. Otherwise the cap is
        // the smaller of the two, rounded down to a step; Math.min(...)/step is integer division,
        // so the floor does no further rounding. Assumes step > 0.
        if (Math.min(inventory, limit) < Math.ceil((double) moq / step) * step) {
            //库存或限购不足起订量
            return_num = 0;
        } else {
            //按步长取库存和限购中较小者
            return_num = (int) (Math.floor(Math.min(inventory, limit) / step) * step);
        }
        int canUse = 0;
        // Below the rounded minimum, the plus button jumps straight to it; otherwise it moves to
        // the next multiple of step above num, and the smaller of that and the cap is returned.
        if (num < Math.ceil((double) moq / step) * step) {
            //当前购买数量少于起订量
            canUse = (int) (Math.ceil((double) moq / step) * step);
        } else {
            canUse = (int) ((Math.floor(num / step) + 1) * step);
        }
        // Example: inventory 10, limit 8, moq 3, step 2, num 4 gives minimum 4, cap 8 and next 6,
        // so 6. With inventory 5, limit 9, moq 1, step 2, num 4 the cap is 4 and next is 6, so 4
        // comes back equal to num and the count does not grow.
        if (canUse <= return_num) {
            return canUse;
        } else {
            return return_num;
        }
    }

    //获取减号后的数量
    //减号的时候考虑库存，限购，起订量和步长
    public static int minCartStep(int inventory, int limit, int moq, int step, int num) {
        int return_num = 0;
        // Same cap as in maxCartStep: 0 when stock or limit cannot reach the rounded minimum,
        // otherwise the smaller of the two rounded down to a step.
        if (Math.min(inventory, limit) < Math.ceil((double) moq / step) * step) {
            //库存或限购不足起订量
            return_num = 0;
        } else {
            //按步长取库存和限购中较小者
            return_num = (int) (Math.floor(Math.min(inventory, limit) / step) * step);
        }
        int canUse = 0;
        // At or below the rounded minimum the minus button goes to 0 rather than to an amount
        // under the minimum. Above it, the quantity drops to the previous multiple of step: num 7,
        // step 2 gives (ceil(3.5)-1)*2 = 6, and num 6 gives 4.
        if (num <= Math.ceil((double) moq / step) * step) {
            //当前数量不超过起订量
            canUse = 0;
        } else {
            canUse = (int) ((Math.ceil((double) num / step) - 1) * step);
        }
        // Capping lets one press pull an over-limit quantity straight down: num 12, step 2,
        // inventory 8, limit 20 gives 10, which the cap of 8 replaces.
        if (canUse <= return_num) {
            return canUse;
        } else {
            return return_num;
        }
    }

    //商家下商品的总件数
    public static int countMchtItems(SpcMchtBean mchtBean) {
        int num = 0;
        // Expects a non-null sku_list; each quantity is text converted with StringUtils.toInt.
        for (int i = 0; i < mchtBean.sku_list.size(); i++) {
            num += StringUtils.toInt(mchtBean.sku_list.get(i).num);
        }
        return num;
    }

    //商家下商品的总价
    public static float sumMchtPrice(SpcMchtBean mchtBean) {
        float sum_price = 0;
        // A null or empty sku_list gives 0. Each price is parsed with Float.parseFloat, which
        // throws NumberFormatException for text that is not a number.
        if (mchtBean.sku_list != null && mchtBean.sku_list.size() > 0) {
            sum_price = 0;
            for (int i = 0; i < mchtBean.sku_list.size(); i++) {
                SpcSkuBean spcSkuBean = mchtBean.sku_list.get(i);
                float price = Float.parseFloat(spcSkuBean.mcht_sku_info.price);
                sum_price += (StringUtils.toInt(spcSkuBean.num) * price);
            }
        }
        return sum_price;
    }

    //匹配tip
    public static String buildMchtTip(Context context, SpcMchtBean spcMchtBean) {
        String tip = "";
        //门槛数量文字，部分计算
        int num = countMchtItems(spcMchtBean);
        //门槛价格文字，部分计算
        int minNum = 0;
        float minAmount = 0;
        // Thresholds are read only when min_num is non-empty; otherwise both stay 0, no comparison
        // below can be true, and the tip stays empty. min_amount is parsed only in that case and
        // must then be numeric.
        if (spcMchtBean.mcht_info != null && !TextUtils.isEmpty(spcMchtBean.mcht_info.getMin_num())) {
            minNum = StringUtils.toInt(spcMchtBean.mcht_info.getMin_num());
            minAmount = Float.parseFloat(spcMchtBean.mcht_info.getMin_amount());
        }
        float price = sumMchtPrice(spcMchtBean);
        // Example: min_num 10, min_amount 100, and 4 items worth 60 miss both thresholds, giving
        // tip_3 with 6 items and 40 in money. In the else branch at most one threshold is missed,
        // so at most one of the two assignments below runs.
        if (num < minNum && price < minAmount) {
            //件和钱都没有
            tip = String.format(context.getString(R.string.shop_car_right_tip_3), minNum - num, StringUtils.formatPrice(minAmount - price));
        } else {
            //到达件或者钱的门槛，前提是有件数或者金额的门槛
            if (num < minNum) {  //还差件
                tip = String.format(context.getString(R.string.shop_car_right_tip_1), minNum - num);
            }
            if (price < minAmount) {   //还差钱
                tip = String.format(context.getString(R.string.shop_car_right_tip_2), StringUtils.formatPrice(minAmount - price));
            }

        }
        return tip;
    }

    //更新tip
    public static void updateNumberTip(Context context, NumberChooseView ncNum, ProductInfoBean productInfoBean) {
        String tip = "";
        //根据ncview数字在bean中塞出真实tip
        int num = StringUtils.toInt(ncNum.getNum());
        int inventory = StringUtils.toInt(productInfoBean.inventory);
        int limit = StringUtils.toInt(productInfoBean.limit);
        int step = StringUtils.toInt(productInfoBean.step);
        int moq = StringUtils.toInt(productInfoBean.moq);
        // Rules are checked in the order stock, limit, step, minimum order, and only the first
        // broken one sets a tip. When all pass, setNumberTip is not called and the view keeps its
        // previous tip. A step of 0 makes num % step throw ArithmeticException. An empty cs_unit
        // falls back to 件.
        if (num > inventory) {
            //库存为0 的时候显示售罄
            if (inventory == 0) {
                tip = "售罄";
            } else {
                tip = String.format(context.getString(R.string.shop_car_bubble_tip_11), inventory, TextUtils.isEmpty(productInfoBean.cs_unit) ? "件" : productInfoBean.cs_unit);
            }
            ncNum.setNumberTip(tip);
        } else if (num > limit) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_22), limit, TextUtils.isEmpty(productInfoBean.cs_unit) ? "件" : productInfoBean.cs_unit);
            ncNum.setNumberTip(tip);
        }  else if (num % step != 0) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_33), step, TextUtils.isEmpty(productInfoBean.cs_unit) ? "件" : productInfoBean.cs_unit);
            ncNum.setNumberTip(tip);
        } else if (num < moq) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_44), moq, TextUtils.isEmpty(productInfoBean.cs_unit) ? "件" : productInfoBean.cs_unit);
            ncNum.setNumberTip(tip);
        }

    }


    //小泡泡信息 context
    public static String buildSkuTip(Context context, SpcSkuBean spcSkuBean) {
        String tip = "";
        // Same checks and order as updateNumberTip, but on the cart item's own quantity and sku
        // info, returning the tip instead of setting it; an empty string means the item passes,
        // which locateInvalidItems relies on.
        int num = StringUtils.toInt(spcSkuBean.num);
        int inventory = StringUtils.toInt(spcSkuBean.mcht_sku_info.inventory);
        int limit = StringUtils.toInt(spcSkuBean.mcht_sku_info.limit);
        int step = StringUtils.toInt(spcSkuBean.mcht_sku_info.step);
        int moq = StringUtils.toInt(spcSkuBean.mcht_sku_info.moq);
        if (num > inventory) {
            //库存为0 的时候显示售罄
            if (inventory == 0) {
                tip = "售罄";
            } else {
                tip = String.format(context.getString(R.string.shop_car_bubble_tip_11), inventory, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
            }

        } else if (num > limit) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_22), limit, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);

        } else if (num % step != 0) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_33), step, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
        } else if (num < moq) {
            tip = String.format(context.getString(R.string.shop_car_bubble_tip_44), moq, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
        }

        return tip;
    }

    //定位是否有异常 有返回商家和商品位置
    //三个值 第一个是异常商家数（没有已选商家时为-1）  第二个是商家位置  第三个是商品位置
    public static int[] locateInvalidItems(Context context, List<SpcMchtBean> mchtBeanList) {
        boolean hasSelected = false;
        boolean find = false;
        int first_mcht_position = 0;
        int first_sku_position = 0;
        int needMove = 0;
        int mchtNumber = 0;

        if (mchtBeanList.size() > 0) {
            for (int i = 0; i < mchtBeanList.size(); i++) {
                // Only merchants whose selected is non-null and not "0" are examined, so
                // unselected merchants never add to the count or positions.
                if (mchtBeanList.get(i).selected != null && !mchtBeanList.get(i).selected.equals("0")) {
                    hasSelected = true;
                    //先找商家异常
                    String mchtTip = CartUtils.buildMchtTip(context, mchtBeanList.get(i));
                    // A merchant-level tip counts the merchant and skips its skus through
                    // continue, so no sku index is recorded for it; first_mcht_position is set
                    // only when it is the first counted merchant.
                    if (!StringUtils.isEmpty(mchtTip)) {
                        needMove = 0;   //0只管商家的问题
                        mchtNumber++;
                        if (mchtNumber == 1) {
                            first_mcht_position = i;
                        }
                        find = true;
                        continue;
                    }

                    //找商品异常
                    for (int j = 0; j < mchtBeanList.get(i).sku_list.size(); j++) {
                        String skuTip = CartUtils.buildSkuTip(context, mchtBeanList.get(i).sku_list.get(j));
                        if (!StringUtils.isEmpty(skuTip)) {
                            needMove = 1;
                            // find keeps the earliest problem in list order: once any merchant or
                            // sku has been recorded, later skus leave both positions unchanged.
                            if (!find) {
                                first_mcht_position = i;
                                first_sku_position = j;
                            }
                            find = true;
                        }
                    }
                    // needMove lets a merchant with several failing skus be counted once.
                    if (needMove == 1) {
                        mchtNumber++;
                        needMove = 0;
                    }
                }
            }
        }
        // Example: merchant 0 selected with a failing sku at index 2, then merchant 1 with a
        // merchant-level tip, gives {2, 0, 2}. With no selected merchant the result is {-1, 0, 0},
        // and selected merchants that all pass give {0, 0, 0}.
        return new int[]{hasSelected ? mchtNumber : -1, first_mcht_position, first_sku_position};
    }

    //已选商品合计
    public static float sumSelectedPrice(List<SpcMchtBean> mchtBeanList) {
        float price = 0;
        if (mchtBeanList != null && mchtBeanList.size() > 0) {
            price = 0;
            for (int i = 0; i < mchtBeanList.size(); i++) {
                // Every sku under a selected merchant is added; no sku-level state is checked. A
                // null or empty list gives 0.
                if (mchtBeanList.get(i).selected != null && !mchtBeanList.get(i).selected.equals("0")) {
                    for (int j = 0; j < mchtBeanList.get(i).sku_list.size(); j++) {
                        SpcSkuBean spcSkuBean = mchtBeanList.get(i).sku_list.get(j);
                        float single_price = Float.parseFloat(spcSkuBean.mcht_sku_info.price);
                        price = price + single_price * StringUtils.toInt(spcSkuBean.num);
                    }
                }
            }
        }
        Logger2.e("tester","最低价是否返回");
        return price;
    }

    //全选，列表为空时也返回true
    public static boolean isAllSelected(List<SpcMchtBean> mchtBeanList) {
        boolean all = true;
        if (mchtBeanList != null && mchtBeanList.size() > 0) {
            for (int i = 0; i < mchtBeanList.size(); i++) {
                // A null selected counts as not selected, so one such merchant makes the result
                // false; a null list falls through to true, like an empty one.
                if(mchtBeanList.get(i).selected==null || mchtBeanList.get(i).selected.equals("0")){
                    return false;
                }
            }
        }
        return all;
    }

    //编辑全选，列表为空时也返回true
    public static boolean isAllEditSelected(List<SpcMchtBean> mchtBeanList) {
        boolean result = true;
        if (mchtBeanList != null && mchtBeanList.size() > 0) {
            for (int i = 0; i < mchtBeanList.size(); i++) {
                // Only the merchants' own editSelected flags are checked here; sku flags are not
                // looked at.
                if(!mchtBeanList.get(i).editSelected){
                    return false;
                }
            }
        }
        return result;
    }

    //编辑是否有选
    public static boolean hasEditSelected(List<SpcMchtBean> mchtBeanList){
        boolean result = false;
        if (mchtBeanList != null && mchtBeanList.size() > 0) {
            for (int i = 0; i < mchtBeanList.size(); i++) {
                // Returns at the first merchant or sku whose editSelected is set; a merchant
                // without the flag falls through to its sku_list, which must be non-null.
                if(mchtBeanList.get(i).editSelected){
                    return true;
                }else{
                    for (int j = 0; j < mchtBeanList.get(i).sku_list.size(); j++) {
                        if(mchtBeanList.get(i).sku_list.get(j).editSelected){
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    //货到付款的合计（含运费）
    public static float sumCodPrice(List<PlaceOrderMchtBean> orderMchtBeanList){
        float sum_price = 0;
        for (int i = 0; i < orderMchtBeanList.size(); i++) {
            PlaceOrderMchtBean placeOrderMchtBean = orderMchtBeanList.get(i);
            for (int j = 0; j < placeOrderMchtBean.pay_method_list.size(); j++) {
                // Each merchant's amount plus freight is added once for every pay method entry
                // that is both selected "1" and of type onreceipt; selected and type must be
                // non-null and both amounts numeric.
                if(placeOrderMchtBean.pay_method_list.get(j).selected.equals("1") && placeOrderMchtBean.pay_method_list.get(j).type.equals("onreceipt")){
                    sum_price += Float.parseFloat(placeOrderMchtBean.amount);
                    sum_price += Float.parseFloat(placeOrderMchtBean.freight_amount);
                }
            }
        }
        return sum_price;
    }

    //在线支付的合计（含运费）
    public static float sumOnlinePrice(List<PlaceOrderMchtBean> orderMchtBeanList){
        float sum_price = 0;
        for (int i = 0; i < orderMchtBeanList.size(); i++) {
            PlaceOrderMchtBean placeOrderMchtBean = orderMchtBeanList.get(i);
            for (int j = 0; j < placeOrderMchtBean.pay_method_list.size(); j++) {
                // Same as sumCodPrice but for type online, so a merchant lands in whichever of the
                // two totals matches its selected pay method.
                if(placeOrderMchtBean.pay_method_list.get(j).selected.equals("1") && placeOrderMchtBean.pay_method_list.get(j).type.equals("online")){
                    sum_price += Float.parseFloat(placeOrderMchtBean.amount);
                    sum_price += Float.parseFloat(placeOrderMchtBean.freight_amount);
                }
            }
        }
        return sum_price;
    }


}
