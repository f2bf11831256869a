/*
 * Holds a token string and a numeric uuid stored as a long.
 */
package vip.lskdb.www.bean;

public class ParamsResp {
    public String token;
    public long uuid;
}
