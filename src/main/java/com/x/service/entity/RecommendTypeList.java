/*
 * Recommendation response grouped by type. Each RecommendType holds its books plus an order, id
 * and name read from the type_order, type_id and type_name keys. All three are kept as Strings.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendTypeList extends Base {
   public List<RecommendType> list;

   public static class RecommendType implements Serializable {
       public List<BookListsBean> books;
       @Expose
       @SerializedName("type_order")
       public String typeOrder;
       @Expose
       @SerializedName("type_id")
       public String typeId;
       @Expose
       @SerializedName("type_name")
       public String typeName;
   }

}
