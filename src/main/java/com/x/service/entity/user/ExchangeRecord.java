package com.x.service.entity.user;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.x.service.entity.Base;

import java.util.List;

/**
 * Exchange history entries.
 */
public class ExchangeRecord extends Base {
    public List<Record> list;


    public static class Record {
        @a_2
        @c_2(a = "goods_id")
        public String goodsId;
        @a_2
        @c_2(a = "goods_name")
        public String goodsName;
        public int type;
        public String amount;
        @a_2
        @c_2(a = "create_time")
        public String createTime;
        /**
         * expireTime is an int while createTime is a String, so comparing the two needs a
         * conversion first.
         */
        @a_2
        @c_2(a = "expire_time")
        public int expireTime;
    }
}
