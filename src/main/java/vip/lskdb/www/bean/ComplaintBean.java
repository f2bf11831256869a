/*
 * Empty serializable type with no fields or methods.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class ComplaintBean implements Serializable {
}
