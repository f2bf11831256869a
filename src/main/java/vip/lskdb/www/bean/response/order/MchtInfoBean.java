/*
 * Holds a merchant's profile: name, status codes, contacts, rules, payment thresholds and methods,
 * notes, ratings and freight text. Most fields are private Strings behind getters and setters that
 * store and return values unchanged. pay_method_list has no accessors and is read or assigned
 * directly, while rate_info is public and also has accessors. Only hasName and hasRuleText add
 * logic, each testing one field for null or empty. MerchantInfoResp and OrderDetailResp each embed
 * one instance.
 */
package vip.lskdb.www.bean.response.order;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.merchant.MerchantRateInfo;
import vip.lskdb.www.bean.response.merchant.NotesBean;
import vip.lskdb.www.bean.response.store.RuleTextBean;

public class MchtInfoBean implements Serializable {

    /**
     * Keeps an instance serialized earlier readable after fields change; altering this value makes
     * earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5034880685814119756L;

    private String name; //商店名称
    /**
     * The codes arrive as text, so comparisons must use String equality, e.g.
     * "4".equals(getStatus()), not ==.
     */
    private String status; //mcht_status" 商家状态 0-刚注册、1-信息初始化、2-合同审核中、3-合同审核拒绝、4-签约完成、5-合同到期、6-永久冻结、7-暂时冻结、8-恢复
    private String appShowStatus; //app_show_status 商家是否显示
    //verify_status" 验证状态，1-自动审核、2-人工审核
    private String verifyStatus;
    //contact 商家联系人电话
    private String contact;
    //logo_img_url 商家Logo链接
    private String logo_img_url;
    //rule_text_new 年龄规则(暂定为最新的)
    private String rule_text_new;
    //notes 备注信息
    private List<NotesBean> notes;
    //pay_method_list 支持的支付方式列表
    public List<PayMethod> pay_method_list;
    private String mcht_id; //商店id
    private String mobile; //手机号
    private String rule_text; //年龄规则(暂定为最新的)
    private String arrived_text; //FIXME 此处为商店的运费及基本信息	到付
    //在线金额门槛
    private String min_amount;
    //在线件数门槛
    private String min_num;
    //货到付款方式
    private String pay_method_onreceipt;
    //在线付款方式
    private String pay_method_online;
    /**
     * Is public and also exposed via getRate_info and setRate_info, so direct writes and setter
     * writes reach the same field.
     */
    public MerchantRateInfo rate_info;

    //新增规则列表
    private List<RuleTextBean> rule_list;

    private String company_name;//公司名称
    private String freight_fee; //运费 (需要区分是货到付款还是在线付款,后续将以多规则体现)
    private String freight_fee_text; //运费 (需要区分是货到付款还是在线付款)

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppShowStatus() {
        return appShowStatus;
    }

    public void setAppShowStatus(String appShowStatus) {
        this.appShowStatus = appShowStatus;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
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

    public String getRule_text_new() {
        return rule_text_new;
    }

    public void setRule_text_new(String rule_text_new) {
        this.rule_text_new = rule_text_new;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }

    public void setRule_list(List<RuleTextBean> rule_list) {
        this.rule_list = rule_list;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public void setFreight_fee(String freight_fee) {
        this.freight_fee = freight_fee;
    }

    public String getFreight_fee_text() {
        return freight_fee_text;
    }

    public void setFreight_fee_text(String freight_fee_text) {
        this.freight_fee_text = freight_fee_text;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this returns false for both and true for a
     * lone space " "; check it before showing getName().
     */
    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Checks rule_text only, not rule_text_new or rule_list, so a merchant that sets only
     * rule_list still returns false.
     */
    public boolean hasRuleText() {
        return !TextUtils.isEmpty(rule_text);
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

    /**
     * Returns the raw threshold text unparsed, so callers do the conversion, and a null or
     * non-numeric value reaches them unchanged.
     */
    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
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

    public MerchantRateInfo getRate_info() {
        return rate_info;
    }

    public void setRate_info(MerchantRateInfo rate_info) {
        this.rate_info = rate_info;
    }

    /**
     * Holds one payment option's display data: text, colors and icon. It declares no
     * serialVersionUID, so the JVM derives one from the class shape and any field change alters
     * it.
     */
    public static class PayMethod implements Serializable {
        public String icon_key;
        public String color; // 图标颜色
        public String text; // 字段文字
        public String img_url; // 图标路径
        public String bdcolor;
        public String bgcolor;
    }
}
