/*
 * Builds and runs one playable level. create() reads the level number, coins and bullets, makes a
 * physics world whose contact listener reopens hidden-block triggers when the player lands, and
 * loads the map. It then adds the effects layer and five fireballs, applies and consumes store
 * items, and sets up the HUD, camera and music. The map loader merges each row's ground tiles into
 * wide static bodies and builds hidden blocks, bricks, triggers, the player and an optional boss.
 * Blocks and enemies call back into addScore, addBullets, checkEnemyCollision and setBlockState,
 * and the back key saves coins and returns to the level select.
 */
package com.dalnera.level;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneNavigator;
import com.dalnera.objects.Fireball;
import com.dalnera.objects.MovingSprite;
import com.dalnera.objects.Player;
import com.dalnera.objects.SpriteConfig;
import com.dalnera.objects.enemies.Enemy;
import com.dalnera.ui.LevelCompleteWindow;
import com.flamesgo.supermary.adventurerun.R;

import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.b_2;
import org.andengine.d.b.TMXLayer;
import org.andengine.d.b.TMXLoader;
import org.andengine.d.b.TMXTiledMap;
import org.andengine.g.g.g;

import java.util.ArrayList;

/**
 * A level: built from tmx/level.tmx (ground, item bricks and objects, hidden blocks), with the player,
 * its fireballs, the HUD and the touch controls on the camera's HUD.
 */
public class LevelScene extends BaseScene {
	public enum Collision {
		NO_COLLISION, PLAYER_DIE, ENEMY_DIE, CONTACT
	}

