/*
 * Drives the main menu through Play with keys and row touches, checking cursor values, state,
 * music tracks and the slots com.xm.File stores. The exit test turns System.exit into an exception
 * so a later Play can relaunch and read what was saved.
 */
package com.xm;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 3, 4, 5, 9, 10 and 11: the main menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * 66 is KeyEvent.KEYCODE_ENTER, so selection is tested with Enter as well as DPAD_CENTER.
	 */
	private static final int OK = 66;

	@Test
	public void keysMoveTheCursorBetweenBeginAndExitAndOpenTheRow() throws Exception {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.key(KEYCODE_DPAD_UP);
		assertEquals(209, mc.button_key);
		assertTrue(play.effectPlayed(R.raw.menu_move));
		for (int i = 0; i < 5; i++) {
			play.key(KEYCODE_DPAD_DOWN);
		}
		// Five presses down reach 392; one press back up is the row that opens help.
		assertEquals(392, mc.button_key);
		play.key(KEYCODE_DPAD_UP);
		play.key(OK);
		assertEquals(mc.HELP, mc.state);
	}

	@Test
	public void touchChoosesARowOnRelease() {
		Play play = new Play();
		// Right after the tap on row 0 the state is still MENU and the cursor has moved to 209;
		// row 3 opens help.
		play.tap(0);
		assertEquals(play.mc.MENU, play.mc.state);
		assertEquals(209, play.mc.button_key);
		play.tap(3);
		assertEquals(play.mc.HELP, play.mc.state);
	}

	@Test
	public void beginStartsRoundOneWithGameMusic() {
		Play play = new Play();
		play.newGame();
		assertEquals(1, play.mc.level);
		assertEquals(367, play.mc.xx);
		assertTrue(play.playing(1));
		assertFalse(play.playing(0));
	}

	@Test
	public void continueResumesAtTheSavedLevelAndPace() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		mc.level = 30;
		mc.num = 12;
		// Back from the game returns to the menu with isGame set; level and num are then cleared,
		// so the later 30 and 12 can only come from the resumed game.
		play.key(KEYCODE_BACK);
		play.key(KEYCODE_DPAD_DOWN);
		play.key(OK);
		assertEquals(mc.MENU, mc.state);
		assertTrue(mc.isGame);
		mc.level = 1;
		mc.num = 0;
		// With a game saved the top row is 148, so two presses up reach it and one down picks the
		// resume row.
		play.key(KEYCODE_DPAD_UP);
		play.key(KEYCODE_DPAD_UP);
		assertEquals(148, mc.button_key);
		play.key(KEYCODE_DPAD_DOWN);
		play.key(OK);
		assertEquals(mc.GAME, mc.state);
		assertEquals(30, mc.level);
		assertEquals(12, mc.num);
		assertTrue(play.playing(2));
	}

	@Test
	public void settingsToggleAndSaveMusicAndSoundByKeysAndTouch() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		File file = new File(play.activity);
		play.key(KEYCODE_DPAD_DOWN);
		play.key(OK);
		assertEquals(mc.SET, mc.state);
		play.key(OK);
		assertFalse(file.Readb(0));
		assertFalse(play.playing(0));
		play.key(KEYCODE_DPAD_DOWN);
		play.key(KEYCODE_DPAD_CENTER);
		assertFalse(file.Readb(1));
		play.tap(5);
		assertTrue(file.Readb(0));
		assertTrue(play.playing(0));
		play.tap(6);
		assertTrue(file.Readb(1));
		play.tap(7);
		assertEquals(mc.MENU, mc.state);
		play.key(OK);
		play.key(KEYCODE_BACK);
		assertEquals(mc.MENU, mc.state);
	}

	@Test
	public void helpReturnsToTheMenuByBackOrTouch() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.tap(3);
		play.key(KEYCODE_BACK);
		assertEquals(mc.MENU, mc.state);
		play.tap(3);
		play.tap(8);
		assertEquals(mc.MENU, mc.state);
	}

	@Test
	public void exitSavesAndTheNextLaunchRestores() {
		// checkPermission allows everything and checkExit throws, so the app's System.exit
		// surfaces as a SecurityException the test asserts; finally removes the manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Play play = new Play();
			play.mc.Maxlevel = 4;
			play.mc.level = 3;
			play.mc.num = 4;
			play.tap(2);
			play.tap(6);
			play.tap(7);
			assertThrows(SecurityException.class, () -> play.tap(4));

			// The Play instances in one test share the app's storage, so this relaunch sees what
			// was saved before the exit, and Back on the menu exits too.
			Play again = new Play();
			GameCanvas mc = again.mc;
			assertTrue(mc.isSet);
			assertFalse(mc.isSet1);
			assertEquals(4, mc.Maxlevel);
			assertTrue(mc.isGame);
			assertEquals(148, mc.button_key);
			assertThrows(SecurityException.class, () -> again.key(KEYCODE_BACK));

			Play third = new Play();
			third.key(KEYCODE_DPAD_DOWN);
			third.key(OK);
			assertEquals(third.mc.GAME, third.mc.state);
			assertEquals(3, third.mc.level);
			assertEquals(4, third.mc.num);
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void fileKeepsEachSlotApartWithItsDefault() {
		File file = new File(new Play().activity);
		int[] defaults = {1, 1, 209, 209, 148, 148, 0, 0};
		boolean[] flags = {true, true, true, true, false, false};
		// Checks each slot's fresh default, then writes distinct values and flipped flags and
		// reads them back, so two slots sharing storage would fail.
		for (int i = 0; i < 8; i++) {
			assertEquals(defaults[i], file.Read(i));
		}
		for (int i = 0; i < 6; i++) {
			assertEquals(flags[i], file.Readb(i));
		}
		for (int i = 0; i < 8; i++) {
			file.Save(100 + i, i);
		}
		for (int i = 0; i < 6; i++) {
			file.Saveb(!flags[i], i);
		}
		for (int i = 0; i < 8; i++) {
			assertEquals(100 + i, file.Read(i));
		}
		for (int i = 0; i < 6; i++) {
			assertEquals(!flags[i], file.Readb(i));
		}
	}
}
