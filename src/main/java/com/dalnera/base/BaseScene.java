package com.dalnera.base;

import android.view.KeyEvent;

import com.dalnera.GameActivity;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

/**
 * A screen of the game: takes the shared objects from GameManager, then builds itself in create().
 */
public abstract class BaseScene extends org.andengine.c.c.e {
	public GameManager resources;
	public GameActivity activity;
	public org.andengine.opengl.d.e vertexBufferManager;
	public org.andengine.b.a.a_2 gameContext;
	public org.andengine.b.a_2 sceneId;

	public BaseScene() {
		resources = GameManager.getInstance();
		activity = resources.activity;
		vertexBufferManager = resources.vertexBufferObjectManager;
		gameContext = resources.camera;
		sceneId = resources.engine;
		create();
	}

	public abstract void create();

	public abstract void onBackKeyPressed();

	public abstract SceneNavigator.SceneType getSceneType();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
