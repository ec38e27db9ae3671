/*
 * An enemy that fires on a repeating 3 s timer and checks contact with the player and with live
 * fireballs each time checkCollisions runs. The timer plays a four-frame animation once and leaves
 * spawning the projectile to ShooterShotListener. The collided flag is shared with those
 * projectiles.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.objects.enemies.Enemy;

/**
 * The shooter: while on screen it plays its shoot animation every 3 s; ShooterShotListener then fires a projectile.
 */
class Shooter extends Enemy {
	final LevelScene level;
	/**
	 * Holds the previous contact result, which is passed back into checkEnemyCollision on the next
	 * check. Projectiles fired by this shooter overwrite the same flag.
	 */
	boolean collided = false;

	Shooter(LevelScene level, float x, float y) {
		super(x, y, level.resources.shooterRegion, level.vertexBufferManager, 1, level.physicsWorld, BodyDef.BodyType.KinematicBody,
				LevelScene.projectileFixture, level.camera);
		this.level = level;
		a(new org.andengine.b.b.b.b(3, true, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if (!isDead() && !Shooter.this.a(Shooter.this.level.camera))
					Shooter.this.a(new long[] {150, 150, 150, 150}, false, new ShooterShotListener(Shooter.this));
			}
		}));
	}

	@Override
	public void checkCollisions() {
		switch (level.checkEnemyCollision(level.player, this, collided, true)) {
			case NO_COLLISION:
				collided = false;
				break;
			case PLAYER_DIE:
			case ENEMY_DIE:
				collided = true;
				break;
			default:
				break;
		}
		// Fireballs whose body is inactive are skipped. A hit fireball is exploded, which turns
		// its body off so it can be fired again.
		for (int i = 0; i < level.fireballs.size(); i++)
			if (!isDead() && level.fireballs.get(i).body.isActive() && a(level.fireballs.get(i))) {
				hit();
				level.fireballs.get(i).explode();
			}
	}
}
