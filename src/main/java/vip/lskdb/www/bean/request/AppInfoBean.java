/*
 * Holds the device and app details as public String fields, covering screen size, OS name and
 * version, app version and build id, the emulator flag, uuid and channel. The fixed
 * serialVersionUID keeps serialized forms readable after compatible changes, such as adding a
 * field.
 */
package vip.lskdb.www.bean.request;

import java.io.Serializable;

public class AppInfoBean implements Serializable {

    private static final long serialVersionUID = 8188684126716334531L;
    /**
     * app_name
     : 
     * screen_h
     : 
     * os_model
     : 
     * os_version
     : 
     * app_version
     : 
     * app_build_id
     : 
     * os_name
     : android
     * screen_w
     : 
     * isEmulator
     :
     * uuid
     : 
     * channel
     : 
     */

    public String app_name;
    public String screen_h;
    public String os_model;
    public String os_version;
    public String app_version;
    public String app_build_id;
    public String os_name;
    public String screen_w;
    public String isEmulator;
    public String uuid;
    public String channel;
    /**
     * Not among the keys in the list above. Like the other fields, it stays null until it is set.
     */
    public String registered_id;
}
