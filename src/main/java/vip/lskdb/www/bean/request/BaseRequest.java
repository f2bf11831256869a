/*
 * Generic envelope that pairs a typed params payload with a HeaderReq header and a signed string,
 * so requests differing only in their parameters share one shape.
 */
package vip.lskdb.www.bean.request;

import vip.lskdb.www.bean.HeaderReq;

public class BaseRequest<T> {

    /**
     * signed :
     * header : {"version":"","x_mcht_id":"","queue_ticket":"","location":"","version_code":"","device":"","phone_model":"","channel":"","user_id":"","op_sys":"","os_version":"","api_ver":"","free_delivery_amount_cost":"","free_delivery_amount_total":"","queue_no":""}
     * params : {}
     */

    public T params;
    public HeaderReq header;
    public String signed;

}
