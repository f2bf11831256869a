/*
 * Holds an upload result with the file id and its url, and this class is not Serializable.
 */
package vip.lskdb.www.bean.response.mine;

public class UploadResp {
    public String file_id;
    public String url;
}
