/*
 * Runs once after SpringTrigger's 0.02 s delay and re-checks the player against the trigger.
 * SpringTrigger passes itself as both owner and trigger sprite, so both fields point to the same
 * object, and a failed check clears triggered.
 */
package com.dalnera.level;

import com.dalnera.sprite.TriggerSprite;

class SpringTriggerCallback implements org.andengine.b.b.b.a_2 {
final TriggerSprite trigger;
final SpringTrigger parent;

SpringTriggerCallback(SpringTrigger owner, TriggerSprite triggerSprite) {
this.parent = owner;
trigger = triggerSprite;
}
@Override
public void a(org.andengine.b.b.b.b pTimerHandler) {
// Fires only if the player still meets all three checks when the timer runs; otherwise `triggered`
// is reset so SpringTrigger.update() can arm the check again.
if(parent.outer.player.a(trigger) && parent.outer.player.J() > trigger.J() + trigger.M() && Math.abs(parent.outer.player.I() - trigger.I()) < 50){
	parent.triggered = true;
	parent.fire(parent.outer.player);
} else
	parent.triggered = false;
}            		
}
