/*
 * A projectile that, while alive, moves each frame at SPEED in the sign of direction with a
 * vertical speed of 0. It dies as soon as a(camera) holds.
 */
package com.dalnera.objects.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A shot of an enemy: flies in its direction (left at first) and is gone once off screen or hit.
 */
public abstract class EnemyProjectile extends Enemy {
	private static final float SPEED = 6;

	public EnemyProjectile(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, int maxHits,
			org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, region, vbom, maxHits, physicsWorld, bodyType, fixtureDef, camera);
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		if (!isDead()) {
			body.setLinearVelocity(direction * SPEED, 0);
			if (a(camera)) {
				// Returning skips the base update for this frame; later frames skip this block
				// because isDead() is then true.
				die();
				return;
			}
		}
		super.onManagedUpdate(seconds);
	}
}
