/*
 * Bean with one public int theme; no range is checked here.
 */
package com.x.zssqservice.bean.support;

public class ReadTheme {
    public int theme;
}
