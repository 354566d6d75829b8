/*
 * Flattens the male and female category groups of a CategoryList into one cats list, male entries
 * first, copying name and bookCount.
 */
package com.x.service.entity.map;

import com.x.service.entity.CatsList;
import com.x.zssqservice.bean.CategoryList;

import java.util.ArrayList;

public class CategoryListToCatsList implements IMap<CategoryList, CatsList> {
	@Override
	public CatsList map(CategoryList categoryList) {
		CatsList catsList = new CatsList();
		catsList.cats = new ArrayList<>();
		catsList.ok = categoryList.ok;
		// Both male and female must be non-null. For example, 2 male and 3 female groups give 5
		// cats, with indices 0-1 from male. cover and _id stay null.
		for (CategoryList.MaleBean bean : categoryList.male) {
			CatsList.Cat cat = new CatsList.Cat();
			cat.bookCount = bean.bookCount;
			cat.name = bean.name;
			catsList.cats.add(cat);
		}
		for (CategoryList.MaleBean bean : categoryList.female) {
			CatsList.Cat cat = new CatsList.Cat();
			cat.bookCount = bean.bookCount;
			cat.name = bean.name;
			catsList.cats.add(cat);
		}
		return catsList;
	}
}
