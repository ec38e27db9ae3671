package com.dalnera.level;

import org.andengine.c.b_2;
import org.andengine.g.g.g;

/**
 * Listener on the balloon's move modifier; registers a {@link HiddenBalloonRiseUpdater}
 * that lifts the player once they reach the balloon.
 */
	class HiddenBalloonRiseHandler implements org.andengine.c.a.h.a_2 {
		HiddenBalloonRiseHandler(HiddenItemBlock block, org.andengine.c.e.e balloon) {
			this.block = block;
			this.balloon = balloon;
		}

		@Override
		public void b(g<b_2> pMoveModifier, b_2 pItem) {}

		@Override
		public void a(g<b_2> pMoveModifier, b_2 pItem) {
			// Each run of this callback registers a fresh updater with its own fired flag.
			this.balloon.a(new HiddenBalloonRiseUpdater(this));
		}
	final org.andengine.c.e.e balloon;
	final HiddenItemBlock block;
}
