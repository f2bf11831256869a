/*
 * Single-method consumer through which cache loaders hand back a loaded value.
 */
package vip.lskdb.www.utils.cache;

public interface Callback<T> {
    void accept(T value);
}
