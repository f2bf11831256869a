/*
 * Holds one merchant note; MchtInfoBean keeps a list of these in its notes field, and all three
 * fields are plain Strings.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;

// 这个是对应的商家备注信息
public class NotesBean implements Serializable {
    private static final long serialVersionUID = -2003826931282427233L;
    public String id; //   问题id，用于修改问题使用
    public String content; //   问题内容
    public String accountId; //  备注添加人id，登陆的时候有
}
