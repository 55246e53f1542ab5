/*
 * Exercises VideoPlayerView with Robolectric's media player shadow. A temporary file of 1024 zero
 * bytes is given as the video, and the media info provider sets its duration to 3000 ms. Playback
 * controls, volume, looping, seeking and completion are then checked against the shadowed player.
 * The second test measures the view in each scaling mode for a 1920×1080 video in a 1280×540 box.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View.MeasureSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest
{
  private GameActivity m_game;

  @Before
  public void startGame()
  {
    m_game = Robolectric.buildActivity(GameActivity.class).setup().get();
  }

  @Test
  public void playsAFileToTheEnd() throws Exception
  {
    File video = File.createTempFile("intro", ".mp4");
    video.deleteOnExit();
    // The shadow takes no media from these bytes; the duration comes from the provider below.
    try (FileOutputStream out = new FileOutputStream(video)) { out.write(new byte[1024]); }
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    final MediaPlayer[] player = new MediaPlayer[1];
    // Captures the player the view creates, so the test can inspect its shadow.
    ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
    final MediaPlayer[] completed = new MediaPlayer[1];

    VideoPlayerView view = new VideoPlayerView(m_game);
    m_game.setContentView(view);
    view.setVolume(0.5f);
    view.setLooped(false);
    view.setOnCompletionListener(mediaPlayer -> completed[0] = mediaPlayer);
    view.setAssetName(video.getPath(), false);
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
    // The fake holder does not announce the surface on its own, so the test calls surfaceCreated
    // on each callback.
    for (SurfaceHolder.Callback callback : holder.getCallbacks())
      callback.surfaceCreated(holder);
    shadowOf(Looper.getMainLooper()).idle();

    view.start();
    assertTrue(view.isPlaying());
    assertEquals(3000, view.getDuration());
    assertEquals(0.5f, shadowOf(player[0]).getLeftVolume(), 0f);
    assertFalse(player[0].isLooping());
    view.pause();
    assertFalse(view.isPlaying());
    view.resume();
    assertTrue(view.isPlaying());
    view.seekTo(1000);
    // The looper is idled so the seek completes before the position is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1000, view.getCurrentPosition());

    // Two more seconds take playback from 1000 ms to the 3000 ms end, which fires the completion
    // listener.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertSame(player[0], completed[0]);
    view.stop();
    assertFalse(view.isPlaying());
    // END is the state of a released player, so stop has to release it.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
  }

  @Test
  public void fillCoversAndFitFitsTheViewKeepingTheAspectRatio()
  {
    VideoPlayerView view = new VideoPlayerView(m_game);
    // An anonymous subclass fixes the video size without loading any media.
    view.onVideoSizeChanged(new MediaPlayer()
    {
      @Override public int getVideoWidth() { return 1920; }
      @Override public int getVideoHeight() { return 1080; }
    }, 1920, 1080);

    // Stretch keeps the box as given; fill uses the larger scale, max(1280/1920, 540/1080) = 2/3,
    // giving 1280×720; fit uses the smaller, 1/2, giving 960×540.
    int[][] expected = { { 1280, 540 }, { 1280, 720 }, { 960, 540 } }; // stretch, fill, fit
    for (int mode = 0; mode < expected.length; ++mode)
    {
      view.setScalingMode(mode);
      view.measure(MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(540, MeasureSpec.EXACTLY));
      assertEquals(expected[mode][0], view.getMeasuredWidth());
      assertEquals(expected[mode][1], view.getMeasuredHeight());
    }
  }
}
