package vip.lskdb.www.bean.response.message;

import java.io.Serializable;

public class MessageChildBean implements Serializable {
    private static final long serialVersionUID = -491271486242452155L;

    public String mcht_id;//	String	是	商店ID	系统推送类消息为空
    public String mcht_name;//	String	是	商店名称	系统推送类消息为空
    public String sku_id;//	int	是	商品ID	系统推送类消息为空
    public String spu_id;//	int	否	手动下架消息为空
    public String sku_img_url;//	String	是	商品图片	系统推送类消息为空
    public String sku_name;//	String	是	商品名称	系统推送类消息为空
    public String sku_price;//	String	否	价格	系统推送类消息为空
    public String sku_price_text;//	String	是	价格	一般消息为空
    public String sku_spec;//	String	是	规格	系统推送类消息为空
    /**
     * sku_id, spu_id and sku_status are noted as int but held as strings. Compare sku_status
     * against "1" to "4" as text.
     */
    public String sku_status;//	int	是	商品状态1：可售卖2：缺货中3：售完4：已下架	系统推送类消息为空
    public String sku_status_text;//	String	是	下架状态	系统推送类消息为空
}
