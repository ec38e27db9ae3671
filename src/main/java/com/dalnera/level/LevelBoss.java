package com.dalnera.level;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.GameActivity;
import com.dalnera.manager.GameManager;
import com.dalnera.objects.Fireball;
import com.dalnera.objects.Player;
import com.dalnera.objects.enemies.Boss;
import com.dalnera.objects.enemies.EnemyProjectile;
import com.dalnera.ui.LevelCompleteWindow;

import org.andengine.c.b_2;

/**
 * Boss whose die() ends the level and whose attack() spawns a projectile partway through the
 * sequence. variant picks which completion window is shown.
 */
class LevelBoss extends Boss {

    boolean collided = false;
    final int variant;
    final LevelScene this$0;

    LevelBoss(LevelScene level, float worldX, float worldY, org.andengine.opengl.c.c.c region,
         org.andengine.opengl.d.e vertexBufferObject, int maxHits, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
         FixtureDef fixtureDef1, org.andengine.b.a.a_2 camera,
         int timeOnGoaround, Player player, LevelScene scene, boolean flag, int i) {
        super(worldX, worldY, region, vertexBufferObject, maxHits, physicsWorld, bodyType, fixtureDef1, camera,
                timeOnGoaround, player, scene, flag);
        this$0 = level;
        variant = i;

    }

    @Override
    public void checkCollisions() {
        // collided is passed back into checkEnemyCollision and cleared only on NO_COLLISION. One
        // unbroken contact is therefore reported as a single PLAYER_DIE or ENEMY_DIE, not once per
        // check.
        switch(this$0.checkEnemyCollision(this$0.player, this, collided, true))
        {
            case NO_COLLISION:
                collided = false;
                break;

            case PLAYER_DIE:
                collided = true;
                break;

            case ENEMY_DIE:
                collided = true;
                break;

            default:
                break;
        }
        // Every active fireball that overlaps takes one hit and explodes, so two in the same pass
        // give two hits. A dead boss takes no more hits.
        for(int i = 0; i < this$0.fireballs.size(); i++)
            if(!isDead() && ((Fireball)this$0.fireballs.get(i)).body.isActive() && a((b_2)this$0.fireballs.get(i)))
            {
                hit();
                ((Fireball)this$0.fireballs.get(i)).explode();
            }

    }


    @Override
    public void die()
    {
        this$0.bossDefeated = true;
        GameActivity activity = GameManager.getInstance().activity;
        GameActivity sameActivity = GameManager.getInstance().activity;
        SharedPreferences prefs = activity.getSharedPreferences("levels", 0);
        // Unlock key from the level number: levels 0 to 20 give world_unlocked1, level 21 gives
        // world_unlocked2 and level 45 gives world_unlocked3.
        int levelIndex = this$0.levelNumber / 21;
        levelIndex++;
        // commit() writes synchronously, so the unlock is stored before any window is shown.
        prefs.edit().putBoolean((new StringBuilder()).append("world_unlocked").append(levelIndex).toString(), true).commit();
        switch(variant){
            default:
                this$0.finished = true;
                // Variant 8 builds its own LevelCompleteWindow and every other variant reuses the
                // scene's levelCompleteWindow. Apart from that, both branches run the same steps
                // in the same order.
                if(variant==8){
                    LevelCompleteWindow hbl = new LevelCompleteWindow(this$0.vertexBufferManager);
                    this$0.addScore(7000);
                    this$0.player.stopMoving();
                    if(this$0.backgroundMusic!=null)
                        this$0.backgroundMusic.e();
                    if(this$0.resources.levelCompleteSound!=null)
                        this$0.resources.levelCompleteSound.d();
                    this$0.player.setLevelFinished(true);
                    // The lives bonus goes straight into score after the 7000 from addScore, e.g.
                    // 3 lives add 1500. It must come before display so the window gets the final
                    // total.
                    this$0.score +=this$0.player.getLives()*500;
                    this$0.resources.activity.setLevelCompleted(true);
                    hbl.display(this$0, this$0.gameContext, this$0.levelNumber, this$0.score, this$0.coins, this$0.starOne, this$0.starTwo, this$0.starThree,this$0.starBonus );

                    prefs.edit().putInt("bullets", this$0.bulletCount).commit();
                    if(this$0.levelNumber % 20!=0) {
                        Log.e("Boss","Next world unlocked");
                    }

                    // Marked dead only after the window has the final score.
                    setDead(true);
                } else{
                    this$0.addScore(7000);
                    this$0.player.stopMoving();
                    if(this$0.backgroundMusic!=null)
                        this$0.backgroundMusic.e();
                    if(this$0.resources.levelCompleteSound!=null)
                        this$0.resources.levelCompleteSound.d();
                    this$0.player.setLevelFinished(true);
                    this$0.score +=this$0.player.getLives()*500;
                    this$0.resources.activity.setLevelCompleted(true);
                    this$0.levelCompleteWindow.display(this$0, this$0.gameContext, this$0.levelNumber, this$0.score, this$0.coins, this$0.starOne, this$0.starTwo, this$0.starThree,this$0.starBonus );

                    prefs.edit().putInt("bullets", this$0.bulletCount).commit();

                    if(this$0.levelNumber % 20!=0) {
                        Log.e("Boss","Next world unlocked");
                    }

                    setDead(true);
                }

        }
    }

