/*
 * Every scene change goes through show(), which records the scene here and in GameManager before
 * handing it to the engine. openLevel records the chosen level, shows a LoadingScene and, after
 * 0.1 s, replaces it with a new LevelScene. This order means selectedLevel is set before the
 * LevelScene is built.
 */
package com.dalnera.manager;

import com.dalnera.base.BaseScene;
import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.LoadingScene;

/**
 * Switches the engine between the level select, the loading screen and a level.
 */
public class SceneNavigator {
	public enum SceneType {
		SCENE_LEVELSELECT, SCENE_LOADING, SCENE_GAME
	}

	private static final SceneNavigator INSTANCE = new SceneNavigator();
	private BaseScene currentScene;

	public static SceneNavigator getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void show(org.andengine.b.a_2 engine, BaseScene scene) {
		currentScene = scene;
		GameManager.getInstance().setCurrentScene(scene);
		engine.setScene(scene);
	}

	/** The start, and the way back from a level: the camera returns to the first screen without HUD. */
	public void openLevelSelect(org.andengine.b.a_2 engine) {
		org.andengine.b.a.a_2 camera = GameManager.getInstance().camera;
		// Clearing the chase entity, bounds and HUD first leaves the camera at the fixed centre
		// set below.
		camera.setChaseEntity(null);
		camera.setBoundsEnabled(false);
		camera.setHUD(null);
		camera.setCenter(600, 352);
		show(engine, new LevelSelectScene());
	}

	/** Shows the loading screen, then a moment later the level. */
	public void openLevel(final org.andengine.b.a_2 engine, int level) {
		GameManager.getInstance().selectedLevel = level;
		final LoadingScene loading = new LoadingScene();
		loading.updateMapPosition();
		show(engine, loading);
		// The LevelScene is built inside this timer, 0.1 s after the loading scene is shown, not
		// before it.
		loading.a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				show(engine, new LevelScene());
			}
		}));
	}

	/** Leaves the level select, the top screen of the game: the game closes. */
	public void exitGame(org.andengine.b.a_2 engine) {
		engine.stop();
		GameManager.getInstance().activity.finish();
	}
}
