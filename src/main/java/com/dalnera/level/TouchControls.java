/*
 * Turns touches on one rectangle into player actions. Pressing or sliding below K()/2 runs, with a
 * delayed sprint and, at power level 2, a fireball; the other half jumps; release resets both
 * buttons. The state, running and fireAllowed fields persist between events and are read by the
 * timers scheduled here, so later events change what earlier timers do. Fireballs come from the
 * level's pool, where an inactive body marks a free one.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Touch strip split at K()/2 into a run side and a jump side. state is 0 with nothing held, 1 on
 * the run side and 2 on the jump side.
 */
class TouchControls extends org.andengine.c.b.b {

    int state = 0;
    /**
     * Set when run is pressed. The 0.7 s sprint timer needs it true and the 3.5 s stop timers need
     * it false, and a stop timer that acts sets it true again.
     */
    boolean running = false;
    boolean fireAllowed = true;
    final LevelScene level;
    TouchControls(LevelScene scene, float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, vbom);
        level = scene;
    }


    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent,
                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The parent handler runs first, but its return value is ignored.
        super.a(touchEvent, pTouchAreaLocalX,
                pTouchAreaLocalY);
        // Codes 0 and 2 take the same path, so sliding a held finger across K()/2 switches between
        // run and jump.
        switch (touchEvent.e()) {
            case 0:
            case 2:
                if (pTouchAreaLocalX < K() / 2) {
                    // Acts only when coming from another state, so repeated events on the same
                    // half don't stack timers or fire again.
                    if (state == 2 || state == 0) {
                        level.jumpButton.n(0);
                        level.runButton.n(1);
                        V();
                        state = 1;
                        running = true;
                        // Sprint starts 0.7 s later, and only if run is still held and the player
                        // isn't already sprinting.
                        a(new org.andengine.b.b.b.b(0.7f,
                                new org.andengine.b.b.b.a_2() {

                                    @Override
                                    public void a(
                                            org.andengine.b.b.b.b pTimerHandler) {
                                        // Checked when the timer fires, not when it is scheduled.
                                        // A release within the 0.7 s clears running, so the sprint
                                        // never starts.
                                        if (running && !level.player.sprinting) {
                                            level.player.startSprint();
                                        }
                                    }
                                }));

                        // At power level 2, one fireball per press: fireAllowed clears here and
                        // is restored only on release. If no fireball is inactive, nothing fires
                        // but the flag still clears.
                        if (level.player.powerLevel == 2 && fireAllowed) {
                            Body body=null;
                            fireAllowed = false;
                            for (int i = 0; i < level.fireballs.size(); i++) {
                                body = level.fireballs.get(i).body;
                                if (!body.isActive()) {
                                    level.player.shoot();
                                    if (level.resources.fireballSound != null)
                                        level.resources.fireballSound.d();

                                    level.fireballs.get(i).d(true);
                                    // The body is turned on before setTransform, and prepare()
                                    // then places the sprite from the body, so sprite and body
                                    // start at the same point.
                                    body.setActive(true);
                                    level.fireballs.get(i).i(0.8f);
                                    // offset is both the spawn distance and the speed: 25 px is
                                    // 25/32 ≈ 0.78 m from the player, at 25 m/s. Both flip sign
                                    // when player.aC() is true.
                                    float offset = 25.0F;
                                    level.fireballs.get(i).i(false);

                                    if (level.player.aC()) {
                                        offset = -25.0F;
                                        level.fireballs.get(i).i(true);
                                    }
                                    // Example with a player I() of 320 and offset 25: x is (320 +
                                    // 25) / 32 ≈ 10.78, and y is the player's J() divided by the
                                    // same ratio.
                                    body.setTransform((level.player.I() + offset) / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, level.player.J() / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, 0);
                                    level.fireballs.get(i).prepare();
                                    // velocityX is assigned here and again by setVelocity below,
                                    // which also sets the body's velocity. Both end up equal to
                                    // offset.
                                    level.fireballs.get(i).velocityX = offset;

                                    level.fireballs.get(i).aA();

                                    level.fireballs.get(i).n(0);

                                    body.setLinearVelocity(offset, 0);
                                    level.fireballs.get(i).setVelocity(offset);
                                    // Takes one bullet from the level's count for each fireball
                                    // fired.
                                    level.addBullets(-1);


                                    // Stop at the first free fireball so one press spends one
                                    // bullet.
                                    break;
                                }
                            }


                        }
                    }

                } else {
                    // Reached from idle or from run. A further event on this half while state is 2
                    // does nothing.
                    if (state == 1 || state == 0) {
                        // No new jump while one is already in progress.
                        if (!level.player.jumping) {

                            level.jumpButton.n(1);
                            level.runButton.n(0);

                            state = 2;
                            running = false;
                            // Works like the stop on release: switching from run to jump ends a
                            // sprint after 3.5 s unless run is pressed again first.
                            a(new org.andengine.b.b.b.b(3.5f, new org.andengine.b.b.b.a_2() {

                                @Override
                                public void a(org.andengine.b.b.b.b pTimerHandler) {
                                    if (!running) {
                                        level.player.stopSprint();
                                        // Setting running here makes any other pending stop timer
                                        // do nothing.
                                        running = true;
                                    }
                                }
                            }));
                            // Calls holdJump every 0.01 s. After 21 ticks (about 0.21 s) the tip
                            // is removed and "tip" is saved, and since tip then becomes null this
                            // happens only once.
                            a(new org.andengine.b.b.b.b(0.01f,true,
                                new org.andengine.b.b.b.a_2() {
                                    // Each jump creates a new repeating timer, and each one has
                                    // its own count starting at 0.
                                    int count = 0;

                                    @Override
                                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                                    count++;
                                        // count > 20 is first true on tick 21. holdJump still runs
                                        // on every tick, including that one.
                                        if (count > 20) {
                                            if (level.tip != null) {
                                                d(level.tip);
                                                level.tip = null;
                                                // The flag is saved in the same tick in which the
                                                // tip is removed.
                                                level.preferences.edit().putBoolean("tip", true).apply();
                                            }
                                        }
                                        level.player.holdJump();
                                    }
                                }));
                            // The timers above are only scheduled, while jump(1) runs at once,
                            // before the first holdJump tick.
                            level.player.jump(1);

                        }
                    }

                }
                break;



            // Release resets both buttons and allows firing again. Sprint stops 3.5 s later unless
            // run is pressed meanwhile, which sets running.
            case 1:
                // Release does not check state, so this also runs when nothing was held.
                fireAllowed = true;
                state = 0;
                level.jumpButton.n(0);
                level.runButton.n(0);
                V();
                running = false;
                a(new org.andengine.b.b.b.b(3.5f, new org.andengine.b.b.b.a_2() {

                    @Override
                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                        if (!running) {
                            level.player.stopSprint();
                            running = true;
                        }
                    }
                }));

                break;

        }

        // Always reports the event as handled.
        return true;
    }




}
