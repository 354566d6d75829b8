/*
 * Response listing BookSource entries. MfxsBookSourceMap unwraps its sources list.
 */
package com.x.service.entity;

import java.util.List;

public class SourceList extends Base {
	public List<BookSource> sources;
}
