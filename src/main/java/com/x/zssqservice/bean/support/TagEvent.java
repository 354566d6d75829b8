/*
 * Holds one tag string, set in the constructor; the field stays public.
 */
package com.x.zssqservice.bean.support;

public class TagEvent {
    public String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }
}
