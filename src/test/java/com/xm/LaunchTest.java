/*
 * Starts the app through Play, checks what a fresh launch shows, then checks that recreating the
 * activity leaves the old canvas idle and builds a new one.
 */
package com.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the host starts MainActivity; the splash loads the game and hands over to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheMenuWithTheAdBarAndMenuMusic() {
		Play play = new Play();
		ViewGroup content = play.activity.findViewById(android.R.id.content);
		assertSame(play.mc, content.getChildAt(0));
		assertTrue(content.getChildAt(1) instanceof AdView);
		assertEquals(play.mc.MENU, play.mc.state);
		assertTrue(play.playing(0));
	}

	@Test
	public void recreatingTheActivityEndsTheOldGameLoop() throws InterruptedException {
		Play play = new Play();
		play.controller.recreate();
		Thread.sleep(200);
		// The old canvas's tempStamp is read after a 200 ms settle and again 300 ms later; a loop
		// still running would have moved it.
		long last = play.mc.tempStamp;
		Thread.sleep(300);
		assertEquals(last, play.mc.tempStamp);
		assertNotSame(play.mc, play.controller.get().mc);
	}
}
