/*
 * Parses a mixToc answer with Gson into BookMixAToc and maps it through
 * MapManger.bookMixATocToChapterList, checking that the ok flag, the toc id, the book id and
 * chaptersUpdated (as updated) carry over, and that each chapter keeps its id, title, link,
 * unreadble flag and position in the list.
 */
package com.x.service.entity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.bean.BookMixAToc;

import org.junit.Test;

public class BookMixATocToChapterListTest {

    @Test
    public void mixTocAnswerBecomesChapterListInOrder() {
        // The two chapters have opposite unreadble values, so the flag is checked in both
        // directions.
        String answer = "{\"ok\":true,\"mixToc\":{\"_id\":\"toc1\",\"book\":\"b1\","
                + "\"chaptersUpdated\":\"2018-08-01T10:00:00.000Z\",\"chapters\":["
                + "{\"id\":\"c1\",\"title\":\"第一章\",\"link\":\"http://x/1\",\"unreadble\":false},"
                + "{\"id\":\"c2\",\"title\":\"第二章\",\"link\":\"http://x/2\",\"unreadble\":true}]}}";

        ChaptersInfo info = new MapManger().bookMixATocToChapterList
                .map(new Gson().fromJson(answer, BookMixAToc.class));

        assertTrue(info.ok);
        assertEquals("toc1", info.chapterInfo._id);
        assertEquals("b1", info.chapterInfo.book);
        assertEquals("2018-08-01T10:00:00.000Z", info.chapterInfo.updated);
        assertEquals(2, info.chapterInfo.chapters.size());
        ChapterList.BookChapter first = info.chapterInfo.chapters.get(0);
        ChapterList.BookChapter second = info.chapterInfo.chapters.get(1);
        assertEquals("c1", first.id);
        assertEquals("第一章", first.title);
        assertEquals("http://x/1", first.link);
        assertFalse(first.unreadble);
        assertEquals("第二章", second.title);
        assertTrue(second.unreadble);
    }
}
