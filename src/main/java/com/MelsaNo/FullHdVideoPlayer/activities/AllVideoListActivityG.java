/*
 * Lists every video row in the external media store and lets the user play, inspect, rename or
 * delete each one. onCreate sets up the toolbar; init_phone_video_grid then queries the store, and
 * setMediaFolderData turns each cursor row into a MediaFile in the shared mediaFiles list, which
 * the adapter shows. A tap hands the whole list and the tapped position to the player. A long
 * press opens a three-entry menu whose rename and delete actions first check write-storage
 * permission, then edit mediaFiles in place and refresh the adapter. Banner and interstitial ads
 * load on create, on leaving and on most returns from the player.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Toast;

import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.MelsaNo.FullHdVideoPlayer.data.PropertiesModel;
import com.MelsaNo.FullHdVideoPlayer.dialogs.MediaFilePropertiesDialog;
import com.MelsaNo.FullHdVideoPlayer.helperClasses.FileDataHelper;
import com.MelsaNo.FullHdVideoPlayer.view_controllers.VideoListAdapter;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AllVideoListActivityG extends AppCompatActivity {
    private Toolbar myToolbar;
    ListView videoList;
    /**
     * Row positions in the list view match indexes here, so delete and rename use the clicked
     * position directly. setMediaFolderData replaces this list rather than clearing it.
     */
    ArrayList mediaFiles;
    private Cursor mediaCursor;
    /**
     * Holds the first visible row, recorded before a delete or rename. init_phone_video_grid
     * restores it only when it is above zero and inside the list.
     */
    int scrollPosition = 0;
    VideoListAdapter videoAdapter;
    /**
     * A new instance replaces this one on every InterstitialAdmob call.
     */
    PublisherInterstitialAd interstitialAd;
    /**
     * The cursor's row count; setMediaFolderData reads rows only when it is above zero.
     */
    private int count = 0;
    private boolean isWritePermissionGranted;
    private AdapterView.OnItemClickListener videogridlistener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    /**
     * The listeners read mediaFiles through the activity when they fire, so they see the list
     * setMediaFolderData installs after construction.
     */
    public AllVideoListActivityG() {
        this.mediaFiles = new ArrayList();
        this.count = 0;
        this.videogridlistener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(AllVideoListActivityG.this, VideoViewActivity_G.class);
                // The player gets the whole list plus an index into it. Request code 100 is the
                // one onActivityResult tests.
                intent.putExtra("ITEM_POSITION", position);
                intent.putExtra("FOLDER_ITEMS", AllVideoListActivityG.this.mediaFiles);
                AllVideoListActivityG.this.startActivityForResult(intent, 100);
            }
        };
        this.onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showCustomPopUpMenu(view, position);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        };
    }

    /**
     * Returns the dialog unshown; the caller shows it. The list entry is removed only when the
     * content resolver reports at least one deleted row whose _data equals the file's path.
     * Otherwise the dialog just closes with no message.
     */
    final AlertDialog confirmDelete(final MediaFile videoFile, final int position) {
        return new AlertDialog.Builder(this).setTitle("Delete").setMessage("Do you want to delete following video?\n " + videoFile.getFileName()).setPositiveButton("Delete", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                AllVideoListActivityG.this.scrollPosition = AllVideoListActivityG.this.videoList.getFirstVisiblePosition();
                if (AllVideoListActivityG.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{videoFile.getPath()}) > 0) {
                    // Relies on position still naming the same entry as when the menu opened.
                    AllVideoListActivityG.this.mediaFiles.remove(position);
                    AllVideoListActivityG.this.videoAdapter.notifyDataSetChanged();
                    Toast.makeText(AllVideoListActivityG.this, "Deleted: " + videoFile.getFileName(), Toast.LENGTH_SHORT).show();
                }
                arg0.dismiss();
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        }).create();
    }

    /**
     * Reads five columns of every external video, with no filter or sort order; managedQuery
     * leaves the cursor's lifecycle to the activity. With no videos, the screen returns RESULT_OK
     * and closes through onBackPressed.
     */
    private void init_phone_video_grid() {
        System.gc();
        String[] proj = new String[]{"_id", "_data", "_display_name", "_size", "duration"};
        this.mediaCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        this.count = this.mediaCursor.getCount();
        setMediaFolderData();
        if (this.mediaFiles.size() <= 0) {
            setResult(RESULT_OK);
            onBackPressed();
            return;
        }
        this.videoAdapter = new VideoListAdapter(this, R.layout.video_list_item, this.mediaFiles);
        this.videoList.setAdapter(this.videoAdapter);
        this.videoList.setOnItemClickListener(this.videogridlistener);
        this.videoList.setOnItemLongClickListener(this.onItemLongClickListener);
        if (this.scrollPosition > 0 && this.scrollPosition < this.mediaFiles.size()) {
            this.videoList.setSelection(this.scrollPosition);
        }
    }

    final void renameDialog(final MediaFile videoFile, final int position) {
        final EditText input = new EditText(this);
        // Only the part before the last dot is offered for editing, or the whole name when it has
        // none. The new name takes its place, before the same extension.
        final int extensionIndex = videoFile.getFileName().lastIndexOf('.');
        final String currentFileName = videoFile.getFileName().substring(0, extensionIndex < 0 ? videoFile.getFileName().length() : extensionIndex);
        final AlertDialog dialog = new FileDataHelper().createRenameDialog(this, currentFileName, input);
        // Puts the cursor at the end of the prefilled name.
        input.setSelection(input.getText().length());
        dialog.show();
        // The positive button's handler is replaced after show(), because the button exists only
        // once the dialog is shown. Replacing it lets the dialog stay open when an error is set.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                boolean done = false;
                String videoName = input.getText().toString().trim();
                File file1 = new File(videoFile.getFolderPath(), videoFile.getFileName());
                file1.setWritable(true);
                // The extension is kept by appending what follows the editable part: for
                // "clip.final.mp4", currentFileName is "clip.final", and input "trip" gives
                // "trip.mp4". For "movie", the suffix is empty and the new name is the input
                // alone.
                File file2 = new File(videoFile.getFolderPath(), videoName + videoFile.getFileName().substring(currentFileName.length()));
                // Checks run in order: empty input, an unchanged name (closes without touching
                // disk), an existing target, then the rename itself.
                if (videoName.isEmpty()) {
                    input.setError("Invalid input");
                } else if (videoName.equals(currentFileName)) {
                    done = true;
                } else if (file2.exists()) {
                    input.setError("File name already exists");
                } else if (file1.renameTo(file2)) {
                    done = true;
                    ((MediaFile) AllVideoListActivityG.this.mediaFiles.get(position)).setFileName(file2.getName());
                    ((MediaFile) AllVideoListActivityG.this.mediaFiles.get(position)).setPath(file2.getPath());
                    AllVideoListActivityG.this.scrollPosition = AllVideoListActivityG.this.videoList.getFirstVisiblePosition();
                    // Asks the media scanner to rescan both the old and the new path.
                    AllVideoListActivityG.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file1)));
                    AllVideoListActivityG.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                    AllVideoListActivityG.this.videoAdapter.notifyDataSetChanged();
                    Toast.makeText(AllVideoListActivityG.this, "Renamed file to: " + videoName, Toast.LENGTH_SHORT).show();
                } else {
                    // renameTo returned false.
                    input.setError("Invalid format");

                }
                if (done) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Always starts a fresh list, so a null or empty cursor yields an empty list, which makes
     * init_phone_video_grid close the screen.
     */
    private void setMediaFolderData() {
        this.mediaFiles = new ArrayList();
        if (this.mediaCursor != null && this.count > 0) {
            // A new cursor sits before its first row, so moveToNext visits every row once.
            while (this.mediaCursor.moveToNext()) {
                MediaFile videoFile = new MediaFile();
                String path = this.mediaCursor.getString(this.mediaCursor.getColumnIndex("_data"));
                String fileName = this.mediaCursor.getString(this.mediaCursor.getColumnIndex("_display_name"));
                videoFile.setId(this.mediaCursor.getInt(this.mediaCursor.getColumnIndex("_id")));
                videoFile.setSize(this.mediaCursor.getLong(this.mediaCursor.getColumnIndex("_size")));
                videoFile.setDuration(this.mediaCursor.getInt(this.mediaCursor.getColumnIndex("duration")));
                videoFile.setFileName(fileName);
                videoFile.setPath(path);
                // Removes "/" plus the display name from the path:
                // "/storage/emulated/0/Movies/a.mp4" with name "a.mp4" gives
                // "/storage/emulated/0/Movies" and folder name "Movies".
                videoFile.setFolderPath(path.replace("/" + fileName, ""));
                videoFile.setFolderName(videoFile.getFolderPath().substring(videoFile.getFolderPath().lastIndexOf("/") + 1));
                this.mediaFiles.add(videoFile);
            }
        }
    }

    /**
     * Menu index 0 shows properties, 1 renames and 2 deletes; any other index only closes the
     * menu. The entry is fetched once, when the menu opens.
     */
    final void showCustomPopUpMenu(final View anchor, final int position) {
        final ListPopupWindow window = new FileDataHelper().createFileSelectionOptions(this, anchor);
        final MediaFile videoFile = (MediaFile) this.mediaFiles.get(position);
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                switch (index) {
                    case 0:
                        showProperties(anchor, videoFile, position);
                        break;
                    case 1:
                        // Without permission this only starts the system request; the user must
                        // pick the entry again after granting it.
                        if (isStoragePermissionGranted()) {
                            renameDialog(videoFile, position);
                            break;
                        }
                        break;
                    case 2:
                        if (isStoragePermissionGranted()) {
                            confirmDelete(videoFile, position).show();
                            break;
                        }
                        break;
                }
                window.dismiss();
            }

        });
        window.show();
    }


    /**
     * Builds, loads and shows a fresh interstitial as soon as it finishes loading, using the ad
     * unit id from resources.
     */
    public void InterstitialAdmob() {
        this.interstitialAd = new PublisherInterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        this.interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (AllVideoListActivityG.this.interstitialAd.isLoaded()) {
                    AllVideoListActivityG.this.interstitialAd.show();
                }
            }
        });
    }

    public void _onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * The banner stays hidden until an ad loads and reloads after one is closed; a failed load
     * leaves it hidden.
     */
    public void initiateNativeBannerAd() {
        final AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                adView.loadAd(new AdRequest.Builder().build());
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    /**
     * Below API 23, the permission comes with installation, so true is returned at once. Otherwise
     * a missing permission starts a request with code 1, and false is returned.
     * onRequestPermissionsResult does nothing beyond the default, so no pending action resumes.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return false;
    }

    /**
     * Request 100 is the player started from an item click.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the player launched with request 100 returns RESULT_OK, the task moves to the back
        // and no ad is shown. Every other return loads an interstitial.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            moveTaskToBack(true);
        } else {
            InterstitialAdmob();
        }
    }

    /**
     * Starts an interstitial load before closing. The ad is shown from the listener only once it
     * has loaded.
     */
    public void onBackPressed() {
        InterstitialAdmob();
        finish();
        super.onBackPressed();
    }

    /**
     * myToolbar is assigned inside setUpActionBar and videoList just after it, so both must come
     * before the calls that use them. Ads still start even if init_phone_video_grid has already
     * closed the screen for an empty list.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setUpActionBar();
        this.myToolbar.setTitle("All Videos");
        this.videoList = (ListView) findViewById(R.id.PhoneVideoList);
        init_phone_video_grid();
        initiateNativeBannerAd();
        InterstitialAdmob();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes the screen the same way as the back key, ad included.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onResume() {
        super.onResume();
    }

    public void setUpActionBar() {
        this.myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(this.myToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Width and height are read from the file itself; name, path, duration and size come from the
     * MediaFile built from the media store. An IOException is printed, and no dialog is created.
     */
    public void showProperties(View anchor, MediaFile videoFile, int position) {
        try {
            PropertiesModel properties = new PropertiesModel();
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            metaRetriver.setDataSource(videoFile.getPath());
            properties.setResolution(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + " x " + metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metaRetriver.release();
            properties.setFileName(videoFile.getFileName());
            properties.setLocation(videoFile.getPath());
            properties.setDuration(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));
            properties.setSize(FileDataHelper.getFileSize(videoFile.getSize()));
            new MediaFilePropertiesDialog(this, properties);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
