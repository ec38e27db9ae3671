package com.dalnera.level;

//plays the item block sound shortly after the last coin of a coin brick

class ItemBlockBumpSound implements org.andengine.b.b.b.a_2 {
		ItemBlockBumpSound(ItemBlock block) {
			this.block = block;
		}

		final ItemBlock block;

		@Override
		public void a(final org.andengine.b.b.b.b pTimerHandler) {
			// Same guard as the hit sound: nothing plays when itemBlockSound is null.
			if (block.level.resources.itemBlockSound!=null)
				block.level.resources.itemBlockSound.d();    
		}
}
