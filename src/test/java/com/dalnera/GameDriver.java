/*
 * Drives GameActivity as a player would. Robolectric starts the activity, and touches given in the
 * 1200 x 704 camera space with y up are scaled to the content view and dispatched. Time passes by
 * idling the main looper. find() looks for a visible entity at a point in the current scene, its
 * child scenes, then the HUD.
 */
package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.base.BaseScene;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Plays the game as a player does: GameActivity started by Robolectric, touches in camera coordinates (1200 x 704, y up). */
public class GameDriver {
	public final GameActivity activity;
	private final View view;

	public GameDriver() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The content container's first child is the view that touches are sent to.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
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
		// y is flipped as well as scaled: on a 600 x 352 view, (300, 590) becomes (150, 57).
		MotionEvent event = MotionEvent.obtain(0, 0, action, x / 1200 * view.getWidth(), (704 - y) / 704 * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the game run for the given seconds of frames (and whatever else the main looper holds). */
	public void run(double seconds) {
		// Time is cut to whole milliseconds: 0.0255 s runs 25 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public BaseScene scene() {
		return SceneNavigator.getInstance().getCurrentScene();
	}

	/** The visible entity of the given type at (x, y) in the scene, its child scene or the HUD, or null. */
	public <T> T find(Class<T> type, float x, float y) {
		org.andengine.c.c.e hud = GameManager.getInstance().camera.p();
		T found = find(scene(), type, x, y);
		// The HUD is searched only when the scene has no match, so a scene entity wins at the same
		// point.
		return found != null || hud == null ? found : find(hud, type, x, y);
	}

	private static <T> T find(org.andengine.c.b_2 root, Class<T> type, float x, float y) {
		for (org.andengine.c.b_2 child : root.getChildren()) {
			// A hidden entity is skipped along with all its children.
			if (!child.isVisible())
				continue;
			// Positions must match within 1 on each axis; children are searched depth first, and
			// the child scene comes after them.
			if (type.isInstance(child) && Math.abs(child.getSceneX() - x) < 1 && Math.abs(child.getSceneY() - y) < 1)
				return type.cast(child);
			T found = find(child, type, x, y);
			if (found != null)
				return found;
		}
		org.andengine.c.c.e childScene = root instanceof org.andengine.c.c.e ? ((org.andengine.c.c.e) root).getChildScene() : null;
		return childScene == null ? null : find(childScene, type, x, y);
	}
}
