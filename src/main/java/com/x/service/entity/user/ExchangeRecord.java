/*
 * Gson model for an exchange-history reply: a list of records, each naming the goods exchanged, an
 * amount, a creation time and an int expiry.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class ExchangeRecord extends Base {
    public List<Record> list;


    public static class Record {
        @Expose
        @SerializedName("goods_id")
        public String goodsId;
        @Expose
        @SerializedName("goods_name")
        public String goodsName;
        public int type;
        public String amount;
        @Expose
        @SerializedName("create_time")
        public String createTime;
        @Expose
        @SerializedName("expire_time")
        public int expireTime;
    }
}
