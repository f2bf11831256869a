/*
 * Holds one order's data as text fields: identifiers, amounts, receiver address, timestamps, is_
 * prefixed flags and display texts, plus one nested OrderStatusInfo. Every field has a getter and
 * a setter that only read or assign it. The class does no parsing, validation or derivation, and
 * its calls can come in any order. Every value except the nested object is a String, so a caller
 * doing arithmetic or comparisons must parse the text itself and handle null or malformed values.
 * OrderListItemBean keeps an instance in its public order_info field.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

/**
 * Serializable lets an order be written with Java serialization; every field is a String or the
 * Serializable OrderStatusInfo.
 */
public class OrderInfoBean implements Serializable {

    /**
     * The explicit UID keeps the serialization version fixed when fields are added or removed.
     * Changing this number makes instances that were serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 736825629108111280L;

    /**
     * id, order_id and main_order_id are three separate strings. Nothing here links them, so
     * setting one leaves the others unchanged.
     */
    private String id;
    private String order_id;
    private String main_order_id;
    /**
     * Amounts are kept exactly as set, so "12.50" stays the text "12.50". Any sum, such as
     * total_amount plus freight_amount minus coupon_amount, must be computed by the caller after
     * parsing, and nothing here checks that amount matches such a result.
     */
    private String total_amount;
    private String freight_amount;
    private String coupon_amount;
    private String amount;
    private String pay_method;
    /**
     * total_num is text as well, so a count of 3 arrives as "3" and must be parsed before it is
     * used as a number.
     */
    private String total_num;
    /**
     * status and detail_status are independent strings. Nothing here keeps them consistent with
     * each other or with status_text.
     */
    private String status;
    private String detail_status;
    private String reason;
    private String memo;
    /**
     * The receipt and refund ids and their statuses are four unrelated strings; setting an id
     * never changes its status field.
     */
    private String pay_receipt_id;
    private String pay_receipt_status;
    private String pay_refund_id;
    private String pay_refund_status;
    private String mcht_id;
    private String is_mcht_deleted;
    private String uid;
    private String is_deleted;
    private String recv_name;
    private String recv_mobile;
    private String recv_prov;
    private String recv_city;
    private String recv_area;
    /**
     * recv_addr and recv_address are two distinct fields with no link between them. Setting one
     * leaves the other as it was, possibly null.
     */
    private String recv_addr;
    private String recv_address;
    /**
     * The coordinates are Strings, so a caller placing the receiver on a map must parse both and
     * handle null when either is missing.
     */
    private String recv_lat;
    private String recv_lng;
    private String recv_addr_id;
    private String updated_at;
    private String created_at;
    /**
     * The is_ fields are Strings rather than booleans. Their meaning depends on the text they hold
     * and must be tested by comparing text; a flag that was never set is null, not false.
     */
    private String is_cancel;
    /**
     * is_payable also exists in OrderStatusInfo. The two are separate fields, and setting one
     * never updates the other.
     */
    private String is_payable;
    private String is_comment;
    private String is_call;
    private String is_complaint;
    private String is_user_do_revoke;
    private String is_receipt;
    private String is_user_revoke;
    /**
     * timer is likewise duplicated in OrderStatusInfo, and the two values are stored
     * independently.
     */
    private String timer;
    /**
     * Each _text field sits beside a raw field, such as total_amount and total_amount_text. The
     * class never derives one from the other, so whoever fills the object must set both or a
     * reader of the unset one sees null.
     */
    private String status_text;
    private String pay_method_text;
    private String total_amount_text;
    private String freight_amount_text;
    private String amount_text;
    private String total_num_text;
    private String created_at_text;
    private String arrive_at;
    private String mcht_recv_time;
    private String collect_time;
    /**
     * The three cancel and refusal texts are independent of status and reason; nothing here clears
     * or fills them when the status changes.
     */
    private String mcht_cancel_text;
    private String mcht_refusal_text;
    private String user_cancel_text;
    /**
     * This field is public and also reachable through getOrder_status_info and
     * setOrder_status_info, and both paths reach the same reference. Because OrderStatusInfo is
     * Serializable, it is written out with this order.
     */
    public OrderStatusInfo order_status_info;

    public String getMcht_cancel_text() {
        return mcht_cancel_text;
    }

    public void setMcht_cancel_text(String mcht_cancel_text) {
        this.mcht_cancel_text = mcht_cancel_text;
    }

    public String getMcht_refusal_text() {
        return mcht_refusal_text;
    }

    public void setMcht_refusal_text(String mcht_refusal_text) {
        this.mcht_refusal_text = mcht_refusal_text;
    }

    public String getUser_cancel_text() {
        return user_cancel_text;
    }

    public void setUser_cancel_text(String user_cancel_text) {
        this.user_cancel_text = user_cancel_text;
    }

    public String getIs_complaint() {
        return is_complaint;
    }

    public void setIs_complaint(String is_complaint) {
        this.is_complaint = is_complaint;
    }

    public String getIs_user_do_revoke() {
        return is_user_do_revoke;
    }

