/*
 * Gson model for a list of goods, each with id, name, image, description, price, status and a
 * numeric time; most values arrive as strings.
 */
package com.x.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.x.service.entity.Base;

import java.util.List;

public class GoodsList extends Base {


    /**
     * Stays null when the JSON has no list key.
     */
    public List<Goods> list;

    public static class Goods {
        public long time;
        @Expose
        @SerializedName("goods_id")
        public String goodsId;
        @Expose
        @SerializedName("goods_name")
        public String goodsName;
        public String image;
        public String desc;
        public String type;
        public String icon;
        public String price;
        public String status;
    }

}
