/*
 * An enemy that patrols within PATROL of its starting x at SPEED. It calls the subclass's attack()
 * from a repeating timer every timeOnGoaround seconds, but only while it is alive, a(camera) is
 * false and the player is not dead.
 */
package com.dalnera.objects.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.objects.Player;

/**
 * The boss at the end of a level: patrols around its place and attacks every timeOnGoaround seconds
 * while on screen and the player is alive.
 */
public abstract class Boss extends Enemy {
	private static final float PATROL = 100, SPEED = 1;
	private final float startX;

	public Boss(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, int maxHits,
			org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera,
			int timeOnGoaround, final Player player, LevelScene scene, boolean facingRight) {
		super(pX, pY, region, vbom, maxHits, physicsWorld, bodyType, fixtureDef, camera);
		startX = pX;
		setDirection(facingRight ? 1 : -1);
		a(new long[] {160, 160});
		a(new org.andengine.b.b.b.b(timeOnGoaround, true, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if (!isDead() && !Boss.this.a(Boss.this.camera) && !player.dead)
					attack();
			}
		}));
	}

	public abstract void attack();

	@Override
	protected void onManagedUpdate(float seconds) {
		// It turns only at or past the limit while still heading away, so it cannot flip every
		// frame out there. For example, at startX + 105 heading right, direction becomes -1.
		if (Math.abs(I() - startX) >= PATROL && (I() - startX) * direction > 0)
			direction = -direction;
		body.setLinearVelocity(isDead() ? 0 : direction * SPEED, 0);
		super.onManagedUpdate(seconds);
	}
}
