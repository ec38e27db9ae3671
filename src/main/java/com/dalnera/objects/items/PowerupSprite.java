/*
 * Base for pickups: after each frame's base update it sets the body's horizontal speed if there is
 * a body and speed is not 0, then calls the subclass's checkPickup. The public constructor leaves
 * body null; the package constructor adds a dynamic body connected to the sprite.
 */
package com.dalnera.objects.items;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A pickup without a body. checkPickup() runs every frame; collect() takes the pickup out of the level.
 */
public abstract class PowerupSprite extends org.andengine.c.e.e {
	protected Body body;
	private org.andengine.d.a.a.e physicsWorld;
	private float speed;

	public PowerupSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	/** A pickup with a dynamic body of the given fixture, moving right at speed (m/s) when not 0. */
	PowerupSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, float speed) {
		this(pX, pY, pTextureRegion, vbom);
		this.physicsWorld = physicsWorld;
		this.speed = speed;
		body = org.andengine.d.a.a.d.a(physicsWorld, pX, pY, K(), M(), BodyDef.BodyType.DynamicBody, fixtureDef);
		physicsWorld.connect(this, body);
	}

	public abstract void checkPickup();

	protected void collect() {
		if (body != null)
			physicsWorld.destroyBody(body);
		// Clearing the field makes the speed step skip the body, and a second collect() does not
		// destroy it again.
		body = null;
		S();
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (body != null && speed != 0)
			body.setLinearVelocity(speed, body.getLinearVelocity().y);
		checkPickup();
	}
}
