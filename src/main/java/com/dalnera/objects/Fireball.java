/*
 * A pooled fireball sprite. The constructor parks it at (-100, -100) with an inactive kinematic
 * body, and TouchControls activates and launches a free one. explode(), or the a(camera) check in
 * onManagedUpdate, turns the body off again so the pool can reuse it.
 */
package com.dalnera.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.manager.GameManager;

/**
 * The player's fireball, kept in a pool: free while its body is off.
 */
public class Fireball extends org.andengine.c.e.a_2 {
	public final Body body;
	public float velocityX;

	public Fireball(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld) {
		super(-100, -100, region, vbom);
		body = org.andengine.d.a.a.d.a(physicsWorld, -100, -100, K(), M(), BodyDef.BodyType.KinematicBody,
				org.andengine.d.a.a.d.a(0, 0, 0, true, (short) 16, (short) 0, (short) 0));
		body.setActive(false);
		physicsWorld.connect(this, body);
		d(false);
	}

	/** Puts the sprite where the body was just placed. */
	public void prepare() {
		// Copies the body position back to pixels, so it must follow setTransform; for example, a
		// body x of 10 becomes 10 * PIXEL_TO_METER_RATIO.
		b(body.getPosition().x * org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, body.getPosition().y * org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO);
	}

	public void setVelocity(float velocity) {
		velocityX = velocity;
		body.setLinearVelocity(velocity, 0);
	}

	/** Ends the flight: the fireball is free again. */
	public void explode() {
		body.setActive(false);
		d(false);
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (body.isActive() && a(GameManager.getInstance().camera))
			explode();
	}
}
