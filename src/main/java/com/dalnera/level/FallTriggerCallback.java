package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

//lets the block fall after the player has stood on it

class FallTriggerCallback implements org.andengine.b.b.b.a_2 {
		FallTriggerCallback(FallTrigger trigger) {
			this.trigger = trigger;
		}

		final FallTrigger trigger;

		/**
		 * Runs once per timer; after it the body is dynamic and moves under physics.
		 */
		@Override
		public void a(final org.andengine.b.b.b.b pTimerHandler) {
			trigger.startFalling();
			trigger.body.setType(BodyDef.BodyType.DynamicBody);
		}
}
