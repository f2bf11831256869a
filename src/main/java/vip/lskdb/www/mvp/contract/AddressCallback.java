/*
 * Extends LoadView with address-screen callbacks: a GPS-to-address result, an added-address
 * result, and argument-less signals to refresh the list or report a failed location.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.GpsToAddrResp;
import vip.lskdb.www.bean.response.mine.UserAddressAddResp;
import vip.lskdb.www.mvp.LoadView;

public interface AddressCallback extends LoadView {
    void refreshAddressList();
    void showGpsAddress(GpsToAddrResp gpsToAddrResp);
    void showAddAddress(UserAddressAddResp userAddressAddResp);
    void onLocationFailed();
}
