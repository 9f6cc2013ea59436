/*
 * Holds one custom permission name as a string constant for code that must refer to it.
 */
package com.MelsaNo.FullHdVideoPlayer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.permission.C2D_MESSAGE";
    }
}
