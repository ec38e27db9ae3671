/*
 * Watches the player on every update. Once the player passes the J()/M() comparison, has a
 * negative y velocity and is alive, it arms a 0.02 s check in SpringTriggerCallback, which decides
 * whether the spring fires.
 */
package com.dalnera.level;

import com.dalnera.sprite.TriggerSprite;

//Used to detect the player
class SpringTrigger extends TriggerSprite {
final LevelScene outer;
SpringTrigger(LevelScene gameLevel, float x, float y,
org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
super(x, y, pTextureRegion, vertexBufferObjectManager);
outer = gameLevel;
}

@Override
public void update() {
// Arms only while `triggered` is false and the player's velocity component is negative.
if(!triggered && outer.player.J() - outer.player.M() / 2 + this.M()/2 + 5> this.J() && outer.player.getBody().getLinearVelocity().y < 0 && !outer.player.dead){		
	triggered = true;
	// `triggered` is set before scheduling, so no second timer is queued during the 0.02 s wait.
	this.a(new org.andengine.b.b.b.b(0.02f, new SpringTriggerCallback(this, this)));
}
}
}
