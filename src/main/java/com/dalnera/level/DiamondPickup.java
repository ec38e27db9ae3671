package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.DiamondSprite;

/**
 * Diamond spawned from an {@link ItemBlock}.
 *
 * <p>Extends {@link DiamondSprite} with a guard flag so the diamond
 * can only be collected once.</p>
 *
 * <p>Collection plays the star sound and adds 350 points to the level score.</p>
 */
	class DiamondPickup extends DiamondSprite {
		DiamondPickup(ItemBlock block, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.block = block;
		}

		final ItemBlock block;

		/**
		 * Set right after collect(), so later checkPickup calls skip the reward even while the
		 * player still overlaps.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			// A dead player cannot collect, and the diamond stays available.
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				collect();
				collected = true;
				if (block.level.resources.starSound!=null)
					block.level.resources.starSound.d();
				block.level.addScore(350);
			}
		}
}
