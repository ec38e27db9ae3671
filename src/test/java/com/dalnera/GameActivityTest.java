/*
 * Starts the game and checks the level select. Level 1's button at (300, 590) has aI() 0 and is a
 * touch area; level 2's has 2 and is not. The page label reads "1 - 20", and the menu music
 * reports j() true.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

import org.andengine.c.e.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startShowsTheLevelSelectWithLevelOneOpenAndTheMenuMusic() {
		GameDriver game = new GameDriver();
		assertEquals(SceneNavigator.SceneType.SCENE_LEVELSELECT, game.scene().getSceneType());
		c level1 = game.find(c.class, 300, 590), level2 = game.find(c.class, 450, 590);
		assertEquals(0, level1.aI());
		assertTrue(game.scene().getTouchAreas().contains(level1));
		assertEquals(2, level2.aI());
		assertFalse(game.scene().getTouchAreas().contains(level2));
		assertEquals("1 - 20", game.find(org.andengine.c.f.b_2.class, 385, 640).getText().toString());
		assertTrue(GameManager.getInstance().music.j());
	}
}
