package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.objects.Fireball;
import com.dalnera.objects.enemies.EnemyProjectile;

import org.andengine.c.b_2;

/**
 * Only the sprite-only callback acts: it plays the shoot sound, fires one projectile and calls
 * m(0) on the owner.
 */
class ShooterShotListener implements org.andengine.c.e.a_2.a_3 {

    final Shooter this$1;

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
        if(!this$1.a(this$1.level.gameContext) && this$1.level.gameRunning && this$1.level.resources.enemyShootSound!=null) {
            this$1.level.resources.enemyShootSound.d();
        }
        EnemyProjectile pyro = new EnemyProjectile(this$1.I()-this$1.K()/2-this$1.level.resources.enemyProjectileRegion.b()/4, this$1.J(),
                this$1.level.resources.enemyProjectileRegion, this$1.level.vertexBufferManager, 1, this$1.level.physicsWorld,BodyDef.BodyType.KinematicBody,LevelScene.projectileFixture, this$1.level.gameContext)
        {
            @Override
            public void checkCollisions(){
            // Contact state is the owner's collided field, so the owner and every projectile it
            // fires share one flag.
            switch (this$1.level.checkEnemyCollision(this$1.level.player,this,this$1.collided,true)) {
                case NO_COLLISION:
                    this$1.collided = false;
                    break;
                case PLAYER_DIE:
                    this$1.collided = true;
                    break;
                case ENEMY_DIE:
                    this$1.collided = true;
                    break;
                default:
                    break;
            }
            for(int i=0;i<this$1.level.fireballs.size();i++){
                if(!isDead() && ((Fireball) this$1.level.fireballs.get(i)).body.isActive() && a((b_2) this$1.level.fireballs.get(i))){
                    // Direction is always -1, whichever side the player is on.
                    setDirection(-1);
                    hit();
                    ((Fireball) this$1.level.fireballs.get(i)).explode();

                }
            }
        }
        };
        pyro.i(0.7f);

        this$1.level.c(pyro);
        this$1.m(0);
    }

    ShooterShotListener(Shooter gs) {
        this$1 = gs;
    }
}
