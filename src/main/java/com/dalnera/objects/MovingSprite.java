/*
 * A level block with a static body built in its constructor and destroyed again by release().
 * onManagedUpdate calls update() after each frame's base update, so a subclass adds its per-frame
 * logic there. bump() queues a two-step modifier from J() to J() + 12 and back, 0.08 s each,
 * unless setUsed(true) was called first.
 */
package com.dalnera.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.p;

/**
 * A block of the level: a tiled sprite with a static body; update() runs every frame.
 */
public class MovingSprite extends org.andengine.c.e.f {
	public final Body body;
	protected final org.andengine.d.a.a.e physicsWorld;
	private boolean used;

	public MovingSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, vbom);
		physicsWorld = pPhysicsWorld;
		// Unlike Player and Enemy, this body is not passed to physicsWorld.connect.
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, K(), M(), BodyDef.BodyType.StaticBody, fixtureDef);
	}

	/** Per-frame hook. */
	public void update() {
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		update();
	}

	/** The block jumps up a little and settles back exactly where it was; a used block stays put. */
	public void bump() {
		if (!used)
			a(new p(new l(0.08f, J(), J() + 12), new l(0.08f, J() + 12, J())));
	}

	public void disableBody() {
		body.setActive(false);
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	/** Takes the block out of the level. */
	public void release() {
		physicsWorld.destroyBody(body);
		S();
	}
}
