/*
 * Checks the level select that a new GameDriver opens on: its paged map and level buttons,
 * unlocking from saved progress or a payment, which page it starts on, drags, and the hand-over to
 * the loading scene and the level. mapX, onPage and open read whatever scene is current, so they
 * also work on the loading scene. Preferences are committed before the driver is built, because
 * the unlocks and the start page are read when the scene is made. unpay resets AndroidSdk's static
 * paid flag, so a test that pays does not carry it into the next.
 */
package com.dalnera.level;

import static com.dalnera.GameDriver.prefs;
import static org.junit.Assert.*;


import com.android.client.AndroidSdk;
import com.dalnera.GameActivity;
import com.dalnera.GameDriver;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

import org.andengine.c.b_2;
import org.andengine.c.e.c;
import org.andengine.c.e.f;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectSceneTest {
	@After
	public void unpay() {
		AndroidSdk.setPaid(false);
	}

	static String entries(int n) {
		// For example, entries(2) gives "100,1;100,1".
		return String.join(";", Collections.nCopies(n, "100,1"));
	}

	/** x of the 5000-wide map of the level select or the loading scene. */
	static float mapX(GameDriver g) {
		for (b_2 e : g.scene().getChildren())
			if (e.K() == 5000)
				return e.I();
		// NaN when no child matches, which fails every assertEquals against it.
		return Float.NaN;
	}

	/** Page p is in view: the map, and level 1's button is the leftmost at 300 - 1200 p. */
	static void onPage(GameDriver g, int p) {
		// Each page moves the map by 1250 and the buttons by 1200. Page 0 puts the map at 2475
		// with level 1 at 300, and page 1 puts the map at 1225 with level 1 at -900. The null
		// check looks one page further left.
		assertEquals(2475 - 1250 * p, mapX(g), 0.01);
		assertNotNull(g.find(c.class, 300 - 1200 * p, 590));
		assertNull(g.find(c.class, -900 - 1200 * p, 590));
	}

	/** The level button at (x, y) is open: touchable and not tile 2 (both or neither). */
	static boolean open(GameDriver g, float x, float y) {
		c button = g.find(c.class, x, y);
		boolean touchable = g.scene().getTouchAreas().contains(button);
		assertEquals(touchable, button.aI() != 2);
		return touchable;
	}

	@Test
	public void arrowsSlidePagesAndMapIn035Seconds() {
		GameDriver g = new GameDriver();
		g.tap(1120, 370);
		g.run(0.1);
		g.tap(720, 370); // the arrow again, mid-move: ignored
		g.run(0.1);
		// 0.2 s into the slide, the map lies between page 0 (2475) and page 1 (1225). Because the
		// second tap was ignored, it ends on page 1, not page 2.
		assertTrue(mapX(g) > 1225 && mapX(g) < 2475);
		g.run(0.2);
		onPage(g, 1);
		g.tap(80, 370);
		g.run(0.4);
		onPage(g, 0);
	}

	@Test
	public void savedProgressOpensLevelsAndShowsRatings() {
		// Two entries open levels 1 to 3, one past the last entry. The saved ratings 3 and 1 show
		// as aI 2 and 0, and level 3, which has no entry, shows no rating.
		prefs("levels").edit().putString("points0", "1200,3;900,1").commit();
		GameDriver g = new GameDriver();
		assertTrue(open(g, 300, 590) && open(g, 450, 590) && open(g, 600, 590));
		assertFalse(open(g, 750, 590));
		assertEquals(2, g.find(f.class, 300, 540).aI());
		assertEquals(0, g.find(f.class, 450, 540).aI());
		assertNull(g.find(f.class, 600, 540));
	}

	@Test
	public void pageTwoOpensByWorldUnlockedInEitherFileOrByPayment() {
		GameDriver g = new GameDriver();
		assertFalse(open(g, 1500, 590));
		AndroidSdk.setPaid(true);
		// pay answers through a posted runnable, so run(0) is needed before the unlock shows.
		AndroidSdk.pay(6);
		g.run(0);
		assertTrue(open(g, 1500, 590));
		prefs("in_app_billing_prefs").edit().clear().commit();
		// Then world_unlocked1 alone, in either file, opens level 21 on a fresh driver, but level
		// 22 at x 1650 stays closed.
		for (String file : new String[] {"levels", "in_app_billing_prefs"}) {
			prefs("levels").edit().clear().commit();
			prefs(file).edit().putBoolean("world_unlocked1", true).commit();
			g = new GameDriver();
			assertTrue(open(g, 1500, 590));
			assertFalse(open(g, 1650, 590));
		}
	}

	@Test
	public void selectOpensOnTheResumePageOnceElseAfterTheLastFullPage() {
		// points1 holds 19 of 20 entries, so page 0 is the last full page and the select opens on
		// page 1. With all four pages full, it stays on page 3.
		prefs("levels").edit().putString("points0", entries(20)).putString("points1", entries(19)).commit();
		onPage(new GameDriver(), 1);
		for (int i = 1; i < 4; i++)
			prefs("levels").edit().putString("points" + i, entries(20)).commit();
		onPage(new GameDriver(), 3);
		prefs("levels").edit().clear().putBoolean("world_unlocked1", true).commit();
		GameDriver g = new GameDriver();
		g.tap(1120, 370);
		g.run(0.4);
		g.tap(300, 590);
		// The loading map sits at 1225, page 1's map x, for level 21.
		assertEquals(1225, mapX(g), 0);
		g.run(0.2);
		assertEquals(21, ((LevelScene) g.scene()).levelNumber);
		g.back();
		onPage(g, 1);
		// After returning once to page 1, resumePage is back to -1, so later opens follow the
		// progress rule again.
		assertEquals(-1, GameManager.getInstance().resumePage);
	}

	@Test
	public void aDragMovesTheLevelsWithTheFingerAndAReleasePutsThemBack() {
		GameDriver g = new GameDriver();
		g.down(600, 300);
		g.move(400, 300);
		// While the finger is held, the buttons follow the 200 px drag, putting level 1 at 100;
		// the release puts them back at 300.
		assertNotNull(g.find(c.class, 100, 590));
		g.up(400, 300);
		assertNotNull(g.find(c.class, 300, 590));
	}

	@Test
	public void pressAndReleaseOnLevelOneShowsTheLoadingSceneThenTheLevel() {
		GameDriver g = new GameDriver();
		g.down(600, 300);
		// A press that starts elsewhere and ends on level 1 opens nothing; only the tap on the
		// next line does.
		g.up(300, 590);
		assertTrue(g.scene() instanceof LevelSelectScene);
		g.tap(300, 590);
		assertFalse(GameManager.getInstance().music.j());
		assertEquals(1, GameManager.getInstance().selectedLevel);
		assertTrue(g.scene() instanceof LoadingScene);
		assertEquals(2475, mapX(g), 0);
		g.run(0.2);
		assertEquals(1, ((LevelScene) g.scene()).levelNumber);
		GameManager.getInstance().music = null; // no music loaded
		g.back();
		g.tap(300, 590);
		g.run(0.2);
		assertTrue(g.scene() instanceof LevelScene);
	}

	@Test
	public void loadingMapFollowsTheWorldOfTheLevel() {
		GameDriver g = new GameDriver();
		int[] level = {20, 21, 40, 41, 60, 61};
		// Levels 20 and 21 differ by 1250, like 40/41 and 60/61: each block of 20 levels moves the
		// loading map one page.
		float[] x = {2475, 1225, 1225, -25, -25, -1275};
		for (int i = 0; i < 6; i++) {
			SceneNavigator.getInstance().openLevel(GameManager.getInstance().engine, level[i]);
			assertEquals(x[i], mapX(g), 0);
		}
	}

	@Test
	public void backButtonAndBackKeyTurnBillingOffAndCloseTheGame() throws Exception {
		// billingEnabled is private, so it is read through reflection.
		Field billing = GameActivity.class.getDeclaredField("billingEnabled");
		billing.setAccessible(true);
		for (int key = 0; key < 2; key++) {
			GameDriver g = new GameDriver();
			assertTrue(billing.getBoolean(g.activity));
			// Pass 0 taps the button at (120, 120); pass 1 uses the back key. Both must turn
			// billing off, finish the activity and stop the engine.
			if (key == 0)
				g.tap(120, 120);
			else
				g.back();
			assertFalse(billing.getBoolean(g.activity));
			assertTrue(g.activity.isFinishing());
			assertFalse(GameManager.getInstance().engine.isRunning());
		}
	}
}