    public void setIs_user_do_revoke(String is_user_do_revoke) {
        this.is_user_do_revoke = is_user_do_revoke;
    }

    public String getArrive_at() {
        return arrive_at;
    }

    public void setArrive_at(String arrive_at) {
        this.arrive_at = arrive_at;
    }

    public String getMcht_recv_time() {
        return mcht_recv_time;
    }

    public void setMcht_recv_time(String mcht_recv_time) {
        this.mcht_recv_time = mcht_recv_time;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getIs_user_revoke() {
        return is_user_revoke;
    }

    public void setIs_user_revoke(String is_user_revoke) {
        this.is_user_revoke = is_user_revoke;
    }

    public String getDetail_status() {
        return detail_status;
    }

    public void setDetail_status(String detail_status) {
        this.detail_status = detail_status;
    }

    public OrderStatusInfo getOrder_status_info() {
        return order_status_info;
    }

    /**
     * Stores the reference it is given, so later changes to that OrderStatusInfo show through this
     * order as well.
     */
    public void setOrder_status_info(OrderStatusInfo order_status_info) {
        this.order_status_info = order_status_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMain_order_id() {
        return main_order_id;
    }

    public void setMain_order_id(String main_order_id) {
        this.main_order_id = main_order_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPay_receipt_id() {
        return pay_receipt_id;
    }

    public void setPay_receipt_id(String pay_receipt_id) {
        this.pay_receipt_id = pay_receipt_id;
    }

    public String getPay_receipt_status() {
        return pay_receipt_status;
    }

    public void setPay_receipt_status(String pay_receipt_status) {
        this.pay_receipt_status = pay_receipt_status;
    }

    public String getPay_refund_id() {
        return pay_refund_id;
    }

    public void setPay_refund_id(String pay_refund_id) {
        this.pay_refund_id = pay_refund_id;
    }

    public String getPay_refund_status() {
        return pay_refund_status;
    }

    public void setPay_refund_status(String pay_refund_status) {
        this.pay_refund_status = pay_refund_status;
    }

    public String getMcht_id() {
        return mcht_id;
    }

    public void setMcht_id(String mcht_id) {
        this.mcht_id = mcht_id;
    }

    public String getIs_mcht_deleted() {
        return is_mcht_deleted;
    }

    public void setIs_mcht_deleted(String is_mcht_deleted) {
        this.is_mcht_deleted = is_mcht_deleted;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getRecv_addr_id() {
        return recv_addr_id;
    }

    public void setRecv_addr_id(String recv_addr_id) {
        this.recv_addr_id = recv_addr_id;
    }

    public String getRecv_name() {
        return recv_name;
    }

    public void setRecv_name(String recv_name) {
        this.recv_name = recv_name;
    }

    public String getRecv_mobile() {
        return recv_mobile;
    }

    public void setRecv_mobile(String recv_mobile) {
        this.recv_mobile = recv_mobile;
    }

    public String getRecv_prov() {
        return recv_prov;
    }

    public void setRecv_prov(String recv_prov) {
        this.recv_prov = recv_prov;
    }

    public String getRecv_city() {
        return recv_city;
    }

    public void setRecv_city(String recv_city) {
        this.recv_city = recv_city;
    }

    public String getRecv_area() {
        return recv_area;
    }

    public void setRecv_area(String recv_area) {
        this.recv_area = recv_area;
    }

    public String getRecv_addr() {
        return recv_addr;
    }

    public void setRecv_addr(String recv_addr) {
        this.recv_addr = recv_addr;
    }

    public String getRecv_address() {
        return recv_address;
    }

    public void setRecv_address(String recv_address) {
        this.recv_address = recv_address;
    }

    public String getRecv_lng() {
        return recv_lng;
    }

    public void setRecv_lng(String recv_lng) {
        this.recv_lng = recv_lng;
    }

    public String getRecv_lat() {
        return recv_lat;
    }

    public void setRecv_lat(String recv_lat) {
        this.recv_lat = recv_lat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(String is_cancel) {
        this.is_cancel = is_cancel;
    }

    public String getIs_payable() {
        return is_payable;
    }

    public void setIs_payable(String is_payable) {
        this.is_payable = is_payable;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getIs_call() {
        return is_call;
    }

    public void setIs_call(String is_call) {
        this.is_call = is_call;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getPay_method_text() {
        return pay_method_text;
    }

    public void setPay_method_text(String pay_method_text) {
        this.pay_method_text = pay_method_text;
    }

    public String getTotal_amount_text() {
        return total_amount_text;
    }

    public void setTotal_amount_text(String total_amount_text) {
        this.total_amount_text = total_amount_text;
    }

    public String getFreight_amount_text() {
        return freight_amount_text;
    }

    public void setFreight_amount_text(String freight_amount_text) {
        this.freight_amount_text = freight_amount_text;
    }

    public String getAmount_text() {
        return amount_text;
    }

    public void setAmount_text(String amount_text) {
        this.amount_text = amount_text;
    }

    public String getTotal_num_text() {
        return total_num_text;
    }

    public void setTotal_num_text(String total_num_text) {
        this.total_num_text = total_num_text;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }
}
