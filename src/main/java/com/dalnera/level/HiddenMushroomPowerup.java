package com.dalnera.level;

import com.dalnera.objects.items.PowerupSprite;

/**
 * Power-up spawned from a {@link HiddenItemBlock} for a player that is already powered up.
 *
 * <p>Extends {@link PowerupSprite} with a collection guard
 * so the pickup logic fires at most once.</p>
 *
 * <p>On collection the player is powered up, 10 energy is added
 * and 100 score points are awarded.</p>
 */
	class HiddenMushroomPowerup extends PowerupSprite {
		HiddenMushroomPowerup(HiddenItemBlock block, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, 
				org.andengine.opengl.d.e pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, 
					pVertexBufferObjectManager);
			this.block = block;
		}

		final HiddenItemBlock block;

		boolean collected = false;

		/**
		 * Collect when the player touches the sprite from above and is roughly over it.
		 */
		@Override
		public void checkPickup() {
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				// Touching without passing these three checks leaves collected false, so it can
				// still be taken on a later update.
				if (block.level.player.J() >= this.J()
						&& block.level.player.I() + 10 > this.I() - this.K() / 2
						&& block.level.player.I() - 10 < this.I() + this.K() / 2) {

					collect();
					collected = true;

					// Level 0 steps up by 1 and positive levels by 2. A negative level gets no
					// powerUp yet onPoweredUp still runs.
					if (block.level.player.powerLevel == 0) {
						block.level.player.powerUp(1);
					} else if (block.level.player.powerLevel > 0) {
						block.level.player.powerUp(2);
					}
					block.level.player.onPoweredUp();
					block.level.addBullets(10);
					block.level.addScore(100);
				}
			}
		}
}
