/*
 * Extends LoadView with bind-screen callbacks that take a message string, a Carousel or a BindList
 * result.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.mvp.LoadView;

public interface BindCallback extends LoadView {
    void showBindMessage(String message);
    void showBindCarousel(Carousel carousel);
    void showBindListResult(BindList bindList);
}
