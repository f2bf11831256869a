/*
 * Top stats that HomeNumBean carries as parity_info. Price and count values are strings, while
 * type and merchantNumber are ints and read as 0 when they are never set.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeTopNumBean implements Serializable {


    private static final long serialVersionUID = 1825910969408969810L;
    public String losePrice;
    public String savePrice;
    public String purchasePrice;
    public String hnNumber;
    public int type;


    /**
     * Merchant icon strings. The list stays null until it is set.
     */
    public List<String> merchantIconList;
    public int merchantNumber;
    public String purchaseSavePrice;

}