	private static final int TILE = 32;
	/**
	 * None of these fixtures has density, elasticity or friction. projectileFixture is a
	 * category-8 sensor with mask 0; obstacleMaterial (category 128) and solidMaterial (category
	 * 1) collide with every category.
	 */
	static final FixtureDef projectileFixture = org.andengine.d.a.a.d.a(0, 0, 0, true, (short) 8, (short) 0, (short) 0);
	static final FixtureDef obstacleMaterial = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 128, (short) -1, (short) 0);
	private static final FixtureDef solidMaterial = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 1, (short) -1, (short) 0);

	// No field initializers: BaseScene's constructor runs create() before they would run.
	public Player player;
	org.andengine.d.a.a.e physicsWorld;
	org.andengine.c.a_2 effects;
	ArrayList<Fireball> fireballs;
	/**
	 * Indexed [row][col], with row 0 at the top of the map and one cell per 32-unit tile.
	 */
	MovingSprite[][] blocks;
	boolean blockTriggerOpen, gridMode, bossDefeated, finished, gameRunning;
	boolean starOne, starTwo, starThree;
	int coins, breaks, hitCount, levelNumber, score, bulletCount, starBonus;
	float balloonAccel, balloonMinY, balloonMaxY;
	LevelCompleteWindow levelCompleteWindow;
	org.andengine.a.b.a_2 backgroundMusic;
	org.andengine.c.e.f jumpButton, runButton;
	org.andengine.c.e.e tip;
	SharedPreferences preferences;
	private org.andengine.c.f.b_2 scoreText, coinText, bulletText;

	@Override
	public void create() {
		levelNumber = resources.selectedLevel;
		resources.gameScene = this;
		resources.gameSceneInactive = false;
		preferences = activity.getSharedPreferences("levels", 0);
		// Coins start from the balance payments add to in play_games, and saveCoins writes them
		// back there.
		coins = activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
		bulletCount = preferences.getInt("bullets", 0);
		blockTriggerOpen = true;
		gameRunning = true;
		balloonAccel = 60;
		balloonMinY = 100;
		balloonMaxY = 560;
		// Gravity is -30 on y, so positive y points up in the world.
		physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -30), false);
		physicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				Body a = contact.getFixtureA().getBody(), b = contact.getFixtureB().getBody(), own = player.getBody();
				// other is the non-player body of the pair, or null when the player isn't part of
				// this contact.
				Body other = a == own ? b : b == own ? a : null;
				// landed: the player touches something below itself
				if (other != null && own.getPosition().y > other.getPosition().y && own.getLinearVelocity().y <= 0.1f) {
					player.jumping = false;
					blockTriggerOpen = true;
				}
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
		a(physicsWorld);
		effects = new org.andengine.c.a_2();
		fireballs = new ArrayList<>();
		levelCompleteWindow = new LevelCompleteWindow(vertexBufferManager);
		SharedPreferences bought = activity.getSharedPreferences("in_app_billing_prefs", 0);
		// A bought hidden_block shows hidden blocks with tile 1 instead of 0, and the purchase is
		// removed below like the other items.
		loadMap(bought.getBoolean("hidden_block", false));
		c(effects);
		// Exactly five fireballs exist per level, and LevelBoss tests each of them against itself.
		for (int i = 0; i < 5; i++) {
			Fireball fireball = new Fireball(resources.fireballRegion, vertexBufferManager, physicsWorld);
			fireballs.add(fireball);
			c(fireball);
		}
		// items bought with coins take effect now and are used up
		if (bought.getBoolean("mushroom", false))
			player.powerUp(1);
		// When both items were bought, flower's powerUp(2) runs after mushroom's powerUp(1).
		if (bought.getBoolean("flower", false))
			player.powerUp(2);
		if (bought.getBoolean("star", false))
			player.addEnergy(50);
		// commit() writes synchronously, so the items are used up before play starts and a later
		// level gets none of them.
		bought.edit().remove("mushroom").remove("flower").remove("star").remove("hidden_block").commit();
		createHud();
		// Bounds equal the map size in world units: a 100 by 22 tile map gives 3200 by 704.
		camera.setBounds(0, 0, blocks[0].length * TILE, blocks.length * TILE);
		camera.setBoundsEnabled(true);
		camera.setChaseEntity(player);
		backgroundMusic = resources.levelMusic;
		if (resources.musicEnabled) {
			backgroundMusic.a(0);
			backgroundMusic.d();
		}
	}

	/** Every level number plays the one map there is. */
	private void loadMap(boolean showHidden) {
		TMXTiledMap map = TMXLoader.load(activity, "tmx/level.tmx");
		// style picks a brick look per block of 20 levels: levels 1 to 20 give 0, 21 to 40 give 1,
		// and level 81 wraps back to 0.
		int rows = map.getTileRows(), cols = map.getTileColumns(), style = (levelNumber - 1) / 20 % 4;
		blocks = new MovingSprite[rows][cols];
		TMXLayer ground = map.getLayer("ground");
		for (int row = 0; row < rows; row++)
			for (int col = 0, start = -1; col <= cols; col++) {
				boolean solid = col < cols && ground.getTile(col, row) != null;
				if (solid && start < 0)
					start = col;
				if (!solid && start >= 0) {
					// A run from start 3 up to col 7 (exclusive) gives w = 128 and x = 160, the
					// run's centre. y is the centre of the row, counted from the bottom.
					float x = (start + col) * TILE / 2f, y = (rows - row - 0.5f) * TILE, w = (col - start) * TILE;
					org.andengine.c.b.b rect = new org.andengine.c.b.b(x, y, w, TILE, vertexBufferManager);
					rect.a(new org.andengine.g.a.c.a_2(0.55f, 0.35f, 0.15f, 1));
					c(rect);
					// Each run becomes one static box of the same size, so a row of adjacent tiles
					// is a single collider.
					org.andengine.d.a.a.d.a(physicsWorld, x, y, w, TILE, BodyDef.BodyType.StaticBody, solidMaterial);
					start = -1;
				}
			}
		TMXLayer hidden = map.getLayer("hidden");
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++) {
				org.andengine.d.b.d tile = hidden.getTile(col, row);
				if (tile == null)
					continue;
				org.andengine.opengl.c.c.c region = resources.hiddenBlockRegion;
				HiddenBlock block = new HiddenBlock(this, x(col, region), y(rows, row, region), region, vertexBufferManager,
						physicsWorld, solidMaterial, row - 1, col, tile);
				// The block has no collision until HiddenBlock.update() activates its body.
				block.body.setActive(false);
				block.n(showHidden ? 1 : 0);
				c(block);
			}
		TMXLayer objects = map.getLayer("objects");
		float bossX = -1, bossY = 0;
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++) {
				org.andengine.d.b.d tile = objects.getTile(col, row);
				if (tile == null)
					continue;
				// The first property name, upper-cased, must name a SpriteConfig constant, or
				// valueOf throws IllegalArgumentException. Constants with no case here are
				// skipped.
				switch (SpriteConfig.valueOf(tile.e().get(0).a().toUpperCase())) {
					case BRICK:
						ItemBlock brick = new ItemBlock(this, x(col, resources.brickRegion), y(rows, row, resources.brickRegion),
								resources.brickRegion, vertexBufferManager, physicsWorld, solidMaterial, tile, row, col);
						brick.index = style;
						// style * 3 is the brick's base frame, and revealItem uses style * 3 + 2
						// for the broken pieces.
						brick.n(style * 3);
						setBlockState(brick, true);
						c(brick);
						break;
					case PLAYER:
						player = new Player(x(col, resources.playerRegion), y(rows, row, resources.playerRegion), resources.playerRegion,
								vertexBufferManager, physicsWorld);
						break;
					case FALL_BLOCK:
						float fx = x(col, resources.fallBlockRegion);
						c(new FallTrigger(this, fx, y(rows, row, resources.fallBlockRegion), resources.fallBlockRegion, vertexBufferManager, 0,
								physicsWorld, BodyDef.BodyType.StaticBody, solidMaterial, camera, 0, SpriteConfig.FALL_BLOCK, fx, 0));
						break;
					case SPRING:
						SpringTrigger spring = new SpringTrigger(this, x(col, resources.springRegion), y(rows, row, resources.springRegion),
								resources.springRegion, vertexBufferManager);
						org.andengine.d.a.a.d.a(physicsWorld, spring.I(), spring.J(), spring.K(), spring.M(), BodyDef.BodyType.StaticBody,
								solidMaterial);
						c(spring);
						break;
					case SHOOTER:
						c(new Shooter(this, x(col, resources.shooterRegion), y(rows, row, resources.shooterRegion)));
						break;
					case BOSS:
						bossX = x(col, resources.bossRegion);
						bossY = y(rows, row, resources.bossRegion);
						break;
				}
			}
		c(player);
		// bossX stays -1 when there is no BOSS tile. With several BOSS tiles, the last one scanned
		// wins.
		if (bossX >= 0)
			c(new LevelBoss(this, bossX, bossY, resources.bossRegion, vertexBufferManager, 5, physicsWorld, BodyDef.BodyType.KinematicBody,
					projectileFixture, camera, 3, player, this, false, levelNumber % 10));
	}

	/** Centre of a sprite whose lower-left corner is the lower-left corner of map cell (col, row). */
	private static float x(int col, org.andengine.opengl.c.c.c region) {
		// Column 3 with region.b() 64 gives 96 + 32 = 128.
		return col * TILE + region.b() / 2;
	}

	private static float y(int rows, int row, org.andengine.opengl.c.c.c region) {
		// Rows count from the top, so in a 22-row map row 21 gives 0 plus half of region.c(), at
		// the bottom.
		return (rows - row - 1) * TILE + region.c() / 2;
	}

	private void createHud() {
		org.andengine.c.c.e hud = new org.andengine.c.c.e();
		hud.a(false);
		scoreText = new org.andengine.c.f.b_2(200, 670, resources.font, "", vertexBufferManager);
		coinText = new org.andengine.c.f.b_2(600, 670, resources.font, "", vertexBufferManager);
		bulletText = new org.andengine.c.f.b_2(1000, 670, resources.font, "", vertexBufferManager);
		hud.c(scoreText);
		hud.c(coinText);
		hud.c(bulletText);
		// These zero-amount calls just fill the HUD texts, though addScore(0) still checks the
		// stars.
		addScore(0);
		addBullets(0);
		updateCoinHud();
		// The controls span 1200 by 500 centred at (600, 250), the lower part of the 704-high
		// camera.
		TouchControls controls = new TouchControls(this, 600, 250, 1200, 500, vertexBufferManager);
		controls.a(new org.andengine.g.a.c.a_2(0, 0, 0, 0));
		// The tip is shown while the tip flag in the levels preferences is false.
		if (!preferences.getBoolean("tip", false)) {
			tip = new org.andengine.c.e.e(600, 300, resources.tipRegion, vertexBufferManager);
			controls.c(tip);
		}
		hud.c(controls);
		hud.a((org.andengine.c.c.d) controls);
		runButton = new org.andengine.c.e.f(120, 110, resources.runButtonRegion, vertexBufferManager);
		jumpButton = new org.andengine.c.e.f(1080, 110, resources.jumpButtonRegion, vertexBufferManager);
		hud.c(runButton);
		hud.c(jumpButton);
		hud.b(true);
		camera.setHUD(hud);
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		// Recomputed every frame before the children update, so gameRunning turns false on the
		// frame in which finish or death is seen.
		gameRunning = !finished && !player.dead;
		super.onManagedUpdate(seconds);
	}

	/** Adds points; 7000, 8000 and 9000 points each give a star worth a 1000 bonus. */
	void addScore(int points) {
		// Going from 6900 to 8100 wins starOne and starTwo in one call and adds 2000 to starBonus;
		// starThree waits for 9000.
		score += points;
		starOne = star(starOne, 7000);
		starTwo = star(starTwo, 8000);
		starThree = star(starThree, 9000);
		scoreText.a("Score: " + score);
	}

	/** Whether the star of the given points is won; winning it now adds its bonus. */
	private boolean star(boolean won, int points) {
		if (won || score < points)
			return won;
		starBonus += 1000;
		return true;
	}

	void addBullets(int bullets) {
		bulletCount += bullets;
		bulletText.a("Bullets: " + bulletCount);
	}

	void updateCoinHud() {
		coinText.a(activity.getString(R.string.coins) + " " + coins);
	}

	/**
	 * Contact of the player with an enemy. A contact that goes on is reported once; a stomp from above or the
	 * player's shield costs the enemy a hit (all but the boss die of one), the shield is spent; else the player dies.
	 */
	Collision checkEnemyCollision(Player player, Enemy enemy, boolean collided, boolean stompable) {
		// A defeated boss, a dead player or enemy, or no overlap each end the check before
		// collided is looked at.
		if (bossDefeated || player.dead || enemy.isDead() || !player.a(enemy))
			return Collision.NO_COLLISION;
		if (collided)
			return Collision.CONTACT;
		// A stomp needs the player falling (velocity y below 0) with its centre above the enemy's,
		// and jump(1) then bounces the player.
		if (stompable && player.getBody().getLinearVelocity().y < 0 && player.J() > enemy.J()) {
			enemy.hit();
			player.jump(1);
			return Collision.ENEMY_DIE;
		}
		if (player.shieldEnergy > 0) {
			// The whole shield is spent on one enemy, however much energy was left.
			player.shieldEnergy = 0;
			enemy.hit();
			return Collision.ENEMY_DIE;
		}
		player.die();
		return Collision.PLAYER_DIE;
	}

	/** Puts the block into the cells of `blocks` it covers, or clears them. */
	void setBlockState(MovingSprite block, boolean occupied) {
		// A 64 by 64 block centred at (96, 640) in a 22-row grid gives col 2 and top 22 - 21 = 1,
		// so it fills rows 1 and 2 in columns 2 and 3.
		int col = Math.round((block.I() - block.K() / 2) / TILE), top = blocks.length - Math.round((block.J() + block.M() / 2) / TILE);
		// Rows above the grid are skipped by max(top, 0), but columns aren't clamped, so the block
		// must lie within the grid horizontally.
		for (int r = Math.max(top, 0); r < top + Math.round(block.M() / TILE); r++)
			for (int c = col; c < col + Math.round(block.K() / TILE); c++)
				blocks[r][c] = occupied ? block : null;
	}

	/** Pieces of a broken brick of the given style fly out and go. */
	static void revealItem(LevelScene level, float x, float y, int index) {
		for (int i = 0; i < 4; i++) {
			final org.andengine.c.e.f piece = new org.andengine.c.e.f(x, y, level.resources.brickRegion, level.vertexBufferManager);
			piece.n(index * 3 + 2);
			piece.i(0.5f);
			// Target x is x minus or plus 50 for i 0 and 1 and 90 for i 2 and 3, with even i to
			// the left; every piece drops 250 over 0.6.
			piece.a(new k(0.6f, x, x + (i % 2 == 0 ? -1 : 1) * (50 + 40 * (i / 2))));
			piece.a(new l(0.6f, y, y - 250, new org.andengine.c.a.h.a_2() {
				@Override
				public void b(g<b_2> pModifier, b_2 pItem) {
				}

				@Override
				public void a(g<b_2> pModifier, b_2 pItem) {
					piece.S();
				}
			}));
			level.c(piece);
		}
	}

	/** The store hands over its coin balance. */
	void onStoreClosed() {
		// Writes the level's running coin count back to play_games.
		saveCoins();
	}

	private void saveCoins() {
		activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", coins).commit();
	}

	@Override
	public void onBackKeyPressed() {
		saveCoins();
		resources.gameSceneInactive = true;
		// Points the level select at this level's world page: level 25 gives page 1.
		resources.resumePage = (levelNumber - 1) / 20;
		backgroundMusic.e();
		SceneNavigator.getInstance().openLevelSelect(engine);
	}

	@Override
	public SceneNavigator.SceneType getSceneType() {
		return SceneNavigator.SceneType.SCENE_GAME;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false makes GameActivity call onBackKeyPressed for the back key.
		return false;
	}
}
