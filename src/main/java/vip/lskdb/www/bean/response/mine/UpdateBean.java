/*
 * Holds the upgrade details read at launch; is_force is text, so callers compare its value rather
 * than reading it as a boolean.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private static final long serialVersionUID = -8243105780199625245L;

    public String version;
    public String is_force;
    public String android_dlurl;
    public String change_log;
}
