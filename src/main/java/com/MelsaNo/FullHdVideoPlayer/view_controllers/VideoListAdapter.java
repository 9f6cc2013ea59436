/*
 * Binds each MediaFile of the list to one row of the given layout. That layout must contain the
 * video_name and video_duration text views.
 */
package com.MelsaNo.FullHdVideoPlayer.view_controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.MelsaNo.FullHdVideoPlayer.helperClasses.FileDataHelper;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

import java.util.ArrayList;

/**
 * One row a video: its name and formatted duration.
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {
    /**
     * Row layout id, inflated for each row that has no recycled view.
     */
    private final int layout;

    public VideoListAdapter(Context context, int layout, ArrayList mediaFiles) {
        super(context, layout, mediaFiles);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one. Inflating with attachToRoot false
        // lets the parent's layout params apply without adding the view twice.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // Duration is in milliseconds, so 65000 shows as 01:05.
        MediaFile videoFile = getItem(position);
        ((TextView) row.findViewById(R.id.video_name)).setText(videoFile.getFileName());
        ((TextView) row.findViewById(R.id.video_duration)).setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));
        return row;
    }
}
