/*
 * Row that stores a whole collection list as one serialized string.
 */
package com.lorrinor.read.db;

public class BookLst {
    public Long _id;

    public String lst;
}
