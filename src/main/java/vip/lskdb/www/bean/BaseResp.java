/*
 * Generic holder pairing a signed string with a params payload of type T.
 */
package vip.lskdb.www.bean;

public class BaseResp<T> {

    public String signed;
    public T params;


}
