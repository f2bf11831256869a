/*
 * Serializable holder for a list of carousel text strings, with a fixed serialVersionUID.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class Carousel implements Serializable{
    private static final long serialVersionUID = -8748046600516377225L;

    public List<String> carousel_text;

}
