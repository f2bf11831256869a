package vip.lskdb.www.bean;

/**
 * 请求返回实体 说明： ret：返回码 msg：错误信息 err：错误信息单词
 */
public class JSONEntity {

    /**
     * ret is a String, so compare return codes as text, not numbers.
     */
    public String ret;
    public String msg;
    public String err;

}
