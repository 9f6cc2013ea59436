/*
 * Drives the video player activity under Robolectric, from a row tapped in the list screen through
 * playback, gestures, locking, aspect and orientation buttons, audio track choice, completion, the
 * floating-window service and closing. Each test builds its Intent with tap() and launches the
 * activity with open(), which keeps the activity and its VideoView in fields and fixes the
 * shadow's duration at 65000 ms. It then acts through click(), drag() and tapScreen() and advances
 * the main looper with idle(), so delayed hiding and position updates run. Resume positions are
 * kept through AppPreferences, keyed by file path, and read back to check what the player saved.
 * Layout tests measure the control rows on phone-sized screens in both orientations.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.MelsaNo.FullHdVideoPlayer.VideoStore;
import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.MelsaNo.FullHdVideoPlayer.services.FloatingViewService;
import com.MelsaNo.FullHdVideoPlayer.utils.AppPreferences;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivity_GTest {
    /**
     * Each test gets a fresh folder, and the served videos are named inside it, so path() gives
     * the exact path the player should load.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); a second open() replaces both fields with the new activity and its view.
     */
    VideoViewActivity_G player;
    VideoView videoView;

    /** Serves two videos, taps row position in the list and starts the player with that Intent. */
    Intent tap(int position) throws Exception {
        // Row 0 is first.mp4 and row 1 is second.mp4, as the path checks in the tests below
        // confirm.
        VideoStore.serve(folder.getRoot(), "first.mp4", "second.mp4");
        AllVideoListActivityG list = AllVideoListActivityGTest.launch();
        ListView rows = AllVideoListActivityGTest.list(list);
        rows.performItemClick(rows.getChildAt(position), position, position);
        // The started Intent is returned, not launched, so a test can add extras such as
        // START_FROM or store a resume position before open().
        return shadowOf(list).getNextStartedActivity();
    }

    void open(Intent intent) {
        // setup() takes the activity through creation and resume and makes it visible, so its
        // views exist and are laid out before the lookup.
        player = Robolectric.buildActivity(VideoViewActivity_G.class, intent).setup().get();
        videoView = player.findViewById(R.id.videoView);
        // The device's media engine: the length it reads from the file.
        shadowOf(videoView).setDuration(65000);
        // Runs main-looper tasks that are already due, so work the activity queued while starting
        // is done before the test checks anything.
        idle(0);
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything due by then; with 0 it
        // only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return player.findViewById(id).getVisibility();
    }

    void click(int id) {
        player.findViewById(id).performClick();
    }

    /** A finger put down at (x, y) and moved through the given points, then lifted. */
    void drag(float x, float y, float... points) {
        // Every event shares this down time, and each MOVE is stamped 10 ms per coordinate further
        // on. With two points the moves land at +20 and +40 ms and the lift at +60 ms. With no
        // points the finger goes down and up in place at +20 ms, which is a tap.
        long down = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < points.length; i += 2) {
            x = points[i];
            y = points[i + 1];
            player.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * (i + 2), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift reuses the last point reached, or the start point when no points were given.
        player.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * (points.length + 2), MotionEvent.ACTION_UP, x, y, 0));
    }

    void tapScreen() {
        drag(100, 200);
        // Gives the activity 400 ms of looper time for delayed tap handling before the caller
        // checks visibility.
        idle(400);
    }

    static MediaPlayer.TrackInfo track(int type, String language) {
        MediaFormat format = new MediaFormat();
        // A null language leaves the key unset, as on the video track below.
        if (language != null) {
            format.setString(MediaFormat.KEY_LANGUAGE, language);
        }
        // TrackInfo has no public constructor, so reflection builds it from a track type and a
        // format.
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
    }

    @Test
    public void openPlaysTheTappedItemInLandscapeFromItsResumePositionAndKeepsStoringIt() throws Exception {
        // tap(1) picks second.mp4, and its 30000 ms resume point is stored before the player
        // opens, so playback starts there.
        Intent intent = tap(1);
        MediaFile stored = new MediaFile();
        stored.setPath(path("second.mp4"));
        stored.setResumePosition(30000);
        AppPreferences.setResumePositionByPath(context, stored);
        open(intent);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(path("second.mp4"), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
        assertEquals(30000, videoView.getCurrentPosition());
        assertEquals("second.mp4", text(R.id.video_title));
        assertEquals("02:10", text(R.id.left_time));
        videoView.seekTo(45000);
        idle(200);
        // The lookup returns a stored position only when it is below the length passed in. 45000
        // is below 130000, which is the 02:10 the left_time label shows, so the seek's position
        // comes back once 200 ms of looper time have passed.
        assertEquals(45000, AppPreferences.getResumePositionByPathFormated(context, path("second.mp4"), 130000));
        assertEquals("00:45", text(R.id.current_position));
    }

    @Test
    public void openSeeksToStartFromBeforeTheResumePosition() throws Exception {
        Intent intent = tap(0);
        MediaFile stored = new MediaFile();
        stored.setPath(path("first.mp4"));
        stored.setResumePosition(30000);
        AppPreferences.setResumePositionByPath(context, stored);
        // With both set, the player is expected at 12000 from the extra, not at the stored 30000.
        intent.putExtra("START_FROM", 12000);
        open(intent);
        assertEquals(12000, videoView.getCurrentPosition());
    }

    @Test
    public void pausePlayNextPreviousSeekBarAndTaps() throws Exception {
        open(tap(1));
        click(R.id.pause_btn);
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.play_btn));
        click(R.id.play_btn);
        assertTrue(videoView.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.pause_btn));

        // Forward from second.mp4 moves to first.mp4 and rewind moves back, so next and previous
        // wrap around the two-item list.
        click(R.id.forward_btn);
        assertEquals(path("first.mp4"), shadowOf(videoView).getVideoPath());
        assertEquals("first.mp4", text(R.id.video_title));
        click(R.id.rewind_btn);
        assertEquals(path("second.mp4"), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());

        // After 3100 ms untouched the bottom controls are hidden. A tap brings them and the header
        // back, and a second tap hides both.
        idle(3100);
        assertEquals(View.GONE, visibility(R.id.music_controls));
        tapScreen();
        assertEquals(View.VISIBLE, visibility(R.id.music_controls));
        assertEquals(View.VISIBLE, visibility(R.id.video_header));
        SeekBar seekBar = player.findViewById(R.id.video_seekbar);
        float x = seekBar.getWidth() / 2f;
        // A press and lift at the bar's middle moves the progress, and the video is expected at
        // exactly that progress, so bar units and positions are both milliseconds.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        assertTrue(seekBar.getProgress() > 0);
        assertEquals(seekBar.getProgress(), videoView.getCurrentPosition());
        tapScreen();
        assertEquals(View.GONE, visibility(R.id.music_controls));
        assertEquals(View.GONE, visibility(R.id.video_header));
    }

    @Test
    public void dragsSeekAndSetBrightnessAndVolume() throws Exception {
        open(tap(0));
        // Seeking both ways is allowed once the device has prepared the file.
        ReflectionHelpers.setField(videoView, "mCanSeekForward", true);
        ReflectionHelpers.setField(videoView, "mCanSeekBack", true);
        videoView.seekTo(10000);
        // The real manager is kept for the volume steps further down.
        AudioManager audio = player.mAudioManager;
        final int[] mutes = {0};
        // Replaced with a manager that counts mute requests, +1 to mute and -1 to unmute, instead
        // of touching the stream.
        player.mAudioManager = new AudioManager(context) {
            @Override
            public void setStreamMute(int stream, boolean state) {
                mutes[0] += state ? 1 : -1;
            }
        };
        // A drag of one kind is ignored for a second after the other, on the wall clock.
        Thread.sleep(1100);
        // A 50 px rightward drag seeks from 10000 to 11400, mutes once while seeking and shows the
        // scroll position label.
        drag(100, 200, 125, 200, 150, 200);
        assertEquals(11400, videoView.getCurrentPosition());
        assertEquals(1, mutes[0]);
        assertEquals(View.VISIBLE, visibility(R.id.scroll_position));

        Thread.sleep(1100);
        // After a second of wall clock and a second of looper time the seek has ended, so the
        // label is hidden and the mute is undone.
        idle(1000);
        // Where the platform counts mute requests, each needs its own unmute.
        assertEquals(0, mutes[0]);
        // The real manager returns, so the volume drag below changes the stream the test reads
        // back.
        player.mAudioManager = audio;
        assertEquals(View.GONE, visibility(R.id.scroll_position));
        // An upward drag at x 100 changes brightness, while the same drag at x 250 changes volume,
        // so the drag's horizontal position picks the control.
        drag(100, 300, 100, 200);
        assertEquals(View.VISIBLE, visibility(R.id.brightness_seekbar));
        // 100 px up on a 470 px screen, doubled, from the lowest brightness.
        assertEquals(0.01f + 200f / 470, player.getWindow().getAttributes().screenBrightness, 0.001f);
        // 0.01 + 200/470 is about 0.4355, and the label shows 43.
        assertEquals("Brightness: 43", text(R.id.textbrightness));

        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        drag(250, 300, 250, 200);
        assertEquals(View.VISIBLE, visibility(R.id.volume_seekbar));
        // Volume rises by the same 200/470 share of the maximum, with the fraction dropped and the
        // result capped at the maximum.
        assertEquals(Math.min(max, volume + (int) (200f / 470 * max)), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Both bars hide once 3100 ms pass without a drag.
        idle(3100);
        assertEquals(View.GONE, visibility(R.id.volume_seekbar));
        assertEquals(View.GONE, visibility(R.id.brightness_seekbar));
    }

    @Test
    public void swipesSeekBySecond() throws Exception {
        open(tap(0));
        // A 200 px swipe right through points 100 px apart seeks forward exactly 1000 ms, and the
        // same swipe back returns to 10000.
        videoView.seekTo(10000);
        drag(50, 200, 150, 200, 250, 200);
        assertEquals(11000, videoView.getCurrentPosition());
        drag(250, 200, 150, 200, 50, 200);
        assertEquals(10000, videoView.getCurrentPosition());
    }

    @Test
    public void lockHidesAndDisablesTheControlsUntilUnlocked() throws Exception {
        open(tap(0));
        // Locking hides both control bars, shows only the lock button and disables the seek bar
        // and forward button, so a tap no longer brings the controls back.
        click(R.id.locked);
        assertEquals(View.GONE, visibility(R.id.music_controls));
        assertEquals(View.GONE, visibility(R.id.video_header));
        assertEquals(View.VISIBLE, visibility(R.id.lock));
        assertFalse(player.findViewById(R.id.video_seekbar).isEnabled());
        assertFalse(player.findViewById(R.id.forward_btn).isEnabled());
        tapScreen();
        assertEquals(View.GONE, visibility(R.id.music_controls));

        // Unlocking restores both bars, hides the lock button and re-enables the seek bar.
        click(R.id.lock);
        assertEquals(View.VISIBLE, visibility(R.id.music_controls));
        assertEquals(View.VISIBLE, visibility(R.id.video_header));
        assertEquals(View.GONE, visibility(R.id.lock));
        assertTrue(player.findViewById(R.id.video_seekbar).isEnabled());
    }

    @Test
    public void aspectCyclesCropFitHundredAndOrientationToggles() throws Exception {
        open(tap(0));
        // Sizes are given in dp, so the expected pixels are scaled by density and truncated to
        // int.
        float density = player.getResources().getDisplayMetrics().density;
        // The aspect buttons step through CROP at 400 by 300 dp, FIT TO SCREEN at the full display
        // width, then 100% at 1000 dp wide. After 100% the first button shows again, and the label
        // hides after 2 seconds.
        click(R.id.size_screen);
        assertEquals("CROP", text(R.id.screen_sizes));
        assertEquals((int) (400 * density), videoView.getLayoutParams().width);
        assertEquals((int) (300 * density), videoView.getLayoutParams().height);
        click(R.id.size_screenback);
        assertEquals("FIT TO SCREEN", text(R.id.screen_sizes));
        assertEquals(player.getResources().getDisplayMetrics().widthPixels, videoView.getLayoutParams().width);
        click(R.id.hundred_screensize);
        assertEquals("100%", text(R.id.screen_sizes));
        assertEquals((int) (1000 * density), videoView.getLayoutParams().width);
        assertEquals(View.VISIBLE, visibility(R.id.size_screen));
        idle(2100);
        assertEquals(View.GONE, visibility(R.id.screen_sizes));

        click(R.id.switch_to_portrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        click(R.id.switch_to_landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void audioTracksAreListedAndTheChoiceIsSelected() throws Exception {
        open(tap(0));
        final int[] selected = {-1};
        // This MediaPlayer is handed straight to the prepared listener; it reports one video and
        // two audio tracks and records which index is selected.
        MediaPlayer media = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return new TrackInfo[]{track(TrackInfo.MEDIA_TRACK_TYPE_VIDEO, null),
                        track(TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "en"), track(TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "und")};
            }

            @Override
            public void selectTrack(int index) {
                selected[0] = index;
            }
        };
        // Calling the prepared listener by hand plays the part of the device finishing
        // preparation, after which the audio button appears.
        shadowOf(videoView).getOnPreparedListener().onPrepared(media);
        assertEquals(View.VISIBLE, visibility(R.id.ic_audio_tracks));
        videoView.seekTo(5000);
        click(R.id.ic_audio_tracks);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        // Only the two audio tracks get rows: "en" shows as English and "und" as Audio track #1.
        // The first row is checked, and playback pauses while the dialog is open.
        assertEquals(2, group.getChildCount());
        assertEquals("English", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals("Audio track #1", ((RadioButton) group.getChildAt(1)).getText().toString());
        assertFalse(videoView.isPlaying());
        // Choosing the second row selects index 2, the track's place in the full list that
        // includes the video track. It also closes the dialog and resumes playback.
        group.getChildAt(1).performClick();
        idle(0);
        assertEquals(2, selected[0]);
        assertFalse(dialog.isShowing());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void noAudioTrackShowsAToast() throws Exception {
        open(tap(0));
        // With only a video track there is nothing to list, so a toast appears and no dialog
        // opens.
        MediaPlayer media = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return new TrackInfo[]{track(TrackInfo.MEDIA_TRACK_TYPE_VIDEO, null)};
            }
        };
        shadowOf(videoView).getOnPreparedListener().onPrepared(media);
        click(R.id.ic_audio_tracks);
        assertEquals("No Audio track found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void completionStoresTheEndAndPlaysTheNextUntilTheLast() throws Exception {
        open(tap(0));
        ShadowVideoView shadow = shadowOf(videoView);
        // Completion passes null for the MediaPlayer, and the player stores the full 65000 ms as
        // the resume point. It is read here with a bound of 65001, since a stored value equal to
        // the bound reads as 0.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(65000, AppPreferences.getResumePositionByPathFormated(context, path("first.mp4"), 65001));
        assertEquals(path("second.mp4"), shadow.getVideoPath());
        assertTrue(videoView.isPlaying());

        // Completion of the last item does not wrap: the same file stays loaded, the play buttons
        // show and pause is hidden.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(path("second.mp4"), shadow.getVideoPath());
        assertEquals(View.VISIBLE, visibility(R.id.play_button));
        assertEquals(View.VISIBLE, visibility(R.id.play_btn));
        assertEquals(View.GONE, visibility(R.id.pause_btn));
    }

    @Test
    public void popUpAsksForOverlayPermissionThenPlaysInAFloatingWindow() throws Exception {
        open(tap(1));
        videoView.seekTo(20000);
        // Without overlay permission the button asks for it with request code 2084 and keeps the
        // activity open.
        click(R.id.open_pop_up_video);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(2084, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertFalse(player.isFinishing());

        // Granting the permission and returning RESULT_OK finishes the activity and starts the
        // floating service with the position reached, 20000.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(player).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(player.isFinishing());
        Intent started = null;
        // Drains every service started so far and keeps the last one started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(FloatingViewService.class.getName(), started.getComponent().getClassName());
        assertEquals(20000, started.getIntExtra("START_FROM", -1));

        // The service adds a window holding its own VideoView, which resumes the same file at
        // 20000. Its close button removes the window and stops the service.
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class, started).create().startCommand(0, 1);
        View window = floatingWindow();
        VideoView floating = window.findViewById(R.id.floating_video);
        assertEquals(path("second.mp4"), shadowOf(floating).getVideoPath());
        assertEquals(20000, floating.getCurrentPosition());
        assertTrue(floating.isPlaying());
        window.findViewById(R.id.close_floating).performClick();
        assertNull(floatingWindow());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // A fresh service shows the window again. Its full-screen button removes the window and
        // starts the player with the floating view's position, and the reopened activity plays
        // from there.
        service = Robolectric.buildService(FloatingViewService.class, started).create().startCommand(0, 1);
        window = floatingWindow();
        ((VideoView) window.findViewById(R.id.floating_video)).seekTo(25000);
        window.findViewById(R.id.open_full_screen).performClick();
        assertNull(floatingWindow());
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity_G.class.getName(), reopen.getComponent().getClassName());
        assertEquals(25000, reopen.getIntExtra("START_FROM", -1));
        open(reopen);
        assertEquals(path("second.mp4"), shadowOf(videoView).getVideoPath());
        assertEquals(25000, videoView.getCurrentPosition());
    }

    @Test
    public void playerStartStopsAFloatingWindow() throws Exception {
        Intent intent = tap(0);
        intent.setClass(context, FloatingViewService.class);
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class, intent).create().startCommand(0, 1);
        assertNotNull(floatingWindow());
        // Starting it again with an Intent that has no extras removes the window and stops the
        // service.
        service.withIntent(new Intent(context, FloatingViewService.class)).startCommand(0, 2);
        assertNull(floatingWindow());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    View floatingWindow() {
        // Robolectric's window manager keeps every view added to it. The floating window is the
        // one that contains floating_video, and null means none is shown.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.floating_video) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void backArrowAndBackKeyStopAndClose() throws Exception {
        Intent intent = tap(0);
        open(intent);
        ((ViewGroup) player.findViewById(R.id.video_header)).getChildAt(0).performClick();
        assertTrue(player.isFinishing());
        assertFalse(videoView.isPlaying());

        open(intent);
        // A full back key press, down then up, is expected to stop playback and finish the
        // activity just like the arrow.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void resumePositionIsOfferedOnlyBeforeTheEnd() {
        // Nothing stored reads as 0, and 59999, below the length 60000, is returned. Another path
        // reads 0, and a stored 60000, equal to the length, reads as 0.
        MediaFile file = new MediaFile();
        file.setPath("/videos/a.mp4");
        assertEquals(0, AppPreferences.getResumePositionByPathFormated(context, "/videos/a.mp4", 60000));
        file.setResumePosition(59999);
        AppPreferences.setResumePositionByPath(context, file);
        assertEquals(59999, AppPreferences.getResumePositionByPathFormated(context, "/videos/a.mp4", 60000));
        assertEquals(0, AppPreferences.getResumePositionByPathFormated(context, "/videos/b.mp4", 60000));
        file.setResumePosition(60000);
        AppPreferences.setResumePositionByPath(context, file);
        assertEquals(0, AppPreferences.getResumePositionByPathFormated(context, "/videos/a.mp4", 60000));
    }

    @Test
    public void swipeDirectionCodes() {
        final List<Integer> codes = new ArrayList<>();
        GestureDetection detection = new GestureDetection(new GestureDetection.SimpleGestureListener() {
            public void onSwipe(int direction) {
                codes.add(direction);
            }

            public void onStart(Boolean showBannerInd) {
            }
        });
        // Each row is start x, start y, end x, end y: up, down, left, right, then a 40 px move to
        // the right.
        float[][] moves = {{150, 250, 150, 50}, {150, 50, 150, 250}, {250, 150, 50, 150}, {50, 150, 250, 150}, {150, 150, 190, 150}};
        for (float[] move : moves) {
            detection.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, move[0], move[1], 0));
            detection.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (move[0] + move[2]) / 2, (move[1] + move[3]) / 2, 0));
            detection.onTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, move[2], move[3], 0));
        }
        // Up gives 1, down 2, left 3 and right 4, and the short move gives no code.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4), codes);
    }

    /** Each shown picture control of row lies inside root's width, clear of the one before, with its picture's full size. */
    static void assertFullSizeInside(View root, ViewGroup row) {
        // These are the bounds of the previous shown control; starting at 0..0, the first control
        // passes the overlap check wherever it lies.
        int left0 = 0, right0 = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (!(child instanceof ImageView) || child.getVisibility() == View.GONE) {
                continue;
            }
            ImageView control = (ImageView) child;
            int left = 0;
            // Sums each view's left edge up to root, giving the control's x in root coordinates.
            for (View v = control; v != root; v = (View) v.getParent()) {
                left += v.getLeft();
            }
            int right = left + control.getWidth();
            String name = "child " + i + " at " + left + ".." + right;
            // The control must be at least as wide as its picture plus its side padding.
            assertTrue(name, control.getWidth() >= control.getDrawable().getIntrinsicWidth() + control.getPaddingLeft() + control.getPaddingRight());
            // The overlap test against the previous control accepts either side, so rows laid out
            // right to left also pass.
            assertTrue(name, left >= 0 && right <= root.getWidth() && (left >= right0 || right <= left0));
            left0 = left;
            right0 = right;
        }
    }

    /** With the audio button shown, the header and the bottom row fit the screen while the aspect button steps through its three states. */
    void assertControlsFitInEveryAspect() {
        // Forced visible so the row is measured with the audio button taking its space.
        player.findViewById(R.id.ic_audio_tracks).setVisibility(View.VISIBLE);
        View root = videoView.getRootView();
        for (int aspect : new int[]{R.id.size_screen, R.id.size_screenback, R.id.hundred_screensize}) {
            // Runs the layout pass the previous click requested before measuring; each round
            // checks the layout, then presses that round's aspect button.
            idle(0);
            assertFullSizeInside(root, (ViewGroup) player.findViewById(R.id.laylock));
            assertFullSizeInside(root, (ViewGroup) player.findViewById(R.id.video_header));
            // The title keeps at least a third of the screen width.
            assertTrue(player.findViewById(R.id.video_title).getWidth() >= root.getWidth() / 3);
            click(aspect);
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void controlsFitALandscapePhone() throws Exception {
        open(tap(0));
        assertControlsFitInEveryAspect();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void controlsFitAPortraitPhoneAndTheFloatingButtonsFitTheirVideo() throws Exception {
        Intent intent = tap(0);
        open(intent);
        // Switches to portrait before the checks, matching the portrait qualifier.
        click(R.id.switch_to_portrait);
        assertControlsFitInEveryAspect();

        intent.setClass(context, FloatingViewService.class);
        Robolectric.buildService(FloatingViewService.class, intent).create().startCommand(0, 1);
        View window = floatingWindow();
        idle(0);
        // The floating window for the same file must be exactly as wide as its video, and its
        // buttons must fit inside it.
        assertEquals(window.findViewById(R.id.floating_video).getWidth(), window.getWidth());
        assertFullSizeInside(window, (ViewGroup) window);
    }
}
