/*
 * A window sprite with one text child. display() fills the text, places the window, attaches it to
 * the scene and merges the result into SharedPreferences.
 */
package com.dalnera.ui;

import android.content.SharedPreferences;

import com.dalnera.level.LevelScene;
import com.dalnera.manager.GameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The window shown when a level is complete; it also saves the level's result for the level select.
 */
public class LevelCompleteWindow extends org.andengine.c.e.e {
	private final org.andengine.c.f.b_2 text;

	public LevelCompleteWindow(org.andengine.opengl.d.e vbom) {
		super(0, 0, GameManager.getInstance().levelCompleteRegion, vbom);
		text = new org.andengine.c.f.b_2(K() / 2, M() / 2, GameManager.getInstance().font, "", vbom);
		c(text);
	}

	/**
	 * Shows the window at the camera centre with the result, and stores it in "levels" "points" + page as
	 * entry (level - 1) % 20, "score,rating" with rating the number of stars; a better score replaces an older one.
	 */
	public void display(LevelScene scene, org.andengine.b.a.a_2 camera, int level, int score, int coins, boolean starOne,
			boolean starTwo, boolean starThree, int starBonus) {
		// The rating counts the true star flags, from 0 to 3.
		int rating = (starOne ? 1 : 0) + (starTwo ? 1 : 0) + (starThree ? 1 : 0);
		text.a("Level " + level + "  Score " + score + "  Coins " + coins + "  Stars " + rating + "  Bonus " + starBonus);
		b(camera.n(), camera.o());
		scene.c(this);
		SharedPreferences prefs = GameManager.getInstance().activity.getSharedPreferences("levels", 0);
		// Twenty levels share one key: level 25 uses "points1", entry 4.
		String key = "points" + (level - 1) / 20;
		String saved = prefs.getString(key, "");
		// Splitting an empty string would give one empty entry, which is why the isEmpty check
		// comes first.
		List<String> entries = new ArrayList<>(saved.isEmpty() ? List.of() : Arrays.asList(saved.split(";")));
		int entry = (level - 1) % 20;
		String result = score + "," + rating;
		// A level not yet stored is appended. A stored one is replaced only by a strictly higher
		// score, so a tie keeps the old rating.
		if (entry >= entries.size())
			entries.add(result);
		else if (Integer.parseInt(entries.get(entry).split(",")[0]) < score)
			entries.set(entry, result);
		// commit() writes synchronously, before display returns.
		prefs.edit().putString(key, String.join(";", entries)).commit();
	}
}
