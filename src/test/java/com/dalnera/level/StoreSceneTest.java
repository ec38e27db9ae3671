/*
 * Opens the store over the level select and checks the coin label, the item list, buying with
 * coins, rewarded video, paid items, hint dialogs and dragging the list. open stores a coin count,
 * builds a fresh GameDriver and taps the store button, then keeps the child scene's second child
 * as scroller; game and scroller are valid only after open. Coins are read back from play_games
 * and purchases from in_app_billing_prefs. AndroidSdk answers on the main thread, so buy runs 1 s
 * to let the answer arrive. unpaid clears the static paid flag after each test.
 */
package com.dalnera.level;

import static com.dalnera.GameDriver.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;


import com.android.client.AndroidSdk;
import com.dalnera.GameDriver;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a_2;
import org.andengine.c.e.c;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreSceneTest {
	GameDriver game;
	a_2 scroller;

	@After
	public void unpaid() {
		AndroidSdk.setPaid(false);
	}

	static boolean bought(String key) {
		return prefs("in_app_billing_prefs").getBoolean(key, false);
	}

	static int stored() {
		// -1 tells coins that were never stored apart from 0.
		return prefs("play_games").getInt("coinsCollectedGP", -1);
	}

	StoreScene open(int coins) {
		prefs("play_games").edit().putInt("coinsCollectedGP", coins).commit();
		game = new GameDriver();
		game.tap(1080, 120);
		StoreScene store = (StoreScene) game.scene().getChildScene();
		scroller = (a_2) store.getChildren().get(1);
		return store;
	}

	String label() {
		return game.find(org.andengine.c.f.b_2.class, 600, 650).getText().toString();
	}

	String tags() {
		// Tags in list order, such as "[0, 1, 9]", so an item that is no longer offered shows as a
		// missing tag.
		List<Integer> tags = new ArrayList<>();
		for (org.andengine.c.b_2 item : scroller.getChildren())
			tags.add(item.getTag());
		return tags.toString();
	}

	void drag(float from, float to) {
		game.down(from, 450);
		game.move(to, 450);
		game.up(to, 450);
	}

	/** Taps the buy button of the item now at x, lets the answer come. */
	void buy(float x) {
		// y 250 is the buy row; 1 s covers answers that AndroidSdk posts.
		game.tap(x, 250);
		game.run(1);
	}

	@Test
	public void opensOverTheLevelSelectWithTheSavedCoinsAndTheItemsLeftToBuy() {
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).commit();
		StoreScene store = open(500);
		assertSame(store, GameManager.getInstance().storeScene);
		assertEquals("Coins: 500", label());
		// With world 2 already unlocked, tag 8 is not offered, and tag 9 moves into the ninth
		// slot: 150 + 8 × 260 = 2230.
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 9, 10]", tags());
		assertEquals(150 + 8 * 260, scroller.k(9).I(), 0);
		game.tap(300, 590);
		assertEquals(SceneNavigator.SceneType.SCENE_LEVELSELECT, game.scene().getSceneType());
	}

	@Test
	public void buyingTheStrawberryTakesItsCoins() {
		open(500);
		// The item at x 150 takes 200 of the 500 coins and sets "mushroom".
		buy(150);
		assertEquals("Coins: 300", label());
		assertEquals(300, stored());
		assertTrue(bought("mushroom"));
		assertEquals("Purchase successful", getTextOfLatestToast());
	}

	@Test
	public void aLateReleaseOrTooFewCoinsBuyNothing() {
		open(250);
		// A release 0.4 s after the press buys nothing and shows no toast.
		game.down(150, 250);
		game.run(0.4);
		game.up(150, 250);
		game.run(0);
		assertNull(getTextOfLatestToast());
		buy(410);
		assertEquals("Not enough coins", getTextOfLatestToast());
		assertEquals("Coins: 250", label());
		assertEquals(250, stored());
		assertFalse(bought("flower") || bought("mushroom"));
		// The 200-coin item at x 150 still fits: 250 - 200 = 50.
		buy(150);
		assertEquals(50, stored());
	}

	@Test
	public void aWatchedVideoGivesOneHundredCoins() {
		open(500);
		// showRewardAd posts the reward at once, so 500 becomes 600.
		buy(1150);
		assertEquals("Coins: 600", label());
		assertEquals(600, stored());
		assertEquals("Received 100 coins", getTextOfLatestToast());
	}

	@Test
	public void paidItemsGoThroughTheBillingStandIn() {
		open(500);
		// Dragging 1100 left brings the paid items into view. Unpaid, both purchases fail and
		// nothing changes.
		drag(1150, 50);
		buy(350);
		buy(1130);
		assertEquals("Payment failed", getTextOfLatestToast());
		assertEquals(500, stored());
		assertEquals("Coins: 500", label());
		assertFalse(bought("world_unlocked1"));
		AndroidSdk.setPaid(true);
		buy(350);
		// Paid: x 350 gives 1000 coins (500 to 1500), and x 610 and 870 add 15000 more, for 16500.
		assertEquals("Coins: 1500", label());
		buy(610);
		buy(870);
		assertEquals(16500, stored());
		assertEquals("Coins: 16500", label());
		buy(1130);
		assertTrue(bought("world_unlocked1"));
		assertEquals("Unlock world 2 success", getTextOfLatestToast());
		// After world 2 is bought the list is rebuilt without tag 8, so tags 9 and 10 sit in slots
		// 8 and 9.
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 9, 10]", tags());
		assertEquals(150 + 8 * 260, scroller.k(9).I(), 0);
		assertEquals(150 + 9 * 260, scroller.k(10).I(), 0);
		c page2 = game.find(c.class, 1500, 590);
		assertEquals(0, page2.aI());
		assertTrue(game.scene().getTouchAreas().contains(page2));
		assertEquals("20", game.find(org.andengine.c.f.b_2.class, 1500, 585).getText());
	}

	@Test
	public void worldsThreeAndFourUnlockInTurn() {
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).commit();
		AndroidSdk.setPaid(true);
		open(0);
		// The drags give -1100 then -200, which is -1300 and inside the -1700 limit. Buying world
		// 3 removes tag 9, so world 4's item slides under x 930 and the second tap buys it.
		drag(1150, 50);
		drag(1150, 950);
		buy(930);
		assertEquals("Unlock world 3 success", getTextOfLatestToast());
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 10]", tags());
		buy(930);
		assertEquals("Unlock world 4 success", getTextOfLatestToast());
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", tags());
		assertTrue(bought("world_unlocked2") && bought("world_unlocked3"));
		assertEquals("40", game.find(org.andengine.c.f.b_2.class, 2700, 585).getText());
		assertEquals("60", game.find(org.andengine.c.f.b_2.class, 3900, 585).getText());
	}

	@Test
	public void theInfoButtonsShowTheHints() {
		open(0);
		String[] names = { "Strawberry", "Lollipop", "Shield" }, hints = { "Character grow up",
				"Character grow up and can use attack skills", "The enemy's attack is invalid" };
		for (int i = 0; i < 3; i++) {
			// Info buttons sit at x 260, 520 and 780 on y 600. run(0) lets posted work run before
			// the latest dialog is read.
			game.tap(260 + 260 * i, 600);
			game.run(0);
			ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(names[i], dialog.getTitle());
			assertEquals(hints[i], dialog.getMessage());
		}
	}

	@Test
	public void aDragMovesTheListWithinItsLimits() {
		open(0);
		game.down(600, 450);
		game.move(400, 450);
		// The list follows the finger to -200 but stops at 0 on the right. Two 1100-px drags,
		// -2200 in all, stop at -1700.
		assertEquals(-200, scroller.I(), 0);
		game.move(700, 450);
		assertEquals(0, scroller.I(), 0);
		game.up(700, 450);
		drag(1150, 50);
		drag(1150, 50);
		assertEquals(-1700, scroller.I(), 0);
	}

	@Test
	public void closingLeavesTheLevelSelectWithItsMusic() {
		open(0);
		GameManager manager = GameManager.getInstance();
		// e() is called first, so that j() being true after closing is caused by the store. Buying
		// the video takes the coins from 0 to 100 before (600, 85) closes the store.
		manager.music.e();
		game.tap(1150, 250);
		game.tap(600, 85);
		game.run(0);
		assertNull(game.scene().getChildScene());
		assertFalse(manager.storeOpen);
		assertNull(manager.storeScene);
		assertTrue(manager.music.j());
		assertEquals(100, stored());
	}
}
