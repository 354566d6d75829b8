/*
 * Response entity with two lists, male and female, both of MaleBean entries holding a name and a
 * book count.
 */
package com.x.zssqservice.bean;

import com.x.zssqservice.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class CategoryList extends Base {
    public List<MaleBean> male;
    public List<MaleBean> female;

    public static class MaleBean implements Serializable {
        public String name;
        public int bookCount;
    }
}
