/*
 * Drives NativeKeyboard's input bar on a started GameActivity and checks what reaches the engine,
 * as recorded in NativeEngine.calls. The first test confirms text with the send button. The second
 * shows that replacing a bar or cancelling it gives one report, unconfirmed and with empty text.
 * Each action is followed by idling the main looper, so queued work runs before the checks.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorbeza.engine.NativeEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import testapp.com.sessionm.R;

@RunWith(RobolectricTestRunner.class)
public class NativeKeyboardTest
{
  private GameActivity m_game;

  @Before
  public void startGame()
  {
    m_game = Robolectric.buildActivity(GameActivity.class).setup().get();
    // The recorded calls are static and outlive a test, so each test starts from an empty list.
    NativeEngine.calls.clear();
  }

  @Test
  public void sendReportsTheTextOnceAndHidesTheBarsAgain()
  {
    new NativeKeyboard(1L).show("Send");
    Dialog bar = ShadowDialog.getLatestDialog();
    assertTrue(bar.isShowing());
    Button send = bar.findViewById(R.id.btSend);
    assertEquals("Send", send.getText().toString());

    ((EditText) bar.findViewById(R.id.etMessage)).setText("hello");
    View decor = m_game.getWindow().getDecorView();
    // Shows the bars again, so the later checks can see them hidden once more.
    decor.setSystemUiVisibility(0);
    send.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList("notifyKeyboardInput(true, hello)"), NativeEngine.calls);
    assertFalse(bar.isShowing());
    // Right after send the bars are still shown; they are hidden only after a delay.
    assertEquals(0, decor.getSystemUiVisibility());
    // One second covers GameActivity's 500 ms delay before it hides the bars.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(StartTest.BARS_HIDDEN, decor.getSystemUiVisibility() & StartTest.BARS_HIDDEN);
  }

  @Test
  public void anotherShowOrATouchAwayClosesTheBarUnconfirmed()
  {
    new NativeKeyboard(1L).show("Send");
    Dialog first = ShadowDialog.getLatestDialog();
    // Showing a second bar closes the first, which reports as unconfirmed with empty text.
    new NativeKeyboard(2L).show("Send");
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(first.isShowing());
    assertEquals(Arrays.asList("notifyKeyboardInput(false, )"), NativeEngine.calls);

    NativeEngine.calls.clear();
    // A touch away from the bar cancels the dialog, which also dismisses it: one report.
    ShadowDialog.getLatestDialog().cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("notifyKeyboardInput(false, )"), NativeEngine.calls);
  }
}
