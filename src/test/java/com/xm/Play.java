package com.xm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app as a user does: MainActivity started by the host, the game's own threads ticking,
 * frames drawn as the view draws them, keys sent to the activity and touches to the canvas.
 */
class Play {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GameCanvas mc;
	private final Canvas screen = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	Play() {
		// Host set-up: the shadow MediaPlayer plays any data source it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		mc = activity.mc;
		until(() -> mc.state == mc.MENU && !mc.logo.flag);
	}

	/** One frame: posted work runs and the window draws. */
	void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		activity.getWindow().getDecorView().draw(screen);
		SystemClock.sleep(20);
	}

	void until(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; frame()) {
			if (done.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void touch(int action, int row) {
		int[] box = mc.XXYY[row];
		float x = (box[0] + box[2] / 2f) * GameCanvas.sa;
		float y = (box[1] + box[3] / 2f) * GameCanvas.sb;
		mc.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int row) {
		touch(MotionEvent.ACTION_DOWN, row);
		touch(MotionEvent.ACTION_UP, row);
	}

	boolean playing(int track) {
		return mc.sound.mp[track].isPlaying();
	}

	boolean effectPlayed(int rawId) throws Exception {
		Field pool = SoundPo.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(mc.po)).wasResourcePlayed(rawId);
	}

	/** Starts round 1 from the menu's begin row. */
	void newGame() {
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		until(() -> mc.state == mc.GAME);
	}
}
