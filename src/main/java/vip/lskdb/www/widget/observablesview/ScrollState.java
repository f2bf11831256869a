package vip.lskdb.www.widget.observablesview;

/**
 * Direction of the last scroll when the finger leaves the list: UP means the content moved up
 * (scroll position grew).
 */
public enum ScrollState {
    STOP, UP, DOWN
}
