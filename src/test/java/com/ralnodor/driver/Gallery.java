/*
 * Answers every query with one row holding the static path, whatever URI, selection or sort is
 * given, so a test registered under the media authority decides which file a picked image resolves
 * to by setting path first. Inserts return null and deletes and updates change nothing.
 */
package com.ralnodor.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The system gallery's media provider for the tests: a picked image's row holds its file's path. */
public class Gallery extends ContentProvider {
    /**
     * Static, so it is shared by every instance and test; it keeps the last value set.
     */
    static String path;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Columns follow the caller's projection; the single value fills its first column.
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as an image.
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
