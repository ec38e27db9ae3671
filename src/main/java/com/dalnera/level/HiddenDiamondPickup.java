package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.DiamondSprite;

/**
 * Diamond spawned from a {@link HiddenItemBlock}.
 *
 * <p>Extends {@link DiamondSprite} with a collected guard
 * so the pickup logic runs exactly once.</p>
 *
 * <p>Collection plays the star sound and adds 350 points to the level score.</p>
 */
	class HiddenDiamondPickup extends DiamondSprite {
		/**
		 * Spawned only by HiddenItemBlock for a "diamond" property.
		 */
		HiddenDiamondPickup(HiddenItemBlock block, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, 
				org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, 
					pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.block = block;
		}

		final HiddenItemBlock block;

		/**
		 * Set right after collect(); later overlapping updates skip the sound and the score.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			// Checked on each call; a dead player leaves the diamond uncollected for later.
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				collect();
				collected = true;
				
				if (block.level.resources.starSound!=null)
					block.level.resources.starSound.d();   
				block.level.addScore(350);
			}
		}
}
