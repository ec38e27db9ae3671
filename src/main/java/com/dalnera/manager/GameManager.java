/*
 * Holds, for the whole process, the engine, camera, activity and buffer manager, plus the font,
 * texture regions and sounds that loadResources loads and the flags and scene references other
 * classes read. prepareManager replaces the static instance, so it must run before getInstance is
 * used for a new activity. loadResources needs activity set first, because every asset loads
 * through it. Regions come from gfx/<name>.png, and tiled ones are split into the given number of
 * columns in a single row.
 */
package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.dalnera.base.BaseScene;
import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.StoreScene;

import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.font.Font;

/**
 * Holds the engine, camera, activity and every loaded resource, and the state the scenes share.
 */
public class GameManager {
	/**
	 * Created when the class loads, so getInstance never returns null. That instance has no engine
	 * or activity until prepareManager replaces it.
	 */
	private static GameManager instance = new GameManager();

	public org.andengine.b.a_2 engine;
	public org.andengine.b.a.a_2 camera;
	public GameActivity activity;
	public org.andengine.opengl.d.e vertexBufferObjectManager;

	public Font font;
	/**
	 * Filled by region() in loadResources and null until it runs.
	 */
	public c mapTexture, storeBackgroundRegion, worldMarkerRegion, infoButtonRegion, coinTexture, starTexture, diamondTexture,
			mushroomPowerTexture, balloonTexture, bossFireballRegion, enemyProjectileRegion, fallBlockRegion, springRegion, tipRegion,
			levelCompleteRegion;
	/**
	 * Filled by tiled(), with the column count for each asset set in loadResources; for example,
	 * brickRegion gets 12 columns in 1 row.
	 */
	public b backRegion, storeRegion, arrowRegion, levelRegion, ratingRegion, storeIconsRegion, buyButtonRegion, watchVideoButtonRegion,
			closeButtonRegion, mushroomTexture, playerRegion, fireballRegion, bossRegion, shooterRegion, brickRegion, hiddenBlockRegion,
			jumpButtonRegion, runButtonRegion;
	/**
	 * Created by asset name only, in loadResources.
	 */
	public org.andengine.a.b.a_2 music, levelMusic, clickSound, coinSound, starSound, itemBlockSound, mushroomSound, balloonSound, bumpSound,
			levelCompleteSound, bossAttackSound, bossFireballSound, enemyShootSound, fireballSound;

	public boolean musicEnabled = true;
	public boolean paymentsDisabled = false;
	public boolean gameSceneInactive, storeOpen, resourcesReady;
	public int resumePage = -1;
	/**
	 * Set by SceneNavigator.openLevel before the LevelScene is built.
	 */
	public int selectedLevel;
	public LevelSelectScene levelSelectScene;
	public StoreScene storeScene;
	public LevelScene gameScene;
	/**
	 * Mirrors SceneNavigator's current scene, since SceneNavigator.show sets both together. A new
	 * instance from prepareManager starts with null.
	 */
	private BaseScene currentScene;

	public static GameManager getInstance() {
		return instance;
	}

	/** Starts a fresh manager for a new activity. */
	public static void prepareManager(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera,
			org.andengine.opengl.d.e vbom) {
		// Every field not assigned below returns to its default: scene references, selectedLevel
		// and loaded resources are cleared, musicEnabled is true again and resumePage is -1 again.
		instance = new GameManager();
		instance.engine = engine;
		instance.activity = activity;
		instance.camera = camera;
		instance.vertexBufferObjectManager = vbom;
	}

	public void loadResources() {
		// Needs activity, so prepareManager must have run first.
		font = Font.load(activity, "font/DejaVuSans.ttf", 40);
		mapTexture = region("map");
		storeBackgroundRegion = region("store_background");
		worldMarkerRegion = region("world_marker");
		infoButtonRegion = region("info");
		coinTexture = region("coin");
		starTexture = region("star");
		diamondTexture = region("diamond");
		mushroomPowerTexture = region("mushroom_power");
		balloonTexture = region("balloon");
		bossFireballRegion = region("boss_fireball");
		enemyProjectileRegion = region("enemy_projectile");
		fallBlockRegion = region("fall_block");
		springRegion = region("spring");
		tipRegion = region("tip");
		levelCompleteRegion = region("level_complete");
		backRegion = tiled("back", 2);
		storeRegion = tiled("store", 2);
		arrowRegion = tiled("arrow", 2);
		levelRegion = tiled("level", 3);
		ratingRegion = tiled("rating", 3);
		storeIconsRegion = tiled("store_icons", 9);
		buyButtonRegion = tiled("buy", 2);
		watchVideoButtonRegion = tiled("watch_video", 2);
		closeButtonRegion = tiled("close", 2);
		mushroomTexture = tiled("mushroom", 1);
		playerRegion = tiled("player", 8);
		fireballRegion = tiled("fireball", 2);
		bossRegion = tiled("boss", 8);
		shooterRegion = tiled("shooter", 4);
		brickRegion = tiled("brick", 12);
		hiddenBlockRegion = tiled("hidden_block", 3);
		jumpButtonRegion = tiled("jump_button", 2);
		runButtonRegion = tiled("run_button", 2);
		music = new org.andengine.a.b.a_2("menu_music");
		levelMusic = new org.andengine.a.b.a_2("level_music");
		clickSound = new org.andengine.a.b.a_2("click");
		coinSound = new org.andengine.a.b.a_2("coin");
		starSound = new org.andengine.a.b.a_2("star");
		itemBlockSound = new org.andengine.a.b.a_2("item_block");
		mushroomSound = new org.andengine.a.b.a_2("mushroom");
		balloonSound = new org.andengine.a.b.a_2("balloon");
		bumpSound = new org.andengine.a.b.a_2("bump");
		levelCompleteSound = new org.andengine.a.b.a_2("level_complete");
		bossAttackSound = new org.andengine.a.b.a_2("boss_attack");
		bossFireballSound = new org.andengine.a.b.a_2("boss_fireball");
		enemyShootSound = new org.andengine.a.b.a_2("enemy_shoot");
		fireballSound = new org.andengine.a.b.a_2("fireball");
	}

	private c region(String name) {
		// For example, region("coin") loads gfx/coin.png.
		return c.load(activity, "gfx/" + name + ".png");
	}

	private b tiled(String name, int columns) {
		// For example, tiled("player", 8) loads gfx/player.png as 8 columns by 1 row.
		return b.load(activity, "gfx/" + name + ".png", columns, 1);
	}

	/** The scene that gets the back key. */
	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(BaseScene scene) {
		currentScene = scene;
	}

	public void clearCurrentScene() {
		// After this, getCurrentScene returns null until setCurrentScene runs again.
		currentScene = null;
	}
}
