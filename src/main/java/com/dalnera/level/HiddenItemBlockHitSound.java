package com.dalnera.level;

//plays the item block sound shortly after a coin hit

class HiddenItemBlockHitSound implements org.andengine.b.b.b.a_2 {
		HiddenItemBlockHitSound(HiddenItemBlock block) {
			this.block = block;
		}

		final HiddenItemBlock block;

		@Override
		public void a(final org.andengine.b.b.b.b pTimerHandler) {
			// Plays 0.1 s after the coin sound; skipped when itemBlockSound is null.
			if (block.level.resources.itemBlockSound!=null)
				block.level.resources.itemBlockSound.d();    
		}
}
