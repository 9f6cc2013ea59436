/*
 * Drives AllVideoListActivityG under Robolectric as a user would. VideoStore serves rows backed by
 * real files in a per-test temporary folder, and launch starts the screen through the launcher
 * intent. list makes the rows inspectable, and pick opens a row's pop-up and taps an option. Each
 * test then checks what the screen hands on: the player intent, dialogs, toasts, files on disk and
 * store rows. The last test checks the two FileDataHelper formatters directly.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.MelsaNo.FullHdVideoPlayer.VideoStore;
import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.MelsaNo.FullHdVideoPlayer.helperClasses.FileDataHelper;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AllVideoListActivityGTest {
    /**
     * A fresh folder per test, so files renamed or deleted in one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the screen the way the launcher does, over the videos the store serves. */
    static AllVideoListActivityG launch() {
        // Going through the launch intent also checks that the manifest makes this screen the
        // launcher entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AllVideoListActivityG.class.getName(), launcher.getComponent().getClassName());
        AllVideoListActivityG activity = Robolectric.buildActivity(AllVideoListActivityG.class, launcher).setup().get();
        // Runs the work the start posted to the main looper, so the list is filled before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListView list(AllVideoListActivityG activity) {
        ListView list = activity.findViewById(R.id.PhoneVideoList);
        // Lays out the rows as child views; without it, getChildAt returns null.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Reads a text view of a laid-out row by its child index.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Long-presses a row and picks an option of its pop-up. */
    static void pick(AllVideoListActivityG activity, int position, int option) {
        ListView list = list(activity);
        // Calls the long-click listener directly, passing the position as the id too.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        ListPopupWindow window = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(window.isShowing());
        // Taps the option as if on screen, then idles so anything it posts runs.
        window.performItemClick(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    AllVideoListActivityG launchWithWritePermission() throws Exception {
        // "clip" has no extension, for the rename case that keeps a bare name.
        VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4", "clip");
        // Granted before launch, so rename and delete open their dialogs instead of requesting the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return launch();
    }

    @Test
    public void startListsEveryVideoUnderTheAllVideosToolbar() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4");
        AllVideoListActivityG activity = launch();
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("first.mp4", rowText(list, 0, R.id.video_name));
        // The store's durations are 65000 and 130000 ms, formatted as 01:05 and 02:10.
        assertEquals("01:05", rowText(list, 0, R.id.video_duration));
        assertEquals("second.mp4", rowText(list, 1, R.id.video_name));
        assertEquals("02:10", rowText(list, 1, R.id.video_duration));
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        assertEquals("All Videos", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // A non-empty list keeps the screen open, unlike the empty case below.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startWithNoVideosClosesWithResultOk() throws Exception {
        // With no names, the store serves an empty cursor.
        VideoStore.serve(folder.getRoot());
        AllVideoListActivityG activity = launch();
        assertTrue(activity.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(activity).getResultCode());
    }

    @Test
    public void tapOpensThePlayerWithTheListAndPosition() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4");
        AllVideoListActivityG activity = launch();
        ListView list = list(activity);
        list.performItemClick(list.getChildAt(1), 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The player is started for a result with request code 100. It receives the whole list
        // plus the tapped index.
        assertEquals(100, started.requestCode);
        assertEquals(VideoViewActivity_G.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("ITEM_POSITION", -1));
        ArrayList<MediaFile> items = (ArrayList<MediaFile>) started.intent.getSerializableExtra("FOLDER_ITEMS");
        // The items are MediaFile objects serialized into the extra, so the path is the real
        // file's path.
        assertEquals("second.mp4", items.get(1).getFileName());
        assertEquals(new File(folder.getRoot(), "second.mp4").getPath(), items.get(1).getPath());
    }

    @Test
    public void longPressOffersPropertiesRenameDelete() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4");
        AllVideoListActivityG activity = launch();
        ListView list = list(activity);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListPopupWindow window = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(window.isShowing());
        // The option order matters, because pick passes these indices.
        assertEquals(3, window.getListView().getAdapter().getCount());
        assertEquals("Properties", window.getListView().getAdapter().getItem(0));
        assertEquals("Rename", window.getListView().getAdapter().getItem(1));
        assertEquals("Delete", window.getListView().getAdapter().getItem(2));
    }

    @Test
    public void propertiesShowNamePathDurationSizeAndResolution() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4");
        String path = new File(folder.getRoot(), "second.mp4").getPath();
        // Registered before launch for that path, so the metadata retriever reports 1920 by 1080
        // for the second file only.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        AllVideoListActivityG activity = launch();
        pick(activity, 1, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Properties", dialog.getTitle().toString());
        // For the second file, 3072 bytes reads as 3.00 KB and 130000 ms reads as 02:10.
        assertEquals("Name: second.mp4\nLocation: " + path + "\nDuration: 02:10\nSize: 3.00 KB\nResolution: 1920 x 1080",
                dialog.getMessage().toString());
    }

    @Test
    public void renameWithoutPermissionOnlyRequestsIt() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4");
        AllVideoListActivityG activity = launch();
        pick(activity, 0, 1);
        // Without the grant, the rename option only requests WRITE_EXTERNAL_STORAGE and opens no
        // dialog.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void renameRenamesTheFileAndTheRow() throws Exception {
        AllVideoListActivityG activity = launchWithWritePermission();
        pick(activity, 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's view is the EditText itself.
        EditText input = (EditText) shadowOf(dialog).getView();
        // The name is offered without its extension.
        assertEquals("first", input.getText().toString());
        input.setText("holiday");
        // Only the base name is typed. The old .mp4 extension is added back, both on disk and in
        // the row.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(new File(folder.getRoot(), "holiday.mp4").exists());
        assertFalse(new File(folder.getRoot(), "first.mp4").exists());
        // list is called again so the rows are laid out after the adapter changed.
        assertEquals("holiday.mp4", rowText(list(activity), 0, R.id.video_name));
        assertEquals("Renamed file to: holiday", ShadowToast.getTextOfLatestToast());

        // A name with no dot is offered whole.
        pick(activity, 2, 1);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        input = (EditText) shadowOf(dialog).getView();
        assertEquals("clip", input.getText().toString());
        input.setText("trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With no extension, the typed name is used as it is.
        assertTrue(new File(folder.getRoot(), "trip").exists());
        assertEquals("trip", rowText(list(activity), 2, R.id.video_name));
    }

    @Test
    public void renameKeepsTheDialogOpenOnAnEmptyOrTakenNameAndClosesOnTheSameName() throws Exception {
        AllVideoListActivityG activity = launchWithWritePermission();
        pick(activity, 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // Whitespace only counts as empty.
        input.setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Invalid input", input.getError().toString());
        // "second" plus the kept .mp4 clashes with second.mp4, which already exists.
        input.setText("second");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("File name already exists", input.getError().toString());
        // Both errors leave the dialog open and the file untouched.
        assertTrue(dialog.isShowing());
        assertTrue(new File(folder.getRoot(), "first.mp4").exists());
        input.setText("first");
        // Confirming the unchanged name closes the dialog and leaves the row as it was.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("first.mp4", rowText(list(activity), 0, R.id.video_name));
    }

    @Test
    public void deleteRemovesTheMediaStoreRowAndTheListRow() throws Exception {
        // The store is kept so its rows can be inspected after the delete.
        VideoStore store = VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AllVideoListActivityG activity = launch();
        pick(activity, 0, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the delete; the store matches the row by its _data path.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first file's row is gone from the store, and the list drops it too.
        assertEquals(1, store.rows.size());
        assertEquals("second.mp4", store.rows.get(0)[2]);
        ListView list = list(activity);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("second.mp4", rowText(list, 0, R.id.video_name));
        assertEquals("Deleted: first.mp4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowAndBackKeyCloseTheScreen() throws Exception {
        VideoStore.serve(folder.getRoot(), "first.mp4");
        AllVideoListActivityG activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        // The navigation icon is an ImageButton child of the toolbar, so clicking each such child
        // reaches it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());

        // A second launch over the same store, for the back key case.
        AllVideoListActivityG other = launch();
        // A down event followed by an up event makes a full back press.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void durationAndSizeFormats() {
        // 0 ms gives 00:00. 3599999 ms truncates to 3599 s, still under an hour, so it shows
        // 59:59.
        assertEquals("00:00", FileDataHelper.getFileDurationFormated(0));
        assertEquals("59:59", FileDataHelper.getFileDurationFormated(3599999));
        // Exactly one hour switches to three fields. 43384000 ms is 43384 s, which is 12 h plus
        // 184 s, so it shows 12:03:04.
        assertEquals("01:00:00", FileDataHelper.getFileDurationFormated(3600000));
        assertEquals("12:03:04", FileDataHelper.getFileDurationFormated(43384000));
        // 1023 stays in bytes; 1024 is the first KB value.
        assertEquals("1023 B", FileDataHelper.getFileSize(1023));
        assertEquals("1.00 KB", FileDataHelper.getFileSize(1024));
        // 5 << 19 is 2621440 bytes, which is 2560 KB, so it shows 2.50 MB.
        assertEquals("2.50 MB", FileDataHelper.getFileSize(5L << 19));
        assertEquals("3.00 GB", FileDataHelper.getFileSize(3L << 30));
        // 1 << 41 bytes is 2048 GB. GB is the largest unit, so the value is not scaled further.
        assertEquals("2048.00 GB", FileDataHelper.getFileSize(1L << 41));
    }
}
