/*
 * Tests call serve with file names. It writes those files into the given folder and registers
 * itself, so the activity's queries and deletes then hit its rows list, which the tests read back
 * afterwards.
 */
package com.MelsaNo.FullHdVideoPlayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The device's MediaStore for tests: one video row per real file it makes, served for the "media"
 * authority; delete removes the rows whose _data matches.
 */
public class VideoStore extends ContentProvider {
    /**
     * Each row follows the column order that query declares: _id, _data, _display_name, _size,
     * duration.
     */
    public final ArrayList<Object[]> rows = new ArrayList<>();

    /** Makes file i with (i + 1) * 1536 bytes, listed with a duration of (i + 1) * 65 s. */
    public static VideoStore serve(File folder, String... names) throws IOException {
        VideoStore store = new VideoStore();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            // Sizes grow with the index, so the second file is 3072 bytes, which shows as 3.00 KB.
            Files.write(file.toPath(), new byte[1536 * (i + 1)]);
            store.rows.add(new Object[]{i + 1, file.getPath(), names[i], file.length(), 65000 * (i + 1)});
        }
        ShadowContentResolver.registerProviderInternal("media", store);
        return store;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores uri, projection, selection and sort, so every query on this authority gets all
        // rows in insertion order.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "_size", "duration"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = rows.size();
        // Any other selection removes nothing and returns 0.
        if (selection.equals("_data=?")) {
            rows.removeIf(row -> Arrays.asList(selectionArgs).contains(row[1]));
        }
        // The count of rows removed, which is what ContentResolver.delete reports.
        return before - rows.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
