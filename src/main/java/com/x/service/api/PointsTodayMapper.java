package com.x.service.api;

import com.x.service.entity.user.PointsToday;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; any input that is not a PointsToday throws
 * ClassCastException.
 */
final class PointsTodayMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private PointsTodayMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new PointsTodayMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object pointsToday) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((PointsToday) pointsToday);
  }
}
