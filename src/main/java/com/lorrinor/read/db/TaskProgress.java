/*
 * Row holding a remaining amount, keyed by a day's normalized timestamp.
 */
package com.lorrinor.read.db;

public class TaskProgress {
    public Long _id;

    public long remain;

    public int type;
}
