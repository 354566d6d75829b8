package com.x.service.entity;

/**
 * One chapter's text: cpContent is the alternative text that CacheManager keeps when it is longer
 * than body.
 */
public class Chapter extends Base {
    public String title;
    public String body;
    public String cpContent;

    public Chapter(String title, String body, String cpContent) {
        this.title = title;
        this.body = body;
        this.cpContent = cpContent;
    }
}
