package com.dalnera.level;

import org.andengine.c.b_2;
import org.andengine.g.g.g;

/**
 * Listener on the balloon's move modifier; registers a {@link BalloonRiseUpdater}
 * that lifts the player once they reach the balloon.
 */
	class BalloonRiseHandler implements org.andengine.c.a.h.a_2 {
		BalloonRiseHandler(ItemBlock block, org.andengine.c.e.e balloon) {
			this.block = block;
			this.balloon = balloon;
		}

		@Override
		public void b(g<b_2> pMoveModifier, b_2 pItem) {}

		/**
		 * Each run of this callback registers a fresh updater with its own fired flag.
		 */
		@Override
		public void a(g<b_2> pMoveModifier, b_2 pItem) {
			this.balloon.a(new BalloonRiseUpdater(this));
		}
	final org.andengine.c.e.e balloon;
	final ItemBlock block;
}
