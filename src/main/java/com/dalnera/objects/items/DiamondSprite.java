/*
 * A pickup with a dynamic body and speed 0, so PowerupSprite never sets its velocity and only
 * physics moves it.
 */
package com.dalnera.objects.items;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A diamond: drops and bounces where it appeared. */
public abstract class DiamondSprite extends PowerupSprite {
	public DiamondSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, vbom, physicsWorld, fixtureDef, 0);
	}
}
