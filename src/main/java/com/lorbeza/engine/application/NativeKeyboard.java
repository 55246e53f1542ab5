package com.lorbeza.engine.application;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * Shows an input bar at the bottom of the screen and reports the result through
 * notifyKeyboardInput. The dialog is static, so all instances share one open dialog.
 */
public class NativeKeyboard
{
  
  private static Dialog m_alertDialog = null;
  
	private EditText m_editText;
	private Button m_postButton;
	private long m_nativePtr;
	// Static like the dialog, so whichever instance closes it next sets the flag its listener reads
	private static boolean m_normalDismiss;
	
	public NativeKeyboard(long nativePtr)
	{
	  m_nativePtr = nativePtr;
	}

	public long getNativePtr()
	{
	  return m_nativePtr;
	}
	
	public void show(String p_buttonText)
	{
	  Application.trace("NativeKeyboard.show() with buttonText %s", p_buttonText);
	  
	  final GameActivity gameActivity = ActivityManager.getActivity();
	  final Resources resources = gameActivity.getResources();
    
    if (m_alertDialog != null)
    {
      // Dismissing the open dialog lets onDismiss report it as closed without input
      m_normalDismiss = false;
      m_alertDialog.dismiss();
    }
    
    // Style, layout and view ids are looked up by name at runtime; getIdentifier returns 0 when a
    // name is not found.
    m_alertDialog = new Dialog(gameActivity, resources.getIdentifier("myBackgroundStyle", "style", gameActivity.getPackageName()));
    m_alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    m_alertDialog.setContentView(resources.getIdentifier("keyboard_bar", "layout",  gameActivity.getPackageName()));
    WindowManager.LayoutParams winParams = m_alertDialog.getWindow().getAttributes();

    winParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
    // Assigning flags replaces every existing window flag. FLAG_NOT_TOUCH_MODAL lets touches
    // outside the bar reach the window behind it.
    winParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    winParams.verticalMargin = 0;
    winParams.horizontalMargin = 0;
    m_alertDialog.getWindow().setAttributes(winParams);
    
    m_alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      // Called when keyboard is dismissed via away touch
      @Override
      public void onCancel(DialogInterface dialog)
      {
        notifyKeyboardInput(false, "");
        // Cancel dismisses too; the flag keeps onDismiss from reporting the close again
        m_normalDismiss = true;
        m_alertDialog = null;
        ActivityManager.getActivity().hideSystemBarsWithDelay();
      }
    });

    m_alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    {
      // Reports the keyboard as closed unless the Send button or a cancel already reported it
      public void onDismiss(DialogInterface dialog)
      {
        if (m_normalDismiss == false)
        {
          notifyKeyboardInput(false, "");
          ActivityManager.getActivity().hideSystemBarsWithDelay();
        }
      }
    });
    
    final int editID = resources.getIdentifier("etMessage", "id", gameActivity.getPackageName());
    final int postID = resources.getIdentifier("btSend", "id", gameActivity.getPackageName());
    
    m_editText = m_alertDialog.findViewById(editID);
    m_postButton = m_alertDialog.findViewById(postID);

    // Send button is pressed
    m_postButton.setOnClickListener(new View.OnClickListener() 
    {
      public void onClick(View v) 
      {
        notifyKeyboardInput(true, m_editText.getText().toString());
        // Set before dismiss() so the dismiss listener does not send a second, unconfirmed report.
        m_normalDismiss = true; 
        m_alertDialog.dismiss();
                
        m_alertDialog = null;
        ActivityManager.getActivity().hideSystemBarsWithDelay();
      }
    });
    
    // Set the button text
    m_postButton.setText(p_buttonText);
    
    // Show the UI
    m_alertDialog.show();
    
	}

	/**
	 * Implemented in native code, so its library must be loaded before any dialog callback runs.
	 */
	public native void notifyKeyboardInput(boolean p_confirmed, String p_text);
}
