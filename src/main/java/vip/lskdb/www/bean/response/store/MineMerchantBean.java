/*
 * Serializable data holder for one merchant entry, with private String fields behind getters and
 * setters and two nested lists: main_cat_list of MainCatListBean and rule_list of RuleTextBean.
 * Every scalar is kept as a String, so any numeric reading of values such as min_num or min_amount
 * is left to callers. Field names must stay as they are, because a field-name-based mapper such as
 * the Gson used by JsonCallback matches JSON keys to them, and an unmatched key is simply ignored.
 */
package vip.lskdb.www.bean.response.store;

import java.io.Serializable;
import java.util.List;

public class MineMerchantBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = 6741064608794070990L;
    private String mcht_id;
    private String mobile;
    private String name;
    private String company_name;
    private String contact;
    private String logo_img_url;
    // 餐厅特点：支持货到付款
    private String pay_method_onreceipt;
    //支持在线支付
    private String pay_method_online;
    private String rule_text;
    //配送速度
    private String arrived_text;
    private String min_num;
    private String min_amount;
    private List<MainCatListBean> main_cat_list;
    private String order_num;
    private List<RuleTextBean> rule_list;

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * This is the only getter here that maps null to "", so callers can display or compare it
     * without a null check; every other getter returns null for a field that was never set.
     */
    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }

    public void setRule_list(List<RuleTextBean> rule_list) {
        this.rule_list = rule_list;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<MainCatListBean> getMain_cat_list() {
        return main_cat_list;
    }

    public void setMain_cat_list(List<MainCatListBean> main_cat_list) {
        this.main_cat_list = main_cat_list;
    }

    public String getMcht_id() {
        return mcht_id;
    }

    public void setMcht_id(String mcht_id) {
        this.mcht_id = mcht_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public void setLogo_img_url(String logo_img_url) {
        this.logo_img_url = logo_img_url;
    }

    public String getPay_method_onreceipt() {
        return pay_method_onreceipt;
    }

    public void setPay_method_onreceipt(String pay_method_onreceipt) {
        this.pay_method_onreceipt = pay_method_onreceipt;
    }

    public String getPay_method_online() {
        return pay_method_online;
    }

    public void setPay_method_online(String pay_method_online) {
        this.pay_method_online = pay_method_online;
    }

    public String getRule_text() {
        return rule_text;
    }

    public void setRule_text(String rule_text) {
        this.rule_text = rule_text;
    }

    public String getArrived_text() {
        return arrived_text;
    }

    public void setArrived_text(String arrived_text) {
        this.arrived_text = arrived_text;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }
}
