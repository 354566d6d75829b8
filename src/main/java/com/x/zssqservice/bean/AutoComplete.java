/*
 * Response entity holding a list of keyword strings on top of Base.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.util.List;

public class AutoComplete extends Base {
    public List<String> keywords;
}
