package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

import vip.lskdb.www.widget.tablayout.entity.TabEntity;

/**
 * A tab of the shopping cart with its amount; the cart's tab bar shows the amount as the title.
 */
public class SpcTabBean implements Serializable, TabEntity {
    private String tab;
    private String selected;
    private String amount;
    private String memo;

    public String getTab() {
        return tab;
    }

    public String getSelected() {
        return selected;
    }

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String getTabTitle() {
        return amount;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
