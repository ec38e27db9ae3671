/*
 * Tests blocks, pickups, falling blocks and springs in level 1. Each test opens the level from the
 * level select, then sets inputs directly. place() moves the player's body and sets its vertical
 * speed before running frames, and hit() uses it to make the player rise into the brick row.
 * Results are read from LevelScene fields, sound play counts and children of the level or its
 * effects.
 */
package com.dalnera.level;

import static org.junit.Assert.*;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Array;
import com.dalnera.GameDriver;
import com.dalnera.objects.MovingSprite;
import com.dalnera.objects.items.CoinPopup;

import org.andengine.c.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Blocks, pickups, falling blocks and springs in level 1; the player's body is placed and given a vertical speed as input. */
@RunWith(RobolectricTestRunner.class)
public class BlocksTest {
	final GameDriver game = new GameDriver();
	LevelScene level;

	/** Opens level 1 from the level select after buying the given items with coins. */
	void open(String... bought) {
		// Bought items are stored as true flags before the level opens; one test checks that the
		// level empties them.
		android.content.SharedPreferences.Editor e = game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit();
		for (String item : bought)
			e.putBoolean(item, true);
		e.commit();
		game.tap(300, 590);
		game.run(0.2);
		// The cast expects the level scene to be current after 0.2 s of frames.
		level = (LevelScene) game.scene();
	}

	void place(float x, float y, float vy, double seconds) {
		// The x speed is zeroed here, but Player sets its run speed again on its next frame while
		// alive and moving.
		level.player.getBody().setTransform(x / 32, y / 32, 0);
		level.player.getBody().setLinearVelocity(0, vy);
		game.run(seconds);
	}

	/** The player rises at x with its sprite's top at the bottom of the bricks (y 128). */
	void hit(float x) {
		place(x, 96, 5, 0.02);
	}

	/** Children of exactly the given class. */
	<T> List<T> all(b_2 parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (b_2 c : parent.getChildren())
			if (c.getClass() == type)
				found.add(type.cast(c));
		return found;
	}

	<T> T one(b_2 parent, Class<T> type) {
		return all(parent, type).get(0);
	}

	int plays(org.andengine.a.b.a_2 sound) {
		return sound.getPlayCount();
	}

	@Test
	public void coinBrickPaysEachHitFor3SecondsThenOneLastCoinAndShowsItsSpentTile() {
		open();
		MovingSprite brick = level.blocks[17][11];
		hit(424); // more than half the brick's width to its right
		// A hit off the brick's centre pays nothing.
		assertEquals(0, level.coins);
		hit(384);
		assertEquals(1, level.coins);
		assertEquals("Coins: 1", game.find(org.andengine.c.f.b_2.class, 600, 670).getText().toString());
		assertEquals(50, level.score);
		assertEquals(1, all(level, CoinPopup.class).size());
		assertEquals(1, plays(level.resources.coinSound));
		assertEquals(0, plays(level.resources.itemBlockSound));
		hit(480); // the star brick, in the same rise
		assertTrue(all(level.effects, ItemBlockStarPickup.class).isEmpty());
		// The item block sound comes after the hit, within 0.5 s.
		game.run(0.5);
		assertEquals(1, plays(level.resources.itemBlockSound));
		hit(384);
		assertEquals(2, level.coins);
		// After 3 s, the next hit pays the last coin and the brick's aI() becomes 1; later hits
		// pay nothing.
		game.run(3);
		hit(384);
		assertEquals(3, level.coins);
		assertEquals(150, level.score);
		assertEquals(1, brick.aI());
		game.run(0.5);
		hit(384);
		assertEquals(3, level.coins);
	}

	@Test
	public void starAndDiamondBricksGiveAPickupTakenOnce() {
		open();
		hit(480);
		ItemBlockStarPickup star = one(level.effects, ItemBlockStarPickup.class);
		game.run(0.5);
		for (int i = 0; i < 2; i++)
			place(star.I(), star.J(), 0, 0.05);
		// Touching the star twice scores only once: 250 points and 50 shield energy.
		assertEquals(250, level.score);
		assertEquals(50, level.player.shieldEnergy);
		game.run(0.5);
		hit(576);
		DiamondPickup diamond = one(level, DiamondPickup.class);
		int starSounds = plays(level.resources.starSound);
		for (int i = 0; i < 2; i++)
			place(diamond.I(), diamond.J(), 0, 0.05);
		// The diamond adds 350 points and one star sound, although it is touched twice.
		assertEquals(600, level.score);
		assertEquals(starSounds + 1, plays(level.resources.starSound));
	}

