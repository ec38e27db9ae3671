package com.dalnera.level;

//ends the time in which a coin brick keeps giving coins

class ItemBlockReenableTimer implements org.andengine.b.b.b.a_2 {
		ItemBlockReenableTimer(ItemBlock block) {
			this.block = block;
		}

		final ItemBlock block;
	
		@Override
		public void a(final org.andengine.b.b.b.b pTimerHandler) {
			// After this, the next hit takes the last-coin branch in ItemBlock.
			block.coinAvailable = false;                                 
		}
	}
