/*
 * A pickup with a dynamic body whose horizontal speed PowerupSprite sets to 2 each frame, keeping
 * its vertical speed.
 */
package com.dalnera.objects.items;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A mushroom: slides along to the right on its body. */
public abstract class MushroomSprite extends PowerupSprite {
	public MushroomSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, vbom, physicsWorld, fixtureDef, 2);
	}
}
