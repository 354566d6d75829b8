/*
 * bookList is read from the book_list key. books is filled by BooksByCatsToBookList and
 * BooksByTagToBookList, which leave bookList null.
 */
package com.x.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookList extends Base {
	@Expose
	@SerializedName("book_list")
	public List<BookListsBean> bookList;
	public List<BookListsBean> books;
}
