/*
 * Add and reduce callbacks for a number chooser, each in three overloads: current value only,
 * current value with a maximum, or the NumberChooseView with its prior value, step and maximum.
 */
package vip.lskdb.www.ui.callback;

import vip.lskdb.www.widget.NumberChooseView;

public interface NumberChooseListener {
    void onAdd(int current);

    void onReduce(int current);

    void onAdd(int current,int max);

    void onReduce(int current,int max);

    void onAdd(NumberChooseView ncv, int beforeAdd, int current,int step,int max);

    void onReduce(NumberChooseView ncv, int beforeReduce, int current,int step,int max);
}
