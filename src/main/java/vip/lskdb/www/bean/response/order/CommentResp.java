/*
 * Declares a Serializable type with no data fields; only serialVersionUID is declared.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class CommentResp implements Serializable{
    private static final long serialVersionUID = 2715291438298830233L;

}
