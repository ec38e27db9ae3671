package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneNavigator;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Plays the game as a player does: GameActivity started by Robolectric, touches in camera coordinates (1200 x 704, y up). */
public class GameDriver {
	public final GameActivity activity;
	private final View view;

	public GameDriver() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x / 1200 * view.getWidth(), (704 - y) / 704 * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the game run for the given seconds of frames (and whatever else the main looper holds). */
	public void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public BaseScene scene() {
		return SceneNavigator.getInstance().getCurrentScene();
	}
}
