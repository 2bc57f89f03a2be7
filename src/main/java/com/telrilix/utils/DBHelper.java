/*
 * Keeps favorites in a one-column SQLite table keyed by asset path. addFavorite and
 * getAllFavorites each open the database and close it when done, so no connection outlives a call.
 * The read turns each path back into a HomeObject in insertion order, for the Favorites tab to
 * list.
 */
package com.telrilix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telrilix.objects.HomeObject;

import java.io.File;
import java.util.ArrayList;

/** The favorites: the asset paths of the lessons the user saved, in the order saved. */
public class DBHelper extends SQLiteOpenHelper {

    private static final String TABLE_FAVORITES = "favorites";

    public DBHelper(Context context) {
        // Version 1 with an empty onUpgrade: the table is created once and never changed.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The path is the primary key, so a lesson can be stored only once.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(String path) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // CONFLICT_IGNORE turns a repeated path into a no-op, and the favorite keeps its first
            // position.
            db.insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** Each favorite with its full path as the directory, and its own name. */
    public ArrayList<HomeObject> getAllFavorites(Context context) {
        ArrayList<HomeObject> favorites = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_FAVORITES, new String[]{"path"}, null, null, null, null,
                     "rowid")) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Example: lessons/Grammar/Nouns.txt becomes a HomeObject with that full path as
                // directory and Nouns.txt as name.
                favorites.add(new HomeObject(path, new File(path).getName()));
            }
        }
        return favorites;
    }
}
