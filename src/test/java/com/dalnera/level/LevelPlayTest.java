/*
 * Drives a level through GameDriver taps and frame runs, then checks the LevelScene and its Player
 * directly. Each test calls open, which taps a point on the level select and runs 0.3 s, and then
 * points level and p at the objects of the new scene; both must be read again after any reopen.
 * Preferences are committed before open, so the level sees them when it is built. The helpers at
 * and stay pin the player's body at a fixed x before each frame, so the shooter and the boss can
 * be met without walking there, and one looks up a level child by type and height.
 */
package com.dalnera.level;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import com.dalnera.GameDriver;
import com.dalnera.manager.GameManager;
import com.dalnera.objects.Fireball;
import com.dalnera.objects.Player;
import com.dalnera.objects.enemies.EnemyProjectile;
import com.dalnera.ui.LevelCompleteWindow;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.andengine.c.e.f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Controls, the shooter, the boss, death and back in a level opened from the level select. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	/**
	 * Created lazily in open, so a second open after back taps the select screen of the same
	 * running game.
	 */
	GameDriver game;
	/**
	 * level and p are reassigned by every open and are stale once back has been pressed.
	 */
	LevelScene level;
	Player p;

	static SharedPreferences.Editor prefs(String name) {
		// Mode 0 is the private mode. The caller must commit the editor before open, or the level
		// never reads the values.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
	}

	void open(float x, float y) {
		if (game == null)
			game = new GameDriver();
		game.tap(x, y);
		// 0.3 s lets the loading scene hand over; if the current scene is not yet a LevelScene,
		// the cast throws.
		game.run(0.3);
		level = (LevelScene) game.scene();
		p = level.player;
	}

	void at(float x) {
		// Divides the pixel x by 32 for the body's units, with y fixed at 3, so at(1500) puts the
		// body at 46.875.
		p.getBody().setTransform(x / 32, 3, 0);
	}

	void tiles(int run, int jump) {
		// Checks both buttons' aI values together. A press at x 300 gives tiles(1, 0), and sliding
		// to x 900 gives tiles(0, 1).
		assertEquals(run, level.runButton.aI());
		assertEquals(jump, level.jumpButton.aI());
	}

	void shoot() {
		// Press and release at the same point with no frame between them. A press at x 300 throws
		// a fireball.
		game.down(300, 200);
		game.up(300, 200);
	}

	<T> T one(Class<T> type, float y) {
		// y < 0 matches any child of the type. Otherwise the child, cast to f, must have J()
		// exactly equal to y. Returns null when nothing matches.
		for (Object o : level.getChildren())
			if (type.isInstance(o) && (y < 0 || ((f) o).J() == y))
				return type.cast(o);
		return null;
	}

	/** Keeps the player at x for at most n steps of 0.05 s, until done. */
	void stay(float x, int n, BooleanSupplier done) {
		// done is checked before each step, so a condition that is already true runs no frame. The
		// body is pinned again before every 0.05 s frame, for at most n × 0.05 s (80 steps is 4
		// s).
		for (int i = 0; i < n && !done.getAsBoolean(); i++) {
			at(x);
			game.run(0.05);
		}
	}

	/** Waits at x until a projectile at height y flies. */
	EnemyProjectile shot(float x, float y) {
		// If nothing flies within 4 s, the second lookup returns null and the caller's next use of
		// it fails.
		stay(x, 80, () -> one(EnemyProjectile.class, y) != null);
		return one(EnemyProjectile.class, y);
	}

	/** Throws fireballs at the boss from x 2100 until it dies. */
	void beatBoss() {
		// powerLevel 2 is the same setting the shooter test uses before shoot. The loop allows at
		// most 60 rounds of 0.2 s, which is 12 s, before the assert fails.
		p.powerLevel = 2;
		for (int i = 0; i < 60 && !level.bossDefeated; i++) {
			at(2100);
			shoot();
			game.run(0.2);
		}
		assertTrue(level.bossDefeated);
	}

	@Test
	public void touchStripRunsSprintsThrowsAndJumps() {
		// The flower purchase and 3 saved bullets are read when the level is built; the first
		// press spends one, leaving 2.
		prefs("in_app_billing_prefs").putBoolean("flower", true).commit();
		prefs("levels").putInt("bullets", 3).commit();
		open(300, 590);
		game.down(300, 200);
		tiles(1, 0);
		// Only active fireballs are considered, because level.fireballs also holds inactive ones.
		Fireball ball = level.fireballs.stream().filter(b -> b.body.isActive()).findFirst().get();
		assertTrue(ball.isVisible());
		assertEquals(p.I() + 25, ball.I(), 0.1);
		assertEquals(25, ball.body.getLinearVelocity().x, 0);
		assertEquals(2, level.bulletCount);
		// The sprint needs the press held longer: it is still off at 0.6 s and on by 0.75 s.
		game.run(0.6);
		assertFalse(p.sprinting);
		game.run(0.15);
		assertTrue(p.sprinting);
		at(150);
		// Sliding the held finger to x 900 moves it onto the jump tile. jumping is set at once,
		// and after 0.1 s the body rises at 12.
		game.move(900, 200);
		tiles(0, 1);
		assertTrue(p.jumping);
		game.run(0.1);
		assertEquals(12, p.getBody().getLinearVelocity().y, 0.01);
		// The tip appears on the first jump and is gone 0.15 s later with "tip" saved, so the
		// reopen at the end finds no tip.
		assertNotNull(level.tip);
		game.run(0.15);
		assertNull(level.tip);
		assertTrue(level.preferences.getBoolean("tip", false));
		game.up(900, 200);
		tiles(0, 0);
		// After the release the sprint still holds at 3.2 s and is over by 3.5 s.
		game.run(3.2);
		assertTrue(p.sprinting);
		game.run(0.3);
		assertFalse(p.sprinting);
		game.back();
		open(300, 590);
		assertNull(level.tip);
	}

	@Test
	public void touchStripThrowsOncePerPressNeverJumpsInTheAirAndKeepsASprintPressedAgain() {
		open(300, 590);
		// No bullets are saved here, so the test relies on powerLevel 2 alone for throwing.
		p.powerLevel = 2;
		game.down(300, 200);
		game.run(0.3);
		game.up(300, 200);
		game.run(0.6);
		assertFalse(p.sprinting);
		game.down(300, 200);
		game.move(900, 200);
		game.move(300, 200);
		// -2 after two presses means one throw per press: holding for 0.3 s and sliding back onto
		// x 300 add none.
		assertEquals(-2, level.bulletCount);
		game.move(900, 200);
		// This slide to x 900 comes while the first jump, started by the slide on the earlier
		// line, may still be in the air; the run tile stays pressed and no jump starts.
		tiles(1, 0);
		game.run(0.8);
		game.up(300, 200);
		game.run(2);
		// The new press comes 2 s after the release, while the sprint is still on. Sprinting still
		// holds 4 s after the release, past the 3.5 s at which the first test's sprint had ended.
		game.down(300, 200);
		game.run(2);
		assertTrue(p.sprinting);
	}

	@Test
	public void shooterProjectilesDieOfFireballsCostTheShieldThenKill() {
		open(300, 590);
		p.powerLevel = 2;
		// -1 takes any Shooter.
		Shooter shooter = one(Shooter.class, -1);
		EnemyProjectile s = shot(1500, 96);
		assertEquals(0, shooter.aI());
		game.run(0.05);
		// Negative x velocity: the projectile flies toward lower x.
		assertTrue(s.body.getLinearVelocity().x < 0);
		shoot();
		// Within 0.4 s the throw and the projectile have destroyed each other: the projectile is
		// dead and no fireball is left active.
		game.run(0.4);
		assertTrue(s.isDead());
		assertTrue(level.fireballs.stream().noneMatch(b -> b.body.isActive()));
		// addEnergy(50) gives a shield. The next hit takes shieldEnergy to 0 with the player
		// alive, and the third projectile kills.
		p.addEnergy(50);
		EnemyProjectile s2 = shot(1500, 96);
		stay(1500, 60, s2::isDead);
		assertEquals(0, p.shieldEnergy);
		assertFalse(p.dead);
		shot(1500, 96);
		stay(1500, 60, () -> p.dead);
		assertTrue(p.dead);
	}

	@Test
	public void bossAttacksAndItsDeathEndsTheLevel() {
		prefs("levels").putInt("bullets", 20).commit();
		open(300, 590);
		LevelBoss boss = one(LevelBoss.class, -1);
		// The boss attack flies at height 104, seen from x 2100, the same spot from which beatBoss
		// throws.
		EnemyProjectile fire = shot(2100, 104);
		assertEquals(6, boss.aI());
		assertTrue(fire.I() < boss.I() - 70);
		beatBoss();
		assertEquals(8500, level.score);
		assertFalse(level.backgroundMusic.j());
		assertTrue(GameManager.getInstance().levelCompleteSound.j());
		game.run(0.2);
		// 0.2 s after the win the player no longer moves in x.
		assertEquals(0, p.getBody().getLinearVelocity().x, 0);
		// The window must be the object found at the camera's n(), o() point.
		assertSame(level.levelCompleteWindow, game.find(LevelCompleteWindow.class, level.camera.n(), level.camera.o()));
		SharedPreferences saved = level.preferences;
		// Finishing the first level sets world_unlocked1, saves the bullet count and writes
		// "8500,1" as the points0 entry.
		assertTrue(saved.getBoolean("world_unlocked1", false));
		assertEquals(level.bulletCount, saved.getInt("bullets", 0));
		assertEquals("8500,1", saved.getString("points0", ""));
		game.back();
		game.run(0.2);
		// Back to the select: the rating at (300, 540) reads aI 0, and level 2's button at (450,
		// 590) can now be touched.
		assertEquals(0, game.find(f.class, 300, 540).aI());
		assertTrue(game.scene().getTouchAreas().contains(game.find(f.class, 450, 590)));
	}

	@Test
	public void bossOfVariantEightBuildsItsOwnWindow() {
		// Seven saved entries open the button at (600, 440), the eighth level. Its boss builds its
		// own window, and the 8500 entry is appended after the seven.
		prefs("levels").putString("points0", String.join(";", Collections.nCopies(7, "1,1"))).commit();
		open(600, 440);
		beatBoss();
		LevelCompleteWindow window = one(LevelCompleteWindow.class, -1);
		assertNotNull(window);
		assertNotSame(level.levelCompleteWindow, window);
		assertTrue(level.preferences.getString("points0", "").endsWith(";8500,1"));
	}

	@Test
	public void aShieldSurvivesOneOngoingBossContactAndAStompKillsTheShooter() {
		open(300, 590);
		LevelBoss boss = one(LevelBoss.class, -1);
		p.addEnergy(50);
		// Ten 0.05 s frames on the boss keep one contact going. The shield takes it and ends at 0
		// energy, with the player alive.
		for (int i = 0; i < 10; i++) {
			p.getBody().setTransform(boss.I() / 32, 3, 0);
			game.run(0.05);
		}
		assertFalse(p.dead);
		assertEquals(0, p.shieldEnergy);
		// Falling at speed 5 from (1952, 150) onto the shooter removes it and leaves the player
		// alive.
		p.getBody().setTransform(1952 / 32f, 150 / 32f, 0);
		p.getBody().setLinearVelocity(0, -5);
		game.run(0.05);
		assertTrue(one(Shooter.class, -1) == null && !p.dead);
	}

	@Test
	public void aKilledPlayerComesBackAtTheStartWhileLivesRemain() {
		open(300, 590);
		// Each contact at x 1952 kills, and lives go 2, 1, 0. The player is still dead 1.8 s later
		// and is back at an x below 300 by 2.2 s. After the last death, the game returns to the
		// level select.
		for (int lives = 2; lives >= 0; lives--) {
			at(1952);
			game.run(0.1);
			assertTrue(p.dead);
			assertEquals(lives, p.getLives());
			game.run(1.7);
			assertTrue(p.dead);
			game.run(0.4);
			if (lives > 0)
				assertTrue(!p.dead && p.I() < 300);
		}
		assertEquals(com.dalnera.manager.SceneNavigator.SceneType.SCENE_LEVELSELECT, game.scene().getSceneType());
	}

	@Test
	public void backSavesTheCoinsAndOpensTheLevelsPage() {
		// With points0 full and world 2 unlocked, the select opens on the page after the last full
		// one, so its leftmost button at x 300 is level 21.
		prefs("levels").putString("points0", String.join(";", Collections.nCopies(20, "1,1"))).putBoolean("world_unlocked1", true).commit();
		open(300, 590);
		assertEquals(21, level.levelNumber);
		level.coins = 42;
		// points0 is removed before back, so the page shown afterwards cannot come from saved
		// progress; label "21" at x 300 must come from the level just left.
		level.preferences.edit().remove("points0").commit();
		game.back();
		game.run(0.2);
		// Back saves the level's 42 coins as coinsCollectedGP in play_games.
		assertEquals(42, game.activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0));
		assertEquals("21", game.find(org.andengine.c.f.b_2.class, 300, 585).getText());
	}
}
