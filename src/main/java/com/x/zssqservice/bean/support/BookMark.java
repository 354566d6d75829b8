/*
 * Serializable bookmark bean: chapter, start and end positions, title, and desc defaulting to
 * empty.
 */
package com.x.zssqservice.bean.support;

import java.io.Serializable;

public class BookMark implements Serializable {

    public int chapter;
    public int startPos;
    public int endPos;

    public String title;
    public String desc = "";
}
