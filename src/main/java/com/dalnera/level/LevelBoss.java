/*
 * Boss of a level, backed by a kinematic body. checkCollisions resolves player contact through
 * LevelScene.checkEnemyCollision and lets overlapping active fireballs hit the boss; each
 * projectile it fires repeats the same logic. attack() plays an eight-frame animation with the
 * attack sound, spawns an EnemyProjectile when frame 6 is reached and then switches to a two-frame
 * animation. die() marks the boss defeated and saves the unlocked world and bullet count. It then
 * stops the player, adds the completion bonuses and shows a level-complete window.
 */
package com.dalnera.level;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.GameActivity;
import com.dalnera.manager.GameManager;
import com.dalnera.objects.Player;
import com.dalnera.objects.enemies.Boss;
import com.dalnera.objects.enemies.EnemyProjectile;
import com.dalnera.ui.LevelCompleteWindow;

/**
 * Boss whose die() ends the level and whose attack() spawns a projectile partway through the
 * sequence. variant picks which completion window is shown.
 */
class LevelBoss extends Boss {

    boolean collided = false;
    final int variant;
    final LevelScene level;

    /**
     * level and scene both receive the LevelScene, and i becomes variant. LevelScene passes
     * levelNumber % 10, so variant 8 occurs for level numbers ending in 8.
     */
    LevelBoss(LevelScene level, float worldX, float worldY, org.andengine.opengl.c.c.c region,
         org.andengine.opengl.d.e vertexBufferObject, int maxHits, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
         FixtureDef fixtureDef1, org.andengine.b.a.a_2 camera,
         int timeOnGoaround, Player player, LevelScene scene, boolean flag, int i) {
        super(worldX, worldY, region, vertexBufferObject, maxHits, physicsWorld, bodyType, fixtureDef1, camera,
                timeOnGoaround, player, scene, flag);
        this.level = level;
        variant = i;

    }

    @Override
    public void checkCollisions() {
        // collided is passed back into checkEnemyCollision and cleared only on NO_COLLISION. One
        // unbroken contact is therefore reported as a single PLAYER_DIE or ENEMY_DIE, not once per
        // check.
        switch(level.checkEnemyCollision(level.player, this, collided, true))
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
        for(int i = 0; i < level.fireballs.size(); i++)
            if(!isDead() && level.fireballs.get(i).body.isActive() && a(level.fireballs.get(i)))
            {
                hit();
                level.fireballs.get(i).explode();
            }

    }


    @Override
    public void die()
    {
        // From here on checkEnemyCollision returns NO_COLLISION for every enemy, so nothing can
        // kill the player during the finish.
        level.bossDefeated = true;
        GameActivity activity = GameManager.getInstance().activity;
        // This is the same levels file, mode 0 (private), from which LevelScene.create() reads
        // bullets.
        SharedPreferences prefs = activity.getSharedPreferences("levels", 0);
        // Unlock key from the level number: levels 0 to 20 give world_unlocked1, level 21 gives
        // world_unlocked2 and level 45 gives world_unlocked3.
        int levelIndex = level.levelNumber / 21;
        levelIndex++;
        // commit() writes synchronously, so the unlock is stored before any window is shown.
        prefs.edit().putBoolean("world_unlocked" + levelIndex, true).commit();
        // The switch has only a default label, so every variant enters it.
        switch(variant){
            default:
                level.finished = true;
                // Variant 8 builds its own LevelCompleteWindow and every other variant reuses the
                // scene's levelCompleteWindow. Apart from that, both branches run the same steps
                // in the same order.
                if(variant==8){
                    LevelCompleteWindow window = new LevelCompleteWindow(level.vertexBufferManager);
                    // Stars are judged only inside addScore, before the lives bonus is added. From
                    // 1500 points, +7000 gives 8500 and wins stars one and two; 3 lives then raise
                    // the score to 10000 without awarding star three.
                    level.addScore(7000);
                    level.player.stopMoving();
                    if(level.backgroundMusic!=null)
                        level.backgroundMusic.e();
                    if(level.resources.levelCompleteSound!=null)
                        level.resources.levelCompleteSound.d();
                    level.player.setLevelFinished(true);
                    // The lives bonus goes straight into score after the 7000 from addScore, e.g.
                    // 3 lives add 1500. It must come before display so the window gets the final
                    // total.
                    level.score +=level.player.getLives()*500;
                    level.resources.activity.setLevelCompleted(true);
                    // The window receives the score that already includes the lives bonus, plus
                    // the coins, the three star flags and starBonus.
                    window.display(level, level.camera, level.levelNumber, level.score, level.coins, level.starOne, level.starTwo, level.starThree,level.starBonus );

                    // The next LevelScene.create() starts with this bullet count, because it reads
                    // bullets from the same file.
                    prefs.edit().putInt("bullets", level.bulletCount).commit();
                    // levelNumber % 20 is non-zero for all but every twentieth level, and this
                    // branch only logs.
                    if(level.levelNumber % 20!=0) {
                        Log.e("Boss","Next world unlocked");
                    }

                    // Marked dead only after the window has the final score.
                    setDead(true);
                } else{
                    level.addScore(7000);
                    level.player.stopMoving();
                    if(level.backgroundMusic!=null)
                        level.backgroundMusic.e();
                    if(level.resources.levelCompleteSound!=null)
                        level.resources.levelCompleteSound.d();
                    level.player.setLevelFinished(true);
                    level.score +=level.player.getLives()*500;
                    level.resources.activity.setLevelCompleted(true);
                    level.levelCompleteWindow.display(level, level.camera, level.levelNumber, level.score, level.coins, level.starOne, level.starTwo, level.starThree,level.starBonus );

                    prefs.edit().putInt("bullets", level.bulletCount).commit();

                    if(level.levelNumber % 20!=0) {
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
                if(level.resources.bossAttackSound != null)
                    level.resources.bossAttackSound.d();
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
                    if(level.resources.bossFireballSound != null)
                        level.resources.bossFireballSound.d();
                    // Spawn point: I() minus half of K(), and J() minus 40.
                    EnemyProjectile projectile = new EnemyProjectile(I() - K() / 2.0F, J() - 40F, level.resources.bossFireballRegion, level.vertexBufferManager, 1, level.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.projectileFixture, level.camera) {

                        @Override
                        public void checkCollisions()
                        {
                            switch(level.checkEnemyCollision(level.player, this, collided, true))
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
                            // Any overlapping active player fireball hits the projectile and
                            // explodes, just as it would against the boss.
                            for(int i = 0; i < level.fireballs.size(); i++)
                                if(!isDead() && level.fireballs.get(i).body.isActive() && a(level.fireballs.get(i)))
                                {
                                    // Direction is the player-minus-projectile difference
                                    // truncated to int: 120.7 gives 120, and anything less than
                                    // one unit apart gives 0.
                                    setDirection((int)(level.player.I() - I()));
                                    hit();
                                    level.fireballs.get(i).explode();
                                }

                        }

                    };
                    // The projectile is attached to the level scene rather than the boss, so its
                    // coordinates are world coordinates like the boss's.
                    level.c(projectile);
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
