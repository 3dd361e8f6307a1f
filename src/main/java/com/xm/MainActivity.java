/*
 * Hosts the GameCanvas as the full-screen content view with an ad banner laid over its top edge,
 * forwards key events to the canvas, and tracks window focus. Sound.PlayMusic reads the static
 * isFocus, so music starts only while focused; focus changes resume the track Sound last recorded,
 * or stop all music, when mc.menu exists and isSet is true.
 */
package com.xm;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import dpc.statistics.HttpConnectDpc;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class MainActivity extends Activity {
	public static boolean isFocus;
	public String appname = "op-dbx";
    GameCanvas mc;
	HttpConnectDpc connectDpc;
	static{
		// 初始化广告管理者
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		// Starts true so music can play before the first focus callback arrives.
		isFocus = true;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mc= new GameCanvas(this);
        connectDpc=new HttpConnectDpc(this, appname);
		setContentView(mc);
		AdView adViewTop = new AdView(this, Color.GRAY, Color.WHITE, 100);

		FrameLayout.LayoutParams lp_Top = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Top.gravity = Gravity.TOP; 
		addContentView(adViewTop, lp_Top);
		
    }

	@Override
	protected void onDestroy() {
		mc.isRun = false;
		super.onDestroy();
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mc.onKeyDown(keyCode, event);
		// Returning false leaves the key unconsumed, so the system's default handling still runs
		// after the canvas sees it.
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mc.onKeyUp(keyCode, event);
		return false;
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	isFocus = hasFocus;
    	if (hasFocus) {
			if(mc.menu != null && mc.isSet){
				mc.sound.PlayMusic(mc.sound.type);
			}
		} else {
			if(mc.menu != null && mc.isSet){
				mc.sound.stopAll();
			}
			
		}
    	Log.i("[dpc]","onContentChanged "+hasFocus);
    	super.onWindowFocusChanged(hasFocus);
    }

}