    @Override
    public void attack()
    {
        aA();
        // Frame 6 in the listener below is the seventh of these eight entries.
        a(new long[] {
            0L, 0L, 150L, 150L, 150L, 150L, 150L, 150L
        }, false, new org.andengine.c.e.a_2.a_3() {

            @Override
            public void a(org.andengine.c.e.a_2 sprite, int loopCount)
            {
                if(this$0.resources.bossAttackSound != null)
                    this$0.resources.bossAttackSound.d();
            }

            @Override
            public void a(org.andengine.c.e.a_2 sprite, int remainingLoops, int initialLoops)
            {
            }

            @Override
            public void b(org.andengine.c.e.a_2 sprite, int oldFrame, int newFrame)
            {
                // the fireball leaves the boss on frame 6 of the attack animation
                if(newFrame == 6)
                {
                    if(this$0.resources.bossFireballSound != null)
                        this$0.resources.bossFireballSound.d();
                    // Spawn point: I() minus half of K(), and J() minus 40.
                    EnemyProjectile pyro1 = new EnemyProjectile(I() - (float)K() / 2.0F, J() - 40F, this$0.resources.bossFireballRegion, this$0.vertexBufferManager, 1, this$0.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.projectileFixture, this$0.gameContext) {

                        @Override
                        public void checkCollisions()
                        {
                            switch(this$0.checkEnemyCollision(this$0.player, this, collided, true))
                            {
                                case NO_COLLISION:
                                    collided = false;
                                    break;

                                case PLAYER_DIE:
                                    collided = true;
                                    break;

                                case ENEMY_DIE:
                                    collided = true;
                                    break;

                                default:
                                    break;
                            }
                            for(int i = 0; i < this$0.fireballs.size(); i++)
                                if(!isDead() && ((Fireball)this$0.fireballs.get(i)).body.isActive() && a((b_2)this$0.fireballs.get(i)))
                                {
                                    // Direction is the player-minus-projectile difference
                                    // truncated to int: 120.7 gives 120, and anything less than
                                    // one unit apart gives 0.
                                    setDirection((int)(this$0.player.I() - I()));
                                    hit();
                                    ((Fireball)this$0.fireballs.get(i)).explode();
                                }

                        }

                    };
                    this$0.c(pyro1);
                }
            }

            @Override
            public void a(org.andengine.c.e.a_2 sprite)
            {
                // Qualified with LevelBoss.this because a plain a(...) here would resolve to
                // the listener's own a overloads.
                LevelBoss.this.a(new long[] {
                    160L, 160L
                });
            }
        });
    }
}
