/*
 * Reacts to a Shooter's shoot animation by spawning an EnemyProjectile beside it and handing that
 * projectile to the level. The projectile's collision check reuses the owner's collided flag and
 * the level's fireball pool, so a fireball that reaches it is exploded and returned to the pool.
 * Shooter's timer makes a new listener for each animation run, and the listener holds only its
 * shooter.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.objects.enemies.EnemyProjectile;

/**
 * Only the sprite-only callback acts: it plays the shoot sound, fires one projectile and calls
 * m(0) on the owner.
 */
class ShooterShotListener implements org.andengine.c.e.a_2.a_3 {

    /**
     * The owner. Its level supplies the camera, resources, physics world, player and fireballs for
     * every spawned projectile.
     */
    final Shooter shooter;

    @Override
    public void a(org.andengine.c.e.a_2 sprite, int loopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 sprite, int remainingLoops, int initialLoops) {
    }

    @Override
    public void b(org.andengine.c.e.a_2 sprite, int oldFrame, int newFrame) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 sprite) {
        // The sound plays only when the owner's a(camera) check is false, the game is running and
        // the sound is loaded. The projectile is spawned either way.
        if(!shooter.a(shooter.level.camera) && shooter.level.gameRunning && shooter.level.resources.enemyShootSound!=null) {
            shooter.level.resources.enemyShootSound.d();
        }
        EnemyProjectile projectile = new EnemyProjectile(shooter.I()-shooter.K()/2-shooter.level.resources.enemyProjectileRegion.b()/4, shooter.J(),
                shooter.level.resources.enemyProjectileRegion, shooter.level.vertexBufferManager, 1, shooter.level.physicsWorld,BodyDef.BodyType.KinematicBody,LevelScene.projectileFixture, shooter.level.camera)
        {
            @Override
            public void checkCollisions(){
            // Contact state is the owner's collided field, so the owner and every projectile it
            // fires share one flag.
            switch (shooter.level.checkEnemyCollision(shooter.level.player,this,shooter.collided,true)) {
                case NO_COLLISION:
                    shooter.collided = false;
                    break;
                case PLAYER_DIE:
                    shooter.collided = true;
                    break;
                // ENEMY_DIE sets the same flag as PLAYER_DIE, matching Shooter.checkCollisions.
                case ENEMY_DIE:
                    shooter.collided = true;
                    break;
                default:
                    break;
            }
            for(int i=0;i<shooter.level.fireballs.size();i++){
                // Fireballs with an inactive body are skipped. Exploding a hit fireball
                // deactivates its body, so TouchControls can pick it again.
                if(!isDead() && shooter.level.fireballs.get(i).body.isActive() && a(shooter.level.fireballs.get(i))){
                    // Direction is always -1, whichever side the player is on.
                    setDirection(-1);
                    hit();
                    shooter.level.fireballs.get(i).explode();

                }
            }
        }
        };
        projectile.i(0.7f);

        shooter.level.c(projectile);
        shooter.m(0);
    }

    /**
     * Built once per shoot animation by Shooter's repeating timer.
     */
    ShooterShotListener(Shooter shooter) {
        this.shooter = shooter;
    }
}
