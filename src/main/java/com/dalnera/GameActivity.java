/*
 * Hosts the whole game in one activity. onCreate builds a 1200 by 704 camera and the engine, hands
 * both to GameManager, loads resources and registers the payment callbacks. It then makes the
 * engine the touch listener of a plain content view, opens the level select and starts the engine
 * last. Successful payments go to paid, which writes the reward to shared preferences and
 * refreshes whichever store or level-select scene GameManager holds at that moment. The back key
 * is offered to the current scene first, and onDestroy stops the engine.
 */
package com.dalnera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.client.AndroidSdk;
import com.android.client.PaymentListener;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

/**
 * The game's only activity: builds the engine, loads the resources and opens the level select.
 */
public class GameActivity extends Activity {
	private org.andengine.b.a_2 engine;
	private boolean billingEnabled;
	private boolean levelCompleted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(0, 0, 1200, 704);
		engine = new org.andengine.b.a_2(camera);
		// BaseScene's constructor reads the engine, activity, camera and buffer manager back from
		// GameManager, so this call must come before any scene is built.
		GameManager.prepareManager(engine, this, camera, new org.andengine.opengl.d.e());
		GameManager.getInstance().loadResources();
		AndroidSdk.onCreate(this, new PaymentListener() {
			@Override
			public void onPaymentSuccess(int id) {
				paid(id);
			}

			@Override
			public void onPaymentFail(int id) {
				Toast.makeText(GameActivity.this, "Payment failed", Toast.LENGTH_SHORT).show();
			}
		});
		View view = new View(this);
		view.setOnTouchListener(engine);
		setContentView(view);
		SceneNavigator.getInstance().openLevelSelect(engine);
		engine.start();
	}

	/** Store items 5, 6 and 7 buy coins; the world items unlock a world page. */
	private void paid(int id) {
		GameManager manager = GameManager.getInstance();
		// Payment id to coins: 2 gives 1000, 1 gives 5000 and 5 gives 10000. Any other id gives 0
		// and falls through to the world branch.
		int coins = id == 2 ? 1000 : id == 1 ? 5000 : id == 5 ? 10000 : 0;
		if (coins > 0) {
			SharedPreferences prefs = getSharedPreferences("play_games", MODE_PRIVATE);
			prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + coins).commit();
			if (manager.storeScene != null)
				manager.storeScene.refreshCoins();
		} else if (id >= 6 && id <= 8) {
			// Ids 6 to 8 set world_unlocked1 to world_unlocked3 (id minus 5), while the store
			// scene still receives the raw id.
			getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE).edit().putBoolean("world_unlocked" + (id - 5), true).commit();
			if (manager.storeScene != null)
				manager.storeScene.unlockWorld(id);
			// The level-select buttons are refreshed only after setBillingEnabled(true) has been
			// called.
			if (billingEnabled && manager.levelSelectScene != null)
				manager.levelSelectScene.unlockWorldButtons();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseScene scene = GameManager.getInstance().getCurrentScene();
		if (keyCode == KeyEvent.KEYCODE_BACK && scene != null) {
			// The scene sees the key first, and its back action runs only when it declines the
			// key. Back is always consumed while a scene exists.
			if (!scene.onKeyDown(keyCode, event))
				scene.onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		engine.stop();
		super.onDestroy();
	}

	public void setBillingEnabled(boolean enabled) {
		billingEnabled = enabled;
	}

	public void setLevelCompleted(boolean completed) {
		levelCompleted = completed;
	}
}
