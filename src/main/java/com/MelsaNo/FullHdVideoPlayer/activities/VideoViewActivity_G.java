/*
 * Plays one video from a list of media files handed in through the launching intent, with
 * on-screen controls, touch gestures and a banner ad. onCreate reads the list and start index in
 * initComponents, wires every listener in setUpComponents, and then fires the play button, so the
 * listeners must exist before that click. Touch events go to two gesture detectors that call back
 * into onSwipe, onVerticalScroll and onHorizontalScroll; these seek the video or change brightness
 * and volume. get_video and loadVideo switch the player to the entry at currentItemIndex. onPause
 * and onResume keep the playback position across interruptions.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.MelsaNo.FullHdVideoPlayer.helperClasses.FileDataHelper;
import com.MelsaNo.FullHdVideoPlayer.services.FloatingViewService;
import com.MelsaNo.FullHdVideoPlayer.utils.AppPreferences;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.appindexing.Action;

import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity_G extends Activity implements GestureDetection.SimpleGestureListener {
	/**
	 * The player view; every seek, pause and start in this activity goes through it rather than
	 * through the mediaPlayer field.
	 */
	VideoView videoView;
	ImageButton playButton, switchToPortraitButton, switchToLandscapeButton;
	SeekBar videoSeekBar;
	MediaPlayer mediaPlayer;
	ImageView sizeScreenBackButton,lockedButton, lockButton, forwardButton, rewindButton, pauseButton,playImageButton, sizeScreenButton, hundredScreenSizeButton;
	AdView adView;
	AudioManager mAudioManager;
	int mMaxVolume;
	MediaFile currentMediaFile;
	TextView remainingDurationTv, brightnessText, volumeText, scrollPositionText, currentPositionText, screenSizesText;
	SeekBar rightPressSeekBar, leftPressSeekBar, brightbar, volumebar;
	List audioTrackNames,  audioTrackIndices;
	int selectedAudioTrack;
	private ContentResolver cResolver;
	PublisherInterstitialAd interstitialAd;
	LinearLayout lockLayout;
	/**
	 * Replaced in initComponents by the list from the "FOLDER_ITEMS" extra, so the empty list
	 * assigned here only exists before that call.
	 */
	ArrayList<MediaFile> mediaFiles = new ArrayList<>();
	View controlsContainer, musicControls, videoHeader;

	/**
	 * Index into mediaFiles of the playing item; get_video and loadVideo read it to pick the file.
	 */
	int currentItemIndex;
	/**
	 * Gates horizontal-scroll seeking in onHorizontalScroll; get_video turns it back on for each
	 * new file.
	 */
	boolean gesturesEnabled = true;
	private int currentPosition;
	Long lastVerticalScrollTime, lastHorizontalScrollTime;
	boolean controlsVisible, screenLocked, adLoaded = false;
	Bundle extras;
	Context context;
	private int brightness;
	Handler durationHandler = new Handler(), controllsVisibilityHandler = new Handler();
	/**
	 * -1 means no brightness is cached for the current gesture; onTouchEvent resets it to -1 on
	 * finger up so the next gesture reads the window value again.
	 */
	private float mCurBrightness = -1;
	/**
	 * Same -1 convention as mCurBrightness, but caching the stream volume at gesture start.
	 */
	private int mCurVolume = -1;
	/**
	 * Playback position saved by onPause; the -1 start value and 0 both make onResume skip the
	 * seek.
	 */
	private int stopPosition = -1;
	/**
	 * Whether the video was playing at the last onPause, so onResume only restarts playback that
	 * was running.
	 */
	private boolean isPlaying = false;
	/**
	 * Ensures loadVideo seeks to the stored resume position once per file; get_video clears it.
	 */
	boolean resumePositionApplied;
	public static int oneTimeOnly = 0;
	private Activity mContext;
	/**
	 * Request code of the overlay permission screen that the pop-up button opens.
	 */
	static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
	private ImageView open_pop_up_video;
	private TextView video_title;

	/**
	 * Posted 3000 ms after start and after each loadVideo to hide the on-screen controls.
	 */
	Runnable hideScreenControllsRunnable = new HideControlsRunnable(this);
	/**
	 * Debounced in onHorizontalScroll: each scroll step removes and reposts it, so it only runs
	 * 1000 ms after the last step.
	 */
	Runnable horizontalScrollRunnable = new HorizontalScrollEndRunnable(this);
	private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new PlayerGestureListener(this);
	private GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
	private GestureDetection gestureDetection = new GestureDetection(this);

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The MediaFile created next is replaced by initComponents, so the resume position set
		// afterwards belongs to the selected file.
		super.onCreate(savedInstanceState);
		currentMediaFile = new MediaFile();
		lastHorizontalScrollTime = lastVerticalScrollTime = System.currentTimeMillis();
		setContentView(R.layout.activity_video_view);
		Intent i = new Intent(VideoViewActivity_G.this, FloatingViewService.class);
		startService(i);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		initComponents();
		// Must follow initComponents, because only then is currentMediaFile the entry picked by
		// the intent.
		currentMediaFile.setResumePosition(AppPreferences.getResumePositionByPathFormated(this, currentMediaFile.getPath(), currentMediaFile.getDuration()));
		setUpComponents();
		// Runs after setUpComponents so that the click reaches the PlayButtonClickListener
		// registered there.
		playButton.performClick();

		initiateNativeBannerAd();
	}

	/**
	 * Binds views and sets their start visibility. It needs the "FOLDER_ITEMS" extra to be a
	 * non-null list and "ITEM_POSITION" (default 0) to be a valid index; otherwise mediaFiles.get
	 * throws.
	 */
	private void initComponents() {
		videoHeader = findViewById(R.id.video_header);
		video_title = findViewById(R.id.video_title);
		open_pop_up_video = findViewById(R.id.open_pop_up_video);
		context = this;
		mContext = this;
		extras = getIntent().getExtras();
		mediaFiles = (ArrayList<MediaFile>) getIntent().getSerializableExtra("FOLDER_ITEMS");
		currentItemIndex = getIntent().getIntExtra("ITEM_POSITION", 0);
		currentMediaFile = mediaFiles.get(currentItemIndex);
		scrollPositionText = (TextView) findViewById(R.id.scroll_position);
		currentPositionText = (TextView) findViewById(R.id.current_position);
		remainingDurationTv = (TextView)findViewById(R.id.left_time);
		remainingDurationTv.setText(FileDataHelper.getFileDurationFormated(currentMediaFile.getDuration()));

		videoView = (VideoView)findViewById(R.id.videoView);
		playButton = (ImageButton) findViewById(R.id.play_button);
		leftPressSeekBar = (SeekBar) findViewById(R.id.left_press);
		rightPressSeekBar = (SeekBar) findViewById(R.id.right_press);
		switchToPortraitButton = (ImageButton)findViewById(R.id.switch_to_portrait);
		switchToLandscapeButton = (ImageButton)findViewById(R.id.switch_to_landscape);
		volumeText = (TextView)findViewById(R.id.textvolume);
		brightnessText = (TextView)findViewById(R.id.textbrightness);
		pauseButton= findViewById(R.id.pause_btn);
		playImageButton=findViewById(R.id.play_btn);
		playImageButton.setVisibility(View.INVISIBLE);
		pauseButton.setVisibility(View.VISIBLE);
		controlsContainer = findViewById(R.id.music_controls);
		controlsContainer.setVisibility(View.GONE);
		forwardButton= (ImageView) findViewById(R.id.forward_btn);
		rewindButton= (ImageView) findViewById(R.id.rewind_btn);
		videoSeekBar= (SeekBar) findViewById(R.id.video_seekbar);
		lockButton=(ImageView) findViewById(R.id.lock);
		lockedButton=(ImageView) findViewById(R.id.locked);
		lockLayout= (LinearLayout) findViewById(R.id.laylock);
		musicControls=findViewById(R.id.music_controls);
		// Only sets the source; playback starts later through the play button path.
		videoView.setVideoPath(currentMediaFile.getPath());
		video_title.setText(currentMediaFile.getFileName());

		brightbar = (SeekBar) findViewById(R.id.brightness_seekbar);
		volumebar = (SeekBar) findViewById(R.id.volume_seekbar);
		cResolver =  getContentResolver();

		brightbar.setVisibility(View.GONE);

		volumebar.setVisibility(View.GONE);

		volumeText.setVisibility(View.GONE);

		brightnessText.setVisibility(View.GONE);


		switchToLandscapeButton.setVisibility(View.VISIBLE);
		switchToPortraitButton.setVisibility(View.GONE);


		lockButton.setVisibility(View.GONE);
		videoSeekBar.setVisibility(View.GONE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sizeScreenButton= (ImageView) findViewById(R.id.size_screen);
		sizeScreenBackButton= (ImageView) findViewById(R.id.size_screenback);
		screenSizesText=(TextView) findViewById(R.id.screen_sizes);

		sizeScreenButton.setVisibility(View.VISIBLE);
		screenSizesText.setVisibility(View.GONE);
		sizeScreenBackButton.setVisibility(View.GONE);
		hundredScreenSizeButton= (ImageView) findViewById(R.id.hundred_screensize);
		hundredScreenSizeButton.setVisibility(View.GONE);
	}

	/**
	 * Attaches a listener object to each control. The order matters: landscape is applied through
	 * performClick once its listener is set, and the prepared listener is attached last.
	 */
	private void setUpComponents() {
		open_pop_up_video.setOnClickListener(new PopUpClickListener(this));
		// Hides the controls 3000 ms after the screen opens, even before any touch.
		controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
		// lock screen
		lockedButton.setOnClickListener(new LockClickListener(this));
		// Change screen Aspect Ratio

		// fit to 100 % size
		hundredScreenSizeButton.setOnClickListener(new HundredPercentClickListener(this));
		// fit to screen
		sizeScreenBackButton.setOnClickListener(new FitToScreenClickListener(this));
		// crop
		sizeScreenButton.setOnClickListener(new CropClickListener(this));
		// UN-lock screen
		lockButton.setOnClickListener(new UnlockClickListener(this));

		// pause button
		pauseButton.setOnClickListener(new PauseButtonClickListener(this));
		//play button
		playImageButton.setOnClickListener(new PlayImageButtonClickListener(this));
		// forward Button
		forwardButton.setOnClickListener(new NextVideoClickListener(this));
		//rewind button
		rewindButton.setOnClickListener(new PreviousVideoClickListener(this));

		videoSeekBar.setOnSeekBarChangeListener(new VideoSeekBarChangeListener(this));

		videoView.setOnCompletionListener(new VideoCompletionListener(this));

		videoView.setKeepScreenOn(true);
		switchToPortraitButton.setOnClickListener(new SwitchToPortraitClickListener(this));
		switchToLandscapeButton.setOnClickListener(new SwitchToLandscapeClickListener(this));
		// Rotate video player
		switchToLandscapeButton.performClick();

		brightbar.setMax(100);
		rightPressSeekBar.setMax(100);
		// The volume bar spans 0 to the music stream's maximum and starts at its current level, so
		// bar progress and stream level use the same units.
		volumebar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumebar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumebar.setOnSeekBarChangeListener(new VolumeBarChangeListener(this));
		volumebar.setKeyProgressIncrement(1);

		brightbar.setKeyProgressIncrement(1);


		try {
			// If the setting can't be read, brightness keeps its default 0 and only a log entry is
			// made.
			brightness =  Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
		videoView.requestFocus();
		musicControls.setOnClickListener(new MusicControlsClickListener(this));
		playButton.setOnClickListener(new PlayButtonClickListener(this));

		// when VideoView ready in preparing phase
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}

	Runnable updateSeekBarTime = new UpdateSeekBarTimeRunnable(this);

	/**
	 * Shows the banner only when adLoaded is true and the view is currently GONE; calling it again
	 * has no further effect.
	 */
	final void showAd() {
		if (adLoaded) {
			if (adView.getVisibility() == View.GONE) {
				adView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Hides the banner whether or not an ad has loaded; loadVideo calls it when playback starts.
	 */
	final void hideAd() {
		if (adView.getVisibility() == View.VISIBLE) {
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * The volume gesture in changeVolume scales by mMaxVolume, so this must run before scrolling
	 * can change the bar.
	 */
	public void updateMaxVolume() {
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	@Override
	public void onStart(Boolean showBannerInd) {

	}

	@Override
	public void onStart() {
		super.onStart();
		Action.newAction("http://schema.org/ViewAction", "VideoViewActivity_G Page", Uri.parse("http://host/path"),
				Uri.parse("android-app://" + getPackageName() + "/http/host/path"));
	}

	@Override
	public void onStop() {
		super.onStop();
		Action.newAction("http://schema.org/ViewAction", "VideoViewActivity_G Page", Uri.parse("http://host/path"),
				Uri.parse("android-app://" + getPackageName() + "/http/host/path"));
	}

	/**
	 * Reads the default display's metrics, in pixels, for the current orientation.
	 */
	public static int getDeviceWidth(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	public static int getDeviceHeight(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}

	// 1 = up, 2 = down, 3 = left, 4 = right
	@Override
	public void onSwipe(int direction) {
		// Right and left swipes seek 1000 ms forward or back from the current position; up and
		// down only log.
		switch (direction) {
			case 4:
				Log.d("111-SWIPE_RIGHT-111", "111-SWIPE_RIGHT-111");

				currentPosition = videoView.getCurrentPosition() + 1000;
				videoView.seekTo(currentPosition);

				break;
			case 3:
				Log.d("111-SWIPE_LEFT-111", "111-SWIPE_LEFT-111");


				currentPosition = videoView.getCurrentPosition() - 1000;
				videoView.seekTo(currentPosition);

				break;
			case 2:
				Log.d("111-SWIPE_DOWN-111", "111-SWIPE_DOWN-111");
				break;
			case 1:
				Log.d("111-SWIPE_UP-111", "111-SWIPE_UP-111");


				break;

		}
	}

	/**
	 * Shows a dialog listing audio track names with one radio button each. It needs API 16 or
	 * higher and a non-empty audioTrackNames; otherwise it only shows a toast.
	 */
	public void enlistAudioTracks(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& audioTrackNames != null
				&& audioTrackNames.size() > 0)
		{
			Dialog myDialog = new Dialog(this);
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.setContentView(R.layout.audiotracks_dialog);
			// Pausing here records stopPosition and isPlaying the same way the lifecycle does, so
			// playback can be resumed later.
			onPause();
			RadioGroup radioGroup = myDialog.findViewById(R.id.radio_group);

			for (int i = 0; i < audioTrackNames.size(); i++) {
				RadioButton rb = new RadioButton(this); // dynamically creating RadioButton and adding to RadioGroup.
				rb.setText((CharSequence) audioTrackNames.get(i));
				rb.setTextColor(getResources().getColor(R.color.white));
				// audioTrackIndices is read at the same index as audioTrackNames, so it must hold
				// at least as many entries; the button whose index equals selectedAudioTrack
				// starts checked.
				if ((int) (audioTrackIndices.get(i)) == selectedAudioTrack) {
					rb.setChecked(true);
					rb.setButtonDrawable(R.drawable.ic_radio_button_checked);
				} else {
					rb.setButtonDrawable(R.drawable.ic_radio_button_unchecked);
				}
				radioGroup.addView(rb);
			}
			radioGroup.setOnCheckedChangeListener(new AudioTrackCheckedListener(this, radioGroup, myDialog));
			myDialog.setOnDismissListener(new AudioTrackDialogDismissListener(this));
			myDialog.show();
		} else
			Toast.makeText(this, "No Audio track found", Toast.LENGTH_SHORT).show();
	}

	public void backArrowListener(View view) {
		onBackPressed();

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Playback is stopped explicitly before finish so audio doesn't continue while the
		// activity closes.
		if(videoView != null && videoView.isPlaying()){
			videoView.stopPlayback();
		}
		finish();
	}

	/**
	 * Loads a banner into the adView from the layout; the listener is attached after loadAd is
	 * called.
	 */
	public void initiateNativeBannerAd() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new BannerAdListener(this));
	}
	/**
	 * Builds and starts loading an interstitial whose unit id comes from resources; nothing in
	 * this class shows it.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only finger-up is handled here; every event, including finger-up, is still passed to
		// both detectors below.
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// hide volume & brightness info
				mCurVolume = -1;
				mCurBrightness = -1;
				// Each indicator is hidden 3000 ms after the finger lifts.
				volumebar.postDelayed(new HideVolumeBarRunnable(this), 3000);
				volumeText.postDelayed(new HideVolumeTextRunnable(this), 3000);
				brightbar.postDelayed(new HideBrightnessBarRunnable(this), 3000);
				brightnessText.postDelayed(new HideBrightnessTextRunnable(this), 3000);
		}
		gestureDetector.onTouchEvent(event);
		gestureDetection.onTouchEvent(event);
		// Returning true consumes every touch that reaches the activity.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 2084 is the code used when the pop-up button asks for overlay permission. If the user
		// granted it on API 23 or later, the button is clicked again to open the pop-up; otherwise
		// a toast appears.
		if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
			//Check if the permission is granted or not.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
				//If permission granted start popup window
				open_pop_up_video.performClick();
			} else { //Permission is not available
				Toast.makeText(this,
						"Draw over other app permission not available. Closing the application",Toast.LENGTH_SHORT).show();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Adds distanceY to the window brightness cached at gesture start, not to the value last
	 * applied, so distanceY acts as the gesture's total offset. The result is clamped to 0.01..1
	 * and shown as 0..100. Example: cached 0.5 and a distanceY of 0.2 give 0.7, so the bar shows
	 * 70.
	 */
	private void changeBrightness(float distanceY) {
		// A window with no brightness override reports -1, which the next line lifts to 0.01.
		if (mCurBrightness == -1) mCurBrightness = getWindow().getAttributes().screenBrightness;
		if(mCurBrightness <= 0.01) mCurBrightness = 0.01f;
		brightbar.setVisibility(View.VISIBLE);
		brightnessText.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Setting up brightness
		attributes.screenBrightness = mCurBrightness + distanceY;
		if (attributes.screenBrightness >= 1f) {
			attributes.screenBrightness = 1f;
		}
		else if (attributes.screenBrightness <= 0.01f)
			attributes.screenBrightness = 0.01f;
		getWindow().setAttributes(attributes);
		float brightness = attributes.screenBrightness * 100;
		brightbar.setProgress((int) brightness);
		brightnessText.setText(("Brightness: " + String.valueOf((int) brightness)));

	}

	/**
	 * Adds distanceY times mMaxVolume, truncated, to the volume cached at gesture start, and
	 * clamps the result to 0..mMaxVolume. Example: cached 5, mMaxVolume 15 and a distanceY of 0.2
	 * give 5 + 3 = 8.
	 */
	private void changeVolume(float distanceY) {
		volumebar.setVisibility(View.VISIBLE);
		volumeText.setVisibility(View.VISIBLE);
		// Cache current volume
		if (mCurVolume == -1) {
			mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(mCurVolume < 0.01) mCurVolume = 0;
		}
		// Calculate and apply new volume changes
		int newVolume = mCurVolume + (int) (distanceY * mMaxVolume);
		// Keep new volume level within min and max bounds
		if (newVolume > mMaxVolume) newVolume = mMaxVolume;
		// setProgress notifies the VolumeBarChangeListener registered in setUpComponents, with
		// fromUser false.
		if (newVolume < 0.01f) newVolume = 0;

		// Change system volume
		volumebar.setProgress(newVolume);

	}

	// side 1 = left half of the screen (brightness), otherwise volume
	public void onVerticalScroll(float distanceY, int side) {
		// The distance is doubled before use, so a scroll of 0.1 changes brightness by 0.2.
		if (side == 1) {
			changeBrightness(2*distanceY);
		} else {
			changeVolume(2*distanceY);
		}
	}

	/**
	 * Each call seeks 700 ms in the given direction, but only while gesturesEnabled is set and the
	 * view reports it can seek that way. The controls are made visible on the first step.
	 */
	public void onHorizontalScroll(boolean dirRight) {
		int scrollDelay = 1000;
		if(((dirRight && videoView.canSeekForward()) || (!dirRight && videoView.canSeekBackward())) && gesturesEnabled) {
			if(musicControls.getVisibility() == View.GONE) {
				musicControls.setVisibility(View.VISIBLE);
			}
			// Removing the pending runnable before reposting it keeps a single hide-and-unmute
			// from running mid-scroll.
			videoView.removeCallbacks(horizontalScrollRunnable);
			if(scrollPositionText.getVisibility() == View.GONE) {
				// Audio stays muted while seeking: muted once when the position text shows, as
				// horizontalScrollRunnable unmutes once when it hides the text, 1000 ms after the
				// last step.
				mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC , true);
				scrollPositionText.setVisibility(View.VISIBLE);
			}
			videoView.postDelayed(horizontalScrollRunnable, scrollDelay);
			if(dirRight) {
				Log.i("ViewGestureListener","Forwarding");

				currentPosition = videoView.getCurrentPosition() + 700;
				videoView.seekTo(currentPosition);
			} else {
				Log.i("ViewGestureListener","Rewinding");
				currentPosition = videoView.getCurrentPosition() - 700;
				videoView.seekTo(currentPosition);
			}
		}
	}

	@Override
	public void onPause() {
		Log.d("VideoView", "onPause called");
		super.onPause();
		// Position is taken before pausing; the playing state is recorded separately so onResume
		// can tell a paused video from a playing one.
		stopPosition = videoView.getCurrentPosition();
		if (videoView.isPlaying()) {
			isPlaying = true;
			videoView.pause();
		} else {
			isPlaying = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("VideoView", "onResume called");
		// A saved position of 0 or less skips both the seek and the restart.
		if (stopPosition > 0) {
			videoView.seekTo(stopPosition);
			if (isPlaying) {
				videoView.start();
			}
		}
	}

	/**
	 * Switches the player to mediaFiles[curentIndex] without starting it. It resets the time
	 * texts, reloads the file's resume position and clears resumePositionApplied so loadVideo
	 * applies that position once.
	 */
	private void get_video(int curentIndex){
		currentMediaFile = mediaFiles.get(curentIndex);
		volumebar.setEnabled(false);
		brightbar.setEnabled(false);
		gesturesEnabled = true;
		videoView.stopPlayback();
		videoView.setVideoPath(currentMediaFile.getPath());
		currentMediaFile.setResumePosition(AppPreferences.getResumePositionByPathFormated(this, currentMediaFile.getPath(), currentMediaFile.getDuration()));
		video_title.setText(currentMediaFile.getFileName());
		// Seeks 100 ms into the new file, before any resume seek loadVideo may make.
		videoView.seekTo(100);

		currentPositionText.setText("00:00");
		remainingDurationTv.setText(FileDataHelper.getFileDurationFormated(currentMediaFile.getDuration()));
		scrollPositionText.setText(FileDataHelper.getFileDurationFormated(currentMediaFile.getDuration()));
		resumePositionApplied = false;
	}

	/**
	 * Loads the item at currentItemIndex through get_video, then starts it. The seek bar's maximum
	 * is set from the file's duration, and its progress is refreshed by updateSeekBarTime, first
	 * posted 100 ms later.
	 */
	public void loadVideo(){
		videoView.stopPlayback();
		get_video(currentItemIndex);
		videoSeekBar.setMax(currentMediaFile.getDuration());
		playButton.setVisibility(View.GONE);
		playImageButton.setVisibility(View.INVISIBLE);
		pauseButton.setVisibility(View.VISIBLE);
		videoSeekBar.setVisibility(View.VISIBLE);
		videoView.setZOrderOnTop(false);
		hideAd();
		// The resume seek happens only if the stored position is positive and hasn't been used yet
		// for this file.
		if (currentMediaFile.getResumePosition() > 0 && !resumePositionApplied) {
			videoView.seekTo(currentMediaFile.getResumePosition());
			resumePositionApplied = true;
		}
		videoView.start();
		videoSeekBar.setProgress(videoView.getCurrentPosition());
		durationHandler.postDelayed(updateSeekBarTime, 100);

		controlsContainer.setVisibility(View.VISIBLE);
		// As at startup, the controls shown here are hidden again after 3000 ms.
		controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
	}



}
