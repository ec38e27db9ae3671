/*
 * A sprite with a per-frame update() hook for subclasses and a public triggered flag. fire()
 * launches the player with jump(2), which uses SPRING_SPEED, then clears the flag.
 */
package com.dalnera.sprite;

import com.dalnera.objects.Player;

/**
 * A spring: update() runs every frame to detect the player; fire() launches the player and re-arms.
 */
public class TriggerSprite extends org.andengine.c.e.e {
	public boolean triggered;

	public TriggerSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	/** Per-frame hook. */
	public void update() {
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		update();
	}

	public void fire(Player player) {
		player.jump(2);
		triggered = false;
	}
}
