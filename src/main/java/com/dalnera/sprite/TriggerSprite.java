package com.dalnera.sprite;

import com.dalnera.objects.Player;

/**
 * A spring: b() runs every frame to detect the player; fire() launches the player and re-arms.
 */
public class TriggerSprite extends org.andengine.c.e.e {
	public boolean triggered;

	public TriggerSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	/** Per-frame hook. */
	public void b() {
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		b();
	}

	public void fire(Player player) {
		player.jump(2);
		triggered = false;
	}
}