	@Test
	public void smallPlayerBumpsAPlainBrickTakesAMushroomThenBreaksTheBrick() {
		open();
		MovingSprite brick = level.blocks[17][8];
		hit(288);
		assertEquals(1, plays(level.resources.coinSound));
		game.run(0.04);
		// J() rises above 160 during the bump and is exactly 160 again afterwards, since bump()
		// returns to its start value.
		assertTrue(brick.J() > 160);
		game.run(0.5);
		assertEquals(160, brick.J(), 0);
		hit(672);
		MushroomPickup mushroom = one(level.effects, MushroomPickup.class);
		place(mushroom.I(), mushroom.J(), 0, 0.02);
		// A small player gets powerLevel 1, 10 bullets and 100 points from the mushroom.
		assertEquals(1, level.player.powerLevel);
		assertEquals(10, level.bulletCount);
		assertEquals(100, level.score);
		game.run(0.5);
		hit(288);
		// At powerLevel 1 the same brick breaks: 10 more points, the brick detached and its 2 x 2
		// cells cleared.
		assertEquals(1, level.breaks);
		assertEquals(110, level.score);
		assertNull(brick.getParent());
		assertEquals(4, all(level, org.andengine.c.e.f.class).size());
		for (int r = 16; r < 18; r++)
			for (int c = 8; c < 10; c++)
				assertNull(level.blocks[r][c]);
		Array<Body> bodies = new Array<>();
		level.physicsWorld.getWorld().getBodies(bodies);
		int obstacles = 0;
		for (Body b : bodies)
			if ("enemy_obstacle".equals(b.getUserData()) && b.getPosition().epsilonEquals(9, 6.5f, 0.01f))
				obstacles++;
		// Exactly one body with user data "enemy_obstacle" must remain at (9, 6.5), within 0.01.
		assertEquals(1, obstacles);
	}

	@Test
	public void boughtItemsTakeEffectAndAreUsedUp_poweredPlayerTakesThePowerUpOnlyOverIt() {
		open("mushroom", "star", "hidden_block");
		// Purchases apply at start: power 1, shield 50, and the hidden block at (928, 160) with
		// aI() 1.
		assertEquals(1, level.player.powerLevel);
		assertEquals(50, level.player.shieldEnergy);
		assertEquals(1, game.find(HiddenBlock.class, 928, 160).aI());
		assertTrue(game.activity.getSharedPreferences("in_app_billing_prefs", 0).getAll().isEmpty());
		hit(672);
		assertEquals(1, all(level.effects, MushroomPowerup.class).size());
		place(720, 222, 0, 0.05); // on the brick, beside the power-up
		assertEquals(1, level.player.powerLevel);
		place(672, 222, 0, 0.05);
		// Only the position over the power-up takes it: power 2 and a larger scale, with bullets
		// and score unchanged.
		assertEquals(2, level.player.powerLevel);
		assertTrue(level.player.getScaleX() > 1);
		assertEquals(10, level.bulletCount);
		assertEquals(100, level.score);
	}

	@Test
	public void boughtFlowerStartsThePlayerAtPowerTwo() {
		open("flower");
		assertEquals(2, level.player.powerLevel);
	}

	@Test
	public void balloonBrickSendsABalloonThatCarriesThePlayerReachingItFromAbove() {
		open();
		hit(768);
		// After 2.1 s the balloon waits at J() 320, and a touch from below leaves it there.
		game.run(2.1);
		org.andengine.c.e.e balloon = one(level, org.andengine.c.e.e.class);
		assertEquals(320, balloon.J(), 0);
		place(768, 258, 0, 0.1); // touching it from below
		assertEquals(320, balloon.J(), 0);
		place(768, 320, 0, 1);
		// One second from y 320 carries the balloon past J() 600 and the player past 500.
		assertTrue(balloon.J() > 600);
		assertTrue(level.player.J() > 500);
	}

	@Test
	public void hiddenBlockIsPassableUntilHitThenShowsSolidGivesItsRewardAndClaimsItsCells() {
		open();
		HiddenBlock coin = game.find(HiddenBlock.class, 928, 160), none = game.find(HiddenBlock.class, 1408, 160);
		assertEquals(0, coin.aI());
		place(968, 96, 10, 0.1); // rises into it, off its centre
		// The hidden block lets the player through: J() passes 108 and aI() stays 0.
		assertTrue(level.player.J() > 108);
		assertEquals(0, coin.aI());
		game.run(0.5);
		hit(928);
		// A centred hit makes the block solid: aI() 2, an active body, one coin and one counted
		// hit.
		assertEquals(2, coin.aI());
		assertTrue(coin.body.isActive());
		assertEquals(1, level.coins);
		assertEquals(50, level.score);
		assertEquals(1, level.hitCount);
		for (int r = 16; r < 18; r++)
			for (int c = 28; c < 30; c++)
				assertSame(coin, level.blocks[r][c]);
		game.run(0.5);
		hit(1408);
		assertEquals(2, none.aI());
		assertEquals(2, level.hitCount);
		assertEquals(1, level.coins);
		level.resources.coinSound = null; // no coin sound loaded
		game.run(0.5);
		hit(1024);
		// Without coinSound, a hit still counts and puts a StarPickup into effects.
		assertEquals(3, level.hitCount);
		assertEquals(1, all(level.effects, StarPickup.class).size());
	}

	@Test
	public void fallingBlockFallsShortlyAfterThePlayerStandsOnIt() {
		open();
		FallTrigger block = one(level, FallTrigger.class);
		place(1536, 222, 0, 0.02);
		// The body stays static at first and turns dynamic within 0.2 s more, with J() below 168.
		assertEquals(BodyType.StaticBody, block.body.getType());
		game.run(0.2);
		assertEquals(BodyType.DynamicBody, block.body.getType());
		assertTrue(block.J() < 168);
	}

	@Test
	public void springLaunchesThePlayerLandingOnItAndReArms() {
		open();
		place(1696, 300, -5, 0.1); // falling high above it arms it, but launches only on it
		assertTrue(level.player.getBody().getLinearVelocity().y < 0);
		for (int i = 0; i < 2; i++) {
			place(1696, 160, -5, 0.2);
			// A launch on each of two landings shows that the spring re-arms.
			assertTrue(level.player.getBody().getLinearVelocity().y > 10);
		}
	}
}
