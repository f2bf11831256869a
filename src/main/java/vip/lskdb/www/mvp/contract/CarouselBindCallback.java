/*
 * Extends LoadView with one callback for a Carousel and one for a BindList, without BindCallback's
 * message callback.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.mvp.LoadView;

public interface CarouselBindCallback extends LoadView {
    void showCarousel(Carousel carousel);

    void showBindList(BindList bindList);
}
