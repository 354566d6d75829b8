/*
 * Response carrying keyword suggestions, filled by AutoCompleteMap from the com.x.zssqservice.bean
 * form.
 */
package com.x.service.entity;

import java.util.List;

public class AutoComplete extends Base {

    public List<String> keywords;
}
