/*
 * Response with a list of hotWords strings, filled by HotWordMap from the com.x.zssqservice.bean
 * form.
 */
package com.x.service.entity;

import java.util.List;

public class HotWord extends Base {
	public List<String> hotWords;
}
