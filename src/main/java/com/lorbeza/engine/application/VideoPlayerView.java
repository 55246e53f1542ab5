/*
 * Plays a video, either an app asset or a file path, on a SurfaceView, scaled by one of three
 * modes. The player opens only when both an asset name and a surface exist, and these can arrive
 * in either order, so setAssetName and surfaceCreated both call openVideo. Preparation is
 * asynchronous. m_currentState tracks the state the MediaPlayer has actually reached, while
 * m_targetState records what callers asked for, so a start() issued too early is remembered.
 * onPrepared, onMeasure and surfaceChanged later honor it once the measured size matches the
 * surface. Destroying the surface releases the player.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileInputStream;
import java.io.IOException;

public class VideoPlayerView extends SurfaceView implements
	SurfaceHolder.Callback,
	MediaPlayer.OnVideoSizeChangedListener,
	MediaPlayer.OnErrorListener,
	MediaPlayer.OnPreparedListener,
	MediaPlayer.OnCompletionListener
{
	// Constantes
	private static final int VIDEO_SCALING_STRETCH	= 0;
	private static final int VIDEO_SCALING_FILL		= 1;
	private static final int VIDEO_SCALING_FIT		= 2;

	// States
	private final static int STATE_ERROR				= -1;
	private final static int STATE_IDLE					= 0;
	private final static int STATE_PREPARING			= 1;
	private final static int STATE_PREPARED				= 2;
	private final static int STATE_PLAYING				= 3;
	private final static int STATE_PAUSED				= 4;
	private final static int STATE_PLAYBACK_COMPLETED	= 5;

	// Mécanique du lecteur
	private SurfaceHolder m_surfaceHolder;
	private MediaPlayer m_mediaPlayer;
	private int m_scalingMode;
	private String m_assetName;
	private boolean m_isLocalAsset;
	private int m_videoWidth;
	private int m_videoHeight;
	private int m_surfaceWidth;
	private int m_surfaceHeight;
	/**
	 * Size chosen by the last onMeasure. It is compared with the surface size to tell whether
	 * layout has settled before playback starts.
	 */
	private int m_scaledWidth = 0;
	private int m_scaledHeight = 0;
	private float m_volume = 1.0f;
	private boolean m_looped;
	private OnCompletionListener m_onCompletionListener;

	// États du lecteur
	private int m_currentState;
	/**
	 * The state callers asked for, set by start, pause and resume even when the player cannot act
	 * yet.
	 */
	private int m_targetState;
	/**
	 * Cached duration in milliseconds. -1 means not yet known or not in a playback state.
	 */
	private int m_duration;

	/**
	 * Registering as the holder callback lets surface creation and destruction drive opening and
	 * releasing the player.
	 */
	public VideoPlayerView(Context context) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	/**
	 * If the surface does not exist yet, openVideo returns early and surfaceCreated opens this
	 * name later. If a player already exists, the new name is not loaded.
	 */
	public void setAssetName(String assetName, boolean localAsset) {
		m_assetName = assetName;
		m_isLocalAsset = localAsset;
		openVideo();
		this.invalidate();
	}

	public void setVolume(float volume) {
		m_volume = volume;
		if (m_mediaPlayer != null)
			m_mediaPlayer.setVolume(m_volume, m_volume);
	}

	public void setScalingMode(int scalingMode) {
		m_scalingMode = scalingMode;
		// Relayout only helps once the video size is known, because onMeasure ignores the mode
		// until then.
		if (m_surfaceHolder != null && m_videoWidth != 0 && m_videoHeight != 0)
			requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts from the size the parent offers, which is 0 for an UNSPECIFIED spec. STRETCH
		// keeps this size, distorting the video.
		m_scaledWidth = getDefaultSize(0, widthMeasureSpec);
		m_scaledHeight = getDefaultSize(0, heightMeasureSpec);
		if (m_videoWidth != 0 && m_videoHeight != 0 && m_scalingMode != VIDEO_SCALING_STRETCH) {
			float widthRatio	= (float)m_scaledWidth / m_videoWidth;
			float heightRatio	= (float)m_scaledHeight / m_videoHeight;
			// FILL takes the larger ratio so the video covers the area and overflows on the other
			// axis. For example, a 1280x720 video in 1000x1000 gives ratios 0.78 and 1.39, which
			// yields 1777x1000.
			if (m_scalingMode == VIDEO_SCALING_FILL) {
				if (widthRatio > heightRatio) {
					m_scaledWidth = (int)(m_videoWidth * widthRatio);
					m_scaledHeight = (int)(m_videoHeight * widthRatio);
				} else {
					m_scaledWidth = (int)(m_videoWidth * heightRatio);
					m_scaledHeight = (int)(m_videoHeight * heightRatio);	
				}
			} else if (m_scalingMode == VIDEO_SCALING_FIT) {
				// FIT takes the smaller ratio so the whole video shows. The same 1280x720 video in
				// 1000x1000 becomes 1000x562.
				if (heightRatio > widthRatio) {
					m_scaledWidth = (int)(m_videoWidth * widthRatio);
					m_scaledHeight = (int)(m_videoHeight * widthRatio);
				} else {
					m_scaledWidth = (int)(m_videoWidth * heightRatio);
					m_scaledHeight = (int)(m_videoHeight * heightRatio);	
				}
			}
		}
		Application.trace("VideoPlayerView.onMesure(%d, %d)", m_scaledWidth, m_scaledHeight);
		setMeasuredDimension(m_scaledWidth, m_scaledHeight);
		// Starts a playback that was deferred by onPrepared's requestLayout.
		if (m_videoWidth != 0 && m_videoHeight != 0 && m_targetState == STATE_PLAYING)
			start();
	}

	public void setLooped(boolean looped) {
		m_looped = looped;
		if (m_mediaPlayer != null)
			m_mediaPlayer.setLooping(looped);
	}

	/**
	 * Does nothing unless both the name and the surface are present and no player exists, so
	 * repeated calls open it only once. An open failure sets both states to ERROR, which keeps
	 * isInPlaybackState false.
	 */
	private void openVideo() {
		Application.trace("VideoPlayerView.openVideo()");
		if (m_assetName == null || m_surfaceHolder == null)
			return;
		if (m_mediaPlayer != null)
			return;
		try {
			Application.trace("Loading video file: %s", m_assetName);
			m_mediaPlayer = new MediaPlayer();
			m_mediaPlayer.setOnErrorListener(this);
			m_mediaPlayer.setOnPreparedListener(this);
			m_mediaPlayer.setOnVideoSizeChangedListener(this);
			m_duration = -1;
			m_mediaPlayer.setOnCompletionListener(this);
			// Local assets are read from the APK through AssetManager. Otherwise m_assetName is
			// treated as a filesystem path.
			if (m_isLocalAsset) {
				AssetFileDescriptor afd = getContext().getAssets().openFd(m_assetName);
				try {
					m_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				} finally {
					// setDataSource keeps its own reference to the descriptor, so it can be closed
					// once the call returns, or throws.
					afd.close();
				}
			} else {
				FileInputStream fis = new FileInputStream(m_assetName);
				try {
					m_mediaPlayer.setDataSource(fis.getFD());
				} finally {
					// A failure to close the stream is ignored because the data source has already
					// been set.
					try { fis.close(); } catch (IOException e) { }
				}
			}
			// Applies looping and volume stored earlier, since setLooped and setVolume reach the
			// player only when it exists.
			m_mediaPlayer.setLooping(m_looped);
			m_mediaPlayer.setDisplay(m_surfaceHolder);
			m_mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			m_mediaPlayer.setVolume(m_volume, m_volume);
			// The result arrives in onPrepared or onError. PREPARING keeps start() from touching
			// the player until then.
			m_mediaPlayer.prepareAsync();
			m_currentState = STATE_PREPARING;
		} catch (IOException
				| IllegalArgumentException e)
		{
			m_currentState = STATE_ERROR;
			m_targetState = STATE_ERROR;
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int w, int h) {
		Application.trace("VideoPlayerView.onVideoSizeChanged(%d, %d)", w, h);
		// Reads the size from the player rather than from the w and h arguments.
		m_videoWidth = mp.getVideoWidth();
		m_videoHeight = mp.getVideoHeight();
		if (m_videoWidth != 0 && m_videoHeight != 0)
			requestLayout();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Application.trace("VideoPlayerView.onError(what=%x, extra=%x)", what, extra);
		// Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion.
		// The state fields are not changed here.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Application.trace("VideoPlayerView.onPrepared()");
		m_currentState = STATE_PREPARED;
		m_videoWidth = mp.getVideoWidth();
		m_videoHeight = mp.getVideoHeight();
		// When the measured size already equals the surface size, layout has settled and playback
		// may start now. Otherwise a relayout is requested and onMeasure starts it.
		if (m_surfaceWidth == m_scaledWidth && m_surfaceHeight == m_scaledHeight) {
			// A zero video size, such as audio-only content, leaves playback unstarted.
			if (m_videoWidth == 0 || m_videoHeight == 0)
				return;
			if (m_targetState == STATE_PLAYING)
				start();
		} else {
			requestLayout();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Application.trace("VideoPlayerView.onCompletion()");
		m_currentState = STATE_PLAYBACK_COMPLETED;
		m_targetState = STATE_PLAYBACK_COMPLETED;	
		if (m_onCompletionListener != null)
			m_onCompletionListener.onCompletion(m_mediaPlayer);
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		m_onCompletionListener = l;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Application.trace("VideoPlayerView.surfaceChanged(%dx%d fmt=%d)", w, h, format);
		m_surfaceWidth = w;
		m_surfaceHeight = h;
		// Starts only when playback was requested, the player exists and the new surface size
		// equals the measured size.
		boolean isValidState =  (m_targetState == STATE_PLAYING);
		boolean hasValidSize = m_scaledWidth == w && m_scaledHeight == h;
		if (m_mediaPlayer != null && isValidState && hasValidSize)
			start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Application.trace("VideoPlayerView.surfaceCreated()");
		m_surfaceHolder = holder;
		openVideo();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Application.trace("VideoPlayerView.surfaceDestroyed()");
		// Clearing the holder first means openVideo cannot recreate a player until a new surface
		// is created.
		m_surfaceHolder = null;
		release();
	}

	private void release() {
		Application.trace("VideoPlayerView.release()");
		if (m_mediaPlayer != null) {
			// Both states return to IDLE, so playing again needs a new player from openVideo.
			m_mediaPlayer.reset();
			m_mediaPlayer.release();
			m_mediaPlayer = null;
			m_currentState = STATE_IDLE;
			m_targetState = STATE_IDLE;
		}
	}

	/**
	 * Starts immediately when the player is PREPARED, PAUSED or PLAYBACK_COMPLETED. Otherwise it
	 * only records the request for onPrepared, onMeasure or surfaceChanged.
	 */
	public void start() {
		if (isInPlaybackState()) {
			m_currentState = STATE_PLAYING;
			m_mediaPlayer.start();
		}
		m_targetState = STATE_PLAYING;
	}

	public void stop() {
		Application.trace("VideoPlayerView.stop()");
		if (isInPlaybackState())
			m_mediaPlayer.stop();
		// Stopping discards the player entirely rather than leaving it stopped.
		release();
	}

	public void pause() {
		Application.trace("VideoPlayerView.pause()");
		if (isInPlaybackState() && m_mediaPlayer.isPlaying()) {
			m_mediaPlayer.pause();
			m_currentState = STATE_PAUSED;
		}
		// Set even when nothing was playing, which cancels a start still pending from preparation.
		m_targetState = STATE_PAUSED;
	}

	public void resume() {
		Application.trace("VideoPlayerView.resume()");
		if ((m_currentState == STATE_PAUSED) || (m_targetState == STATE_PAUSED)) 
			start();
		m_targetState = STATE_PLAYING;
	}

	/**
	 * Queries the player once while in a playback state and caches the value. Outside that state
	 * it returns -1.
	 */
	public int getDuration() {
		if (isInPlaybackState()) {
			if (m_duration <= 0)
				m_duration = m_mediaPlayer.getDuration();
		} else {
			m_duration = -1;
		}
		return m_duration;
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return m_mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public void seekTo(int msec) {
		Application.trace("VideoPlayerView.seekTo: %d ms", msec);
		if (isInPlaybackState()) {
			Application.trace("WARNING: MediaPlayer.seekTo is still buggy as of Android 4.2 and may cause unexpected results.");
			m_mediaPlayer.seekTo(msec);
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && m_mediaPlayer.isPlaying();
	}

	/**
	 * True only with a player in PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED.
	 */
	private boolean isInPlaybackState() {
		return (
			m_mediaPlayer != null &&
			m_currentState != STATE_ERROR &&
			m_currentState != STATE_IDLE &&
			m_currentState != STATE_PREPARING
		);
	}
}
