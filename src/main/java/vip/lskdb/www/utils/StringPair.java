/*
 * Mutable holder for two strings; second has a getter and a setter, first only a getter.
 */
package vip.lskdb.www.utils;

public class StringPair {
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }
}
