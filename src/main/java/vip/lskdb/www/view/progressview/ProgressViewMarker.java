/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package vip.lskdb.www.view.progressview;

public interface ProgressViewMarker {
}
