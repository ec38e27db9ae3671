/*
 * A coin that, once created, runs a 0.4 s modifier from pY to pY + 60 and calls S() from one of
 * the modifier's listener callbacks; the other callback does nothing.
 */
package com.dalnera.objects.items;

import org.andengine.c.b_2;
import org.andengine.g.g.g;

/** A coin that rises from a block and goes. */
public class CoinPopup extends org.andengine.c.e.e {
	public CoinPopup(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, pTextureRegion, vbom);
		a(new org.andengine.c.a.l(0.4f, pY, pY + 60, new org.andengine.c.a.h.a_2() {
			@Override
			public void b(g<b_2> pModifier, b_2 pItem) {
			}

			@Override
			public void a(g<b_2> pModifier, b_2 pItem) {
				S();
			}
		}));
	}
}
