/*
 * Response wrapper whose sources list holds BookDetialCategory entries, each with its ad members.
 */
package com.x.service.entity;

import java.util.List;

public class AdList extends Base {
    public List<BookDetialCategory> sources;
}
