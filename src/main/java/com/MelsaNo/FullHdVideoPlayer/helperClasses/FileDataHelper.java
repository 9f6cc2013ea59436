package com.MelsaNo.FullHdVideoPlayer.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.Locale;

public class FileDataHelper {

    /**
     * The rename dialog, not yet shown. The caller replaces the positive button's listener after
     * show(), so the dialog can stay open on an error.
     */
    public AlertDialog createRenameDialog(Context context, String currentName, EditText input) {
        input.setText(currentName);
        return new AlertDialog.Builder(context).setTitle("Rename").setView(input)
                .setPositiveButton("Rename", null).setNegativeButton("cancel", null).create();
    }

    /**
     * Options of one list row, in the order the list screen reads them: 0 Properties, 1 Rename,
     * 2 Delete.
     */
    public ListPopupWindow createFileSelectionOptions(Context context, View anchor) {
        ListPopupWindow window = new ListPopupWindow(context);
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"Properties", "Rename", "Delete"}));
        window.setAnchorView(anchor);
        window.setModal(true);
        return window;
    }

    /**
     * "mm:ss", or "hh:mm:ss" from one hour on; 0 gives "00:00".
     */
    public static String getFileDurationFormated(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes below 1024 as "B", else in KB, MB or GB with two decimals, e.g. 1536 gives "1.50 KB".
     */
    public static String getFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
