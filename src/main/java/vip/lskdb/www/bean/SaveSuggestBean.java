/*
 * Serializable record of a saved suggestion; ids, status and both timestamps are all kept as
 * strings.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class SaveSuggestBean implements Serializable {

    public String content;
    public String createTime;
    public String id;
    public String status;
    public String suggestId;
    public String title;
    public String updateTime;
    public String userId;
}
