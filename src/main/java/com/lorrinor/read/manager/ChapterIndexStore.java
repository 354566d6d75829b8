package com.lorrinor.read.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.db.TaskProgress;
import com.lorrinor.read.utils.DateUtils;
import com.lorrinor.read.utils.PreferenceHelper;
import com.lorrinor.read.utils.ScreenBrightnessUtils;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Version;

/**
 * The reader's settings and state: font size (global and per book), theme, page-turn mode,
 * brightness, reading progress per book, and a few app values (phone number, last version, ad
 * config). Kept in its own preferences file.
 */
public final class ChapterIndexStore {
    private static final int DEFAULT_FONT_SIZE = 20;
    private static final ChapterIndexStore INSTANCE = new ChapterIndexStore();
    private final Gson gson = new Gson();

    public static ChapterIndexStore getInstance() {
        return INSTANCE;
    }

    /** The running application's preferences file. */
    private static SharedPreferences prefs() {
        return XApplication.getInstance().getSharedPreferences("chapter_index_store", Context.MODE_PRIVATE);
    }

    // Font size in dp: each book's own, else the last one set.
    public int getFontSize(String bookId) {
        return prefs().getInt("font_size_" + bookId, prefs().getInt("font_size", DEFAULT_FONT_SIZE));
    }

    public void setFontSize(String bookId, int size) {
        prefs().edit().putInt("font_size_" + bookId, size).putInt("font_size", size).apply();
    }

    /** The last font size set, in pixels. */
    public int getFontSize() {
        return (int) ScreenBrightnessUtils.dpToPx(prefs().getInt("font_size", DEFAULT_FONT_SIZE));
    }

    // Theme index shown (0-3 day themes, 4 and up night): 6 while night is on, else the one chosen.
    public int getTheme() {
        return PreferenceHelper.getInstance().getBoolean("isNight", false) ? 6 : getReadTheme();
    }

    public int getThemeIndex() {
        return getTheme();
    }

    public int getReadTheme() {
        return prefs().getInt("theme", 0);
    }

    public void setReadTheme(int theme) {
        prefs().edit().putInt("theme", theme).apply();
    }

    // Page-turn mode.
    public int getFlipMode() {
        return prefs().getInt("flip_mode", 0);
    }

    public void setFlipMode(int mode) {
        prefs().edit().putInt("flip_mode", mode).apply();
    }

    public int getReadMode() {
        return getFlipMode();
    }

    public void setPageIndex(int index) {
        prefs().edit().putInt("page_index", index).apply();
    }

    // Brightness as 0-100 progress.
    public int getBrightness() {
        return prefs().getInt("brightness", ScreenBrightnessUtils.getBrightnessProgress());
    }

    public void setBrightness(int progress) {
        prefs().edit().putInt("brightness", progress).apply();
    }

    public boolean isAutoBrightness() {
        return prefs().getBoolean("auto_brightness", false);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().edit().putBoolean("auto_brightness", auto).apply();
    }

    /** Where a book was left: chapter, start and end of the page, and the chapter's title. */
    public void saveProgress(String bookId, int chapter, int begin, int end, String chapterTitle) {
        prefs().edit().putString("progress_" + bookId, chapter + "," + begin + "," + end)
                .putString("progress_title_" + bookId, chapterTitle).apply();
    }

    /** {chapter, begin, end}; {0, 0, 0} for a book never opened. */
    public int[] getReadProgress(String bookId) {
        String[] parts = prefs().getString("progress_" + bookId, "0,0,0").split(",");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /** The title of the chapter the book was left at, or null. */
    public String getUpdateText(String bookId) {
        return prefs().getString("progress_title_" + bookId, null);
    }

    public void removeBook(String bookId) {
        prefs().edit().remove("progress_" + bookId).remove("progress_title_" + bookId)
                .remove("font_size_" + bookId).apply();
    }

    public void setPhoneNumber(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    public String getPhone() {
        return prefs().getString("phone", "");
    }

    public void saveVersion(Version version) {
        prefs().edit().putString("version", gson.toJson(version)).apply();
    }

    public void saveVersionCode(int code) {
        prefs().edit().putInt("version_code", code).apply();
    }

    public int getSavedVersionCode() {
        return prefs().getInt("version_code", 0);
    }

    public void saveAdConfig(ADConfig config) {
        prefs().edit().putString("ad_config", gson.toJson(config)).apply();
    }

    /** The stored ad config, or null when none was stored. */
    public ADConfig loadAdConfig() {
        String json = prefs().getString("ad_config", null);
        return json == null ? null : gson.fromJson(json, ADConfig.class);
    }

    /** Reading time recorded for the day of taskDate (yyyyMMdd...), 0 when none. */
    public long getTaskProgress(String taskDate) {
        TaskProgress progress = XApplication.getInstance().getDbHelper()
                .getTaskProgress(DateUtils.parseCompactDate(taskDate));
        return progress == null ? 0 : progress.remain;
    }
}
