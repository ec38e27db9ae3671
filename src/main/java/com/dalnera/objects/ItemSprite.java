/*
 * Adds a tile index and two actions to MovingSprite. spawnReward switches the shown tile, and
 * setActive chooses between bump() and release().
 */
package com.dalnera.objects;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * An item brick. index is the style of the world it stands in; its tiles are index * 3 (whole),
 * index * 3 + 1 (spent) and index * 3 + 2 (piece).
 */
public class ItemSprite extends MovingSprite {
	/**
	 * For example, index 2 uses tiles 6, 7 and 8.
	 */
	public int index;

	public ItemSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, vbom, pPhysicsWorld, fixtureDef);
	}

	/** Shows the given tile, e.g. the spent brick. */
	public void spawnReward(int tile) {
		n(tile);
	}

	/** false: the brick bumps and settles back; true: the brick breaks and leaves the level. */
	public void setActive(boolean broken) {
		if (broken)
			release();
		else
			bump();
	}
}
