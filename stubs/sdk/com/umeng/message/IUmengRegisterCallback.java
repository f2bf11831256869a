// Stand-in for the Umeng push SDK (com.umeng.message, not served by a registry): the result of register().
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
