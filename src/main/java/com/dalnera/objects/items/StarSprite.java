/*
 * Works as MushroomSprite does, but at a horizontal speed of 3 each frame, with the vertical speed
 * left to physics.
 */
package com.dalnera.objects.items;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A star: bounces along to the right on its body. */
public abstract class StarSprite extends PowerupSprite {
	public StarSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, vbom, physicsWorld, fixtureDef, 3);
	}
}
