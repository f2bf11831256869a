/*
 * Holds price, stock and supplier-count statistics that are embedded in search result items and
 * cart SKU rows. Most values come in pairs: a zone_ prefixed field and an unprefixed counterpart,
 * for example zone_min_price beside min_price, or zone_sku_id beside sku_id. Every field is a
 * private String reached through a plain getter and setter that does no parsing or checking.
 * Numeric comparisons, such as min against max price, must therefore be done by the caller after
 * converting.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

public class StatsInfoBean implements Serializable {

    private static final long serialVersionUID = -3539794974063483700L;
    /**
     * First of the zone_/unprefixed pairs. Each zone_ field is set and read independently of its
     * partner, so nothing here keeps them consistent.
     */
    private String zone_mcht_num;
    private String mcht_num;
    private String zone_min_price;
    private String min_price;
    private String zone_max_price;
    /**
     * Display text for the minimum price, stored next to the raw min_price string. No
     * max_price_text counterpart exists.
     */
    private String min_price_text;
    private String max_price;
    private String zone_inventory;
    private String inventory;
    private String zone_sku_id;
    private String sku_id;
    /**
     * stats_text and text_type are stored separately, and this class does not tie one to the
     * other.
     */
    private String stats_text;
    private String text_type;
    /**
     * A further price display string, independent of min_price_text.
     */
    private String price_text;

    /**
     * Getters return the stored reference as is, including null for a field that was never set.
     */
    public String getMin_price_text() {
        return min_price_text;
    }

    public void setMin_price_text(String min_price_text) {
        this.min_price_text = min_price_text;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getMcht_num() {
        return mcht_num;
    }

    public void setMcht_num(String mcht_num) {
        this.mcht_num = mcht_num;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStats_text() {
        return stats_text;
    }

    public void setStats_text(String stats_text) {
        this.stats_text = stats_text;
    }

    public String getText_type() {
        return text_type;
    }

    public void setText_type(String text_type) {
        this.text_type = text_type;
    }

    public String getZone_inventory() {
        return zone_inventory;
    }

    public void setZone_inventory(String zone_inventory) {
        this.zone_inventory = zone_inventory;
    }

    public String getZone_max_price() {
        return zone_max_price;
    }

    public void setZone_max_price(String zone_max_price) {
        this.zone_max_price = zone_max_price;
    }

    public String getZone_mcht_num() {
        return zone_mcht_num;
    }

    public void setZone_mcht_num(String zone_mcht_num) {
        this.zone_mcht_num = zone_mcht_num;
    }

    public String getZone_min_price() {
        return zone_min_price;
    }

    public void setZone_min_price(String zone_min_price) {
        this.zone_min_price = zone_min_price;
    }

    public String getZone_sku_id() {
        return zone_sku_id;
    }

    public void setZone_sku_id(String zone_sku_id) {
        this.zone_sku_id = zone_sku_id;
    }

}
