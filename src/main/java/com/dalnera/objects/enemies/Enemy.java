/*
 * Base for enemies: it builds a body connected to the sprite and counts hits down from maxHits.
 * While not dead, it runs the subclass's checkCollisions after each frame's base update. die()
 * marks it dead, destroys the body and calls S().
 */
package com.dalnera.objects.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * An animated enemy with a body; it checks its collisions every frame while alive and dies after its last hit.
 */
public abstract class Enemy extends org.andengine.c.e.a_2 {
	public final Body body;
	protected final org.andengine.d.a.a.e physicsWorld;
	protected final org.andengine.b.a.a_2 camera;
	protected int direction = -1;
	private int hits;
	private boolean dead;

	public Enemy(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, int maxHits,
			org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, region, vbom);
		this.physicsWorld = physicsWorld;
		this.camera = camera;
		hits = maxHits;
		body = org.andengine.d.a.a.d.a(physicsWorld, pX, pY, K(), M(), bodyType, fixtureDef);
		physicsWorld.connect(this, body);
	}

	public abstract void checkCollisions();

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (!dead)
			checkCollisions();
	}

	public void hit() {
		// Hits after death are ignored, so die() runs only once from here; a maxHits of 1 or less
		// dies on the first hit.
		if (!dead && --hits <= 0)
			die();
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	/** Leaves the level. */
	public void die() {
		setDead(true);
		physicsWorld.destroyBody(body);
		S();
	}

	/** Faces and moves towards the sign of direction. */
	public void setDirection(int direction) {
		// Negative values give -1, and zero or positive values give 1, so direction can be used
		// directly as a speed sign.
		this.direction = direction < 0 ? -1 : 1;
		i(this.direction > 0);
	}
}
