/*
 * Plays rounds through Play: column moves, drops into a gap or solid column, game over, the pause
 * menu, focus and the digit display. The helpers walk the role to a chosen column key by key, and
 * a recording Canvas logs each drawBitmap as id@x,y.
 */
package com.xm;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6, 7, 8, 12 and 13: a round, game over, the pause menu, focus and the level display. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private static final int OK = 66;

	private static boolean isGap(GameCanvas mc, int column) {
		for (int gap : mc.cols) {
			if (gap == column) {
				return true;
			}
		}
		return false;
	}

	/** Walks the role from its column to the first gap column, or to the first solid one. */
	private static void walkTo(Play play, boolean gap) {
		int column = 0;
		while (isGap(play.mc, column) != gap) {
			column++;
		}
		// Columns are 65 px apart from xx 42, so the start at 367 is column 5; each key moves one
		// column toward the target.
		for (int at = (play.mc.xx - 42) / 65; at != column; at += at < column ? 1 : -1) {
			play.key(at < column ? KEYCODE_DPAD_RIGHT : KEYCODE_DPAD_LEFT);
		}
	}

	/** Drawn bitmaps as "id@x,y", the id being the resource or the index in digits. */
	private static Canvas recorder(List<String> drawn, Bitmap[] digits) {
		return new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
				// With no digit array the id is the source resource; with one it is the array
				// index, -1 if absent.
				int id = digits == null ? shadowOf(bitmap).getCreatedFromResId() : Arrays.asList(digits).indexOf(bitmap);
				drawn.add(id + "@" + (int) x + "," + (int) y);
			}
		};
	}

	@Test
	public void aRoleInAGapColumnSurvivesIntoTheNextLevel() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		int[] layout = mc.cols;
		walkTo(play, true);
		play.key(OK);
		assertTrue(mc.time >= 70);
		play.until(() -> mc.level == 2);
		assertEquals(2, mc.Maxlevel);
		// One win takes num from 0 to 2 and best to 2, and puts the role back at 367 on a new
		// layout.
		assertEquals(2, mc.num);
		assertEquals(367, mc.xx);
		assertNotSame(layout, mc.cols);
		assertFalse(mc.isGameOver);
	}

	@Test
	public void theRoleMovesOneColumnAPressWithinColumnsZeroToTen() throws Exception {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		// One press left moves 367 to 302; six reach 42, column 0; row 19 steps right, row 18
		// stops at 42; eleven presses right stop at 692.
		play.key(KEYCODE_DPAD_LEFT);
		assertEquals(302, mc.xx);
		assertTrue(play.effectPlayed(R.raw.game_move));
		for (int i = 0; i < 5; i++) {
			play.key(KEYCODE_DPAD_LEFT);
		}
		assertEquals(42, mc.xx);
		play.tap(19);
		assertEquals(107, mc.xx);
		play.tap(18);
		play.tap(18);
		assertEquals(42, mc.xx);
		for (int i = 0; i < 11; i++) {
			play.key(KEYCODE_DPAD_RIGHT);
		}
		assertEquals(692, mc.xx);
	}

	@Test
	public void aRoleInASolidColumnDiesAndGameOverOffersRetryOrMenu() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		mc.Maxlevel = 6;
		walkTo(play, false);
		play.key(OK);
		// Game over counts as settled once bx_left and bx_right both reach 337; best level 6 is
		// then in slot 0.
		play.until(() -> mc.isGameOver && mc.bx_left == 337 && mc.bx_right == 337);
		assertEquals(6, new File(play.activity).Read(0));
		// Down and up move between isOn1 and isOn; OK on isOn retries from level 1.
		play.key(KEYCODE_DPAD_DOWN);
		play.until(() -> mc.isOn1);
		play.key(KEYCODE_DPAD_UP);
		play.until(() -> mc.isOn);
		play.key(OK);
		assertEquals(mc.GAME, mc.state);
		assertFalse(mc.isGameOver);
		assertEquals(1, mc.level);
		assertTrue(play.playing(1));

		walkTo(play, false);
		play.key(OK);
		play.until(() -> mc.isGameOver && mc.bx_left == 337);
		// Row 16 leaves game over for the menu with no game to resume.
		play.tap(16);
		assertEquals(mc.MENU, mc.state);
		assertFalse(mc.isGame);
		assertTrue(play.playing(0));
	}

	@Test
	public void pauseMenuResumesTogglesAndLeavesByKeysAndTouch() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		File file = new File(play.activity);
		play.newGame();
		play.key(KEYCODE_BACK);
		int time = mc.time;
		play.frame();
		play.frame();
		assertEquals(time, mc.time);
		// isCall is true while the pause menu is up; center closes it and the menu key reopens it.
		play.key(KEYCODE_DPAD_CENTER);
		assertFalse(mc.isCall);
		play.key(KEYCODE_MENU);
		assertTrue(mc.isCall);
		// Two rows down is music and the next is sound; each writes its flag at once.
		play.key(KEYCODE_DPAD_DOWN);
		play.key(KEYCODE_DPAD_DOWN);
		play.key(KEYCODE_DPAD_CENTER);
		assertFalse(file.Readb(0));
		assertFalse(play.playing(1));
		play.key(KEYCODE_DPAD_DOWN);
		play.key(KEYCODE_DPAD_CENTER);
		assertFalse(file.Readb(1));

		play.tap(13);
		assertTrue(file.Readb(0));
		assertTrue(play.playing(1));
		play.tap(14);
		assertTrue(file.Readb(1));
		play.tap(11);
		assertFalse(mc.isCall);
		play.tap(17);
		assertTrue(mc.isCall);
		// Leaving by row 12 saves the level to slot 1 and keeps isGame.
		mc.level = 3;
		play.tap(12);
		assertEquals(mc.MENU, mc.state);
		assertTrue(mc.isGame);
		assertEquals(3, file.Read(1));
		assertTrue(play.playing(0));
	}

	@Test
	public void focusStopsAllMusicAndResumesTheCurrentTrack() {
		Play play = new Play();
		play.newGame();
		// Regaining focus restarts only the track that was playing, not the menu's.
		play.activity.onWindowFocusChanged(false);
		assertFalse(play.playing(1));
		play.activity.onWindowFocusChanged(true);
		assertTrue(play.playing(1));
		assertFalse(play.playing(0));
	}

	@Test
	public void eachGameFrameDrawsTheBestAndCurrentLevelInDigits() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		// Best 305 is drawn as 3, 0, 5 from x 176 and level 20 from x 696, 18 px apart at y 29.
		mc.Maxlevel = 305;
		mc.level = 20;
		List<String> drawn = new ArrayList<>();
		mc.draw(recorder(drawn, null));
		assertTrue(drawn.containsAll(Arrays.asList(R.drawable.n3 + "@176,29", R.drawable.n0 + "@194,29",
				R.drawable.n5 + "@212,29", R.drawable.n2 + "@696,29", R.drawable.n0 + "@714,29")));
	}

	@Test
	public void drawNumberAnchorsTheDigitsPutsTheSignFirstAndDrawsZeroAlone() {
		// Indexes 0 to 9 are 10 px wide and 10 to 14 are 6 px, so each x shows which width was
		// counted.
		Bitmap[] digits = new Bitmap[15];
		for (int i = 0; i < digits.length; i++) {
			digits[i] = Bitmap.createBitmap(i < 10 ? 10 : 6, 20, Bitmap.Config.ARGB_8888);
		}
		List<String> drawn = new ArrayList<>();
		Canvas canvas = recorder(drawn, digits);
		DrawNumber number = new DrawNumber();
		// For 305 at x 100, a sixth argument of 1 starts at 100, 2 centres 30 px from 85 and 3
		// ends at 100 from 70; 0 draws one digit at 100, and 11 puts bitmap 11 first with 42 after
		// its 6 px.
		number.drawNum(canvas, digits, 305, 100, 0, 1, 14, null);
		number.drawNum(canvas, digits, 305, 100, 0, 2, 14, null);
		number.drawNum(canvas, digits, 305, 100, 0, 3, 14, null);
		number.drawNum(canvas, digits, 0, 100, 0, 2, 14, null);
		number.drawNum(canvas, digits, 42, 100, 0, 1, 11, null);
		assertEquals(Arrays.asList("3@100,0", "0@110,0", "5@120,0", "3@85,0", "0@95,0", "5@105,0",
				"3@70,0", "0@80,0", "5@90,0", "0@100,0", "11@100,0", "4@106,0", "2@116,0"), drawn);
	}

	@Test
	public void everyLayoutHasOneToThreeDistinctGapsAndFloorsInRange() {
		GameCanvas mc = new Play().mc;
		List<Integer> heights = Arrays.asList(62, 38, 24, 81);
		// Each fresh initData layout has distinct gap columns in 0 to 10 and one cut for every
		// other column.
		for (int round = 0; round < 300; round++) {
			mc.initData();
			assertTrue(mc.cols.length >= 1 && mc.cols.length <= 3);
			assertEquals(mc.cols.length, mc.gaps.length);
			assertEquals(11 - mc.cols.length, mc.cuts.length);
			Set<Integer> seen = new HashSet<>();
			for (int i = 0; i < mc.cols.length; i++) {
				assertTrue(mc.cols[i] >= 0 && mc.cols[i] <= 10 && seen.add(mc.cols[i]));
				assertTrue(heights.contains(mc.gaps[i][1]));
				int floor = mc.gaps[i][0] + mc.gaps[i][1];
				assertTrue(floor >= 337 && floor <= 376);
			}
			for (int cut : mc.cuts) {
				assertTrue(cut >= 337 && cut <= 376);
			}
		}
	}

	@Test
	public void winningRaisesLevelPaceAndBestAndSwitchesTrackPastLevel25() {
		Play play = new Play();
		GameCanvas mc = play.mc;
		play.newGame();
		mc.level = 25;
		mc.Maxlevel = 25;
		mc.num = 102;
		// At level 25 a win moves to 26, raises best, adds 2 to num and switches to track 2; a
		// second win leaves num at 104.
		mc.Win();
		assertEquals(26, mc.level);
		assertEquals(26, mc.Maxlevel);
		assertEquals(104, mc.num);
		assertTrue(play.playing(2));
		assertFalse(play.playing(1));
		mc.Win();
		assertEquals(104, mc.num);
	}
}
