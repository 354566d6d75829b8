package com.x.service.api;

import com.x.service.entity.user.PointLogs;

/**
 * Adapts ApiGateway.wrap to an Rx Func1; a non-PointLogs input throws
 * ClassCastException.
 */
final class PointLogsMapper implements rx.functions.Func1 {
  private final ApiGateway owner;

  private PointLogsMapper(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new PointLogsMapper(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object pointLogs) {
    // A null input passes the cast and reaches wrap as null.
    return owner.wrap((PointLogs) pointLogs);
  }
}
