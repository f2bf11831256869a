/*
 * Statistics block for the home screen. Most values, such as prices, counts and rank, are strings,
 * alongside an int merchantNumber and a list of merchant icon strings.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeParityInfoBean implements Serializable {

    private static final long serialVersionUID = 1074340699452703455L;
    public String city;
    public String rank;
    public String registerDay;
    public String evaluate;
    public String purchasePrice;
    public String savePrice;
    public String sundryNumber;
    public String averageSavePrice;
    public String losePrice;
    public String type;
    /**
     * The only int field here, so a missing value reads as the Java default 0 rather than null.
     */
    public int merchantNumber;
    public String purchaseSavePrice;
    public String orderNumber;
    public String productNumber;
    public List<String> merchantIconList;

}
