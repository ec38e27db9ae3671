package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.StarSprite;

/**
 * Star spawned from a {@link HiddenItemBlock}.
 *
 * <p>Extends {@link StarSprite} with a guard flag so the
 * pickup fires at most once.</p>
 *
 * <p>Collection adds 250 score points to the level and passes 50 to the player.</p>
 */
	class StarPickup extends StarSprite {
		StarPickup(HiddenItemBlock block, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, 
				org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, 
					pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.block = block;
		}

		final HiddenItemBlock block;

		/**
		 * Set after collect() so both score credits happen once per star.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			// A dead player cannot collect; collected stays false and the star can still be taken
			// later.
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				collect();
				collected = true;
				
				block.level.addScore(250);
				block.level.player.addEnergy(50);
			}
		}
}
