package com.dalnera.level;

//plays the item block sound shortly after a coin hit

class ItemBlockHitSound implements org.andengine.b.b.b.a_2 {
		ItemBlockHitSound(ItemBlock block) {
			this.block = block;
		}

		final ItemBlock block;

		@Override
		public void a(final org.andengine.b.b.b.b pTimerHandler) {
			// A null itemBlockSound is skipped instead of played.
			if (block.level.resources.itemBlockSound!=null)
				block.level.resources.itemBlockSound.d();    
		}
}
