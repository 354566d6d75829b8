/*
 * Static helpers that post app events on the shared RxBus. Some events are typed objects posted
 * under the default tag; others are payloads posted under string tags such as "SYS_BOOKS". A
 * subscriber receives an event only when its tag and parameter type match what is posted here. The
 * small nested classes serve as the payload types.
 */
package com.lorrinor.read.manager;

import com.hwangjr.rxbus.RxBus;
import com.x.service.entity.ChapterList;

public class EventPoster {

    public static void postReload() {
        RxBus.get().post(new ReloadEvent());
    }

    public static class ReloadEvent {

        public ReloadEvent() {

        }
    }

    public static void postStop() {
        RxBus.get().post(new StopEvent());
    }

    public static class StopEvent
    {
        public StopEvent(){

        }
    }

    /**
     * Posted under tag "set_bar_color", so a ColorEvent subscriber on the default tag does not
     * receive it.
     */
    public static void postBarColor(ColorEvent event) { RxBus.get().post("set_bar_color", event); }

    public static void postIndex(int position) {
        RxBus.get().post(new IndexEvent(position));
    }

    /**
     * Same as postIndex, but attaches the chapter number and name to the event before posting.
     */
    public static void postIndexWithInfo(int position, IndexEvent.ChapterInfo info) {
        IndexEvent event = new IndexEvent(position);
        event.setInfo(info);
        RxBus.get().post(event);
    }

    public static class TimeRange {

        public long startTime;
        public long endTime;

    }

    public static class SourceChange {

        public String sourceName;
        public int sourceType;

        public SourceChange(String sourceName, int sourceType) {
            this.sourceName = sourceName;
            this.sourceType = sourceType;
        }
    }

    /**
     * Carries a position and, through setInfo, optional ChapterInfo; info stays null when the
     * event is sent through postIndex.
     */
    public static class IndexEvent {

        public int index;

        public IndexEvent(int index) {
            this.index = index;
        }

        public ChapterInfo info;

        public void setInfo(ChapterInfo info){
            this.info = info;
        }

        public static class ChapterInfo{
            public int chapterIndex;
            public String chapterName;
        }


    }

    public static void postName(String name) {
        RxBus.get().post(new NameEvent(name));
    }

    public static class NameEvent {

        public String name;

        public NameEvent(String name) {
            this.name = name;
        }
    }

    /**
     * Stamps bookId on the list before posting so receivers can tell which book it belongs to. A
     * null list is not posted, as the bus takes no null event.
     */
    public static void postChapterList(String bookId, ChapterList chapterList) {
        if (chapterList != null) {
            chapterList._id = bookId;
            RxBus.get().post(chapterList);
        }
    }

    public static void postToggle(boolean isFullScreen) {
        RxBus.get().post(new ToggleEvent(isFullScreen));
    }

    public static class ToggleEvent {

        public boolean enabled = false;

        public ToggleEvent(boolean isFullScreen) {
            enabled = isFullScreen;
        }
    }

    public static class ColorEvent {
        public int color;

        public ColorEvent(int color) {
            this.color = color;
        }
    }

    public static class ExitEvent {

    }

    /**
     * Reuses ColorEvent as the payload under tag "GO_TO_NEW_CHAPTER".
     */
    public static void postNewChapter(ColorEvent position) {
        RxBus.get().post("GO_TO_NEW_CHAPTER", position);
    }

    /**
     * Also carries a ColorEvent, under its own tag "ALARM_TIME_OUT".
     */
    public static void postAlarmTimeout(ColorEvent position) {
        RxBus.get().post("ALARM_TIME_OUT", position);
    }

    /**
     * The payload is the comma-joined id string that CollectionManager builds from the whole
     * collection, not a single book id.
     */
    public static void postBooksSync(String bookId) {
        RxBus.get().post("SYS_BOOKS", bookId);
    }

    public static void postBooksAdd(String bookId) {
        RxBus.get().post("SYS_BOOKS_ADD", bookId);
    }

    public static void postExit() {
        RxBus.get().post(new ExitEvent());
    }

    public static class RefreshEvent {

    }

    public static void postRefresh() {
        RxBus.get().post(new RefreshEvent());
    }


}
