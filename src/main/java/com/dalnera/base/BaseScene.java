/*
 * Base of every screen. Its constructor copies the shared engine, activity, camera and vertex
 * buffer manager from GameManager into public fields and then calls create(). Subclasses therefore
 * build themselves before their own field initializers run.
 */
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
	public org.andengine.b.a.a_2 camera;
	public org.andengine.b.a_2 engine;

	public BaseScene() {
		resources = GameManager.getInstance();
		activity = resources.activity;
		vertexBufferManager = resources.vertexBufferObjectManager;
		camera = resources.camera;
		engine = resources.engine;
		// Runs from the constructor, so create() can use the fields above but sees subclass fields
		// still at their defaults.
		create();
	}

	public abstract void create();

	public abstract void onBackKeyPressed();

	public abstract SceneNavigator.SceneType getSceneType();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
