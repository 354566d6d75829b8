/*
 * Adapts ApiGateway.processBookList to an Rx Func1; a non-BookList input throws
 * ClassCastException, while a null input reaches processBookList as null.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

final class BookListMapper2 implements rx.functions.Func1 {
  private final ApiGateway owner;

  private BookListMapper2(ApiGateway owner) {
    this.owner = owner;
  }

  public static rx.functions.Func1 create(ApiGateway owner) {
    return new BookListMapper2(owner);
  }

  @java.lang.Override
  public java.lang.Object call(java.lang.Object bookList) {
    return owner.processBookList((BookList) bookList);
  }
}
