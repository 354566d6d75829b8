package com.x.service.api;

import com.x.service.entity.user.GoodsList;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-GoodsList input throws
 * ClassCastException.
 */
final class GoodsListMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private GoodsListMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new GoodsListMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object goodsList) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((GoodsList) goodsList);
  }
}
