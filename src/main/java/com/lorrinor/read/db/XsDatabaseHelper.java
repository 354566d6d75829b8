/*
 * Manages an SQLite file through Cupboard that stores two kinds of rows. One is a single BookLst
 * row with id 1, holding the collection list as Gson JSON. The others are TaskProgress rows, one
 * per calendar day. The static block registers the entity classes before any helper exists, so
 * table creation and every get/put call know them. onCreate builds the tables and seeds row 1.
 * Each public get/put method catches and prints every exception, so a failure shows up as a null
 * result or a write that silently did not happen.
 */
package com.lorrinor.read.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.x.service.entity.BookListsBean;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Database helper class used to manage the creation and upgrading of the
 * database.
 */
public class XsDatabaseHelper extends SQLiteOpenHelper {

    // Name of DB file
    private static final String DATABASE_NAME = "xiaoshuo.db";
    // Database version
    private static final int DATABASE_VERSION = 7;
    /**
     * SQLiteOpenHelper calls onCreate for a brand-new file, so upgrades arrive with oldVersion of
     * at least 1 and go to upgradeTables rather than rerunning onCreate.
     */
    private static final int LAST_DATABASE_VERSION = 1;

    /**
     * Cupboard creates and upgrades one table per class listed here.
     */
    private static final Class[] ENTITIES = new Class[]{
            BookLst.class,
            TaskProgress.class,
    };

    public Gson gson = null;

    private boolean mIsClosed = false;

    static {
        for (Class clazz : ENTITIES) {
            cupboard().register(clazz);
        }
    }

    public XsDatabaseHelper(Context context, Gson fs) { // 提供构造方法，传入 Context
        super(context, DATABASE_NAME, null, DATABASE_VERSION); // 传给父类，调用父类构造方法
        this.gson = fs;
    }

    private void assetNotClosed() {
        if (mIsClosed) {
            throw new RuntimeException("the database had closed!!");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables must exist before initDb reads the BookLst table.
        cupboard().withDatabase(db).createTables();
        Log.e("dbdb", "onCreate");
        // Passes the db handed in, because requesting a database from this helper while it is
        // still being created is not allowed.
        initDb(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < LAST_DATABASE_VERSION) {
            onCreate(db);
        } else {
            cupboard().withDatabase(db).upgradeTables();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.e("dbdb", "onOpen");
    }

    /**
     * A null list is saved as an empty string, which getCollectionList reads back as null.
     */
    public void putCollectionList(List<BookListsBean> bookListsBeans) {
        try {
            String lst = "";
            if (bookListsBeans != null) {
                lst = gson.toJson(bookListsBeans);
            }
            // Reading row 1 first and then putting it back overwrites that one row, so the table
            // never holds more than one list.
            BookLst bt = cupboard().withDatabase(getReadableDatabase()).get(BookLst.class, 1l);
            if (bt == null) {
                bt = new BookLst();
                bt._id = 1l;
            }
            bt.lst = lst;
            cupboard().withDatabase(getWritableDatabase()).put(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when row 1 is missing, its text is empty, the JSON decodes to null, or any
     * exception is thrown; otherwise it returns the decoded list.
     */
    public List<BookListsBean> getCollectionList() {
        List<BookListsBean> lst = null;
        try {
            BookLst bKLst = cupboard().withDatabase(getReadableDatabase()).get(BookLst.class, 1l);
            List<BookListsBean> bookListsBeans = null;
            if (bKLst == null) {

            } else {
                if (!TextUtils.isEmpty(bKLst.lst)) {
                    // The TypeToken keeps the generic element type, so Gson builds BookListsBean
                    // objects instead of generic maps.
                    Type orderStates = new TypeToken<List<BookListsBean>>() {
                    }.getType();
                    bookListsBeans = gson.fromJson(bKLst.lst, orderStates);
                }
            }
            if (bookListsBeans == null) {
                lst = null;
            } else {
                lst = bookListsBeans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    //    get task progress
    public TaskProgress getTaskProgress(long time) {
        TaskProgress tkPro = null;
        try {
            long createDate = DbUtil.createDate(time == 0 ? new Date(System.currentTimeMillis()) : new Date(time));
            TaskProgress task = cupboard().withDatabase(getReadableDatabase()).get(TaskProgress.class, createDate);
            tkPro = task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tkPro;
    }

    public void putTaskProgress(long time, long remain) {
        try {
            long createDate = DbUtil.createDate(time == 0 ? new Date(System.currentTimeMillis()) : new Date(time));
            // Updates the existing row for that day or creates one, replacing remain rather than
            // adding to it.
            TaskProgress tkPro = cupboard().withDatabase(getReadableDatabase()).get(TaskProgress.class, createDate);
            if (tkPro == null) {
                tkPro = new TaskProgress();
                tkPro._id = createDate;
            }
            tkPro.remain = remain;
            cupboard().withDatabase(getWritableDatabase()).put(tkPro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts row 1 with an empty list only if it is absent, so later reads and puts always find a
     * row to use.
     */
    public void initDb(SQLiteDatabase db) {
        try {
            BookLst bt = cupboard().withDatabase(db).get(BookLst.class, 1l);
            if (bt == null) {
                bt = new BookLst();
                bt._id = 1l;
                bt.lst = "";
                cupboard().withDatabase(db).put(bt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
