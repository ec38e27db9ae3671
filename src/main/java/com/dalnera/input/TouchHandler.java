/*
 * Moves a layer sideways with a finger drag and returns it to its start position when the drag
 * ends; the constructor registers the handler as the scene's listener.
 */
package com.dalnera.input;

import org.andengine.c.c.e;

/**
 * Scene touch listener of the level select: a drag moves the layer with the finger, a release puts it back.
 * It only watches: the touch areas still get every touch.
 */
public class TouchHandler implements e.OnSceneTouchListener {
	private final org.andengine.c.a_2 layer;
	private boolean dragging;
	private float touchX, layerX;

	public TouchHandler(org.andengine.opengl.d.e vbom, e scene, org.andengine.c.a_2 layer) {
		this.layer = layer;
		scene.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(e scene, org.andengine.e.b.a_2 event) {
		if (event.f()) {
			dragging = true;
			touchX = event.b();
			layerX = layer.I();
		} else if (dragging && event.h()) {
			// The layer moves by the offset from the press point. A press at x 300 with the layer
			// at 0, then a move to 260, puts the layer at -40.
			layer.c(layerX + event.b() - touchX);
		} else if (dragging) {
			dragging = false;
			layer.c(layerX);
		}
		return false;
	}
}
