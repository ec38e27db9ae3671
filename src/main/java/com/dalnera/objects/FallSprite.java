/*
 * A physics-backed sprite whose body is created at the constructor position and connected to the
 * world. After startFalling, each frame compares J() with -M(); once that test passes, the body is
 * destroyed, S() is called and update() stops being called.
 */
package com.dalnera.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block that stands until startFalling(); then it drops and leaves the level once below it.
 */
public class FallSprite extends org.andengine.c.e.e {
	public final Body body;
	private final org.andengine.d.a.a.e physicsWorld;
	private boolean falling;

	public FallSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom, int xSpeed,
			org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 pCamera, int blockType,
			SpriteConfig type, float startX, int trackNo) {
		super(pX, pY, pTextureRegion, vbom);
		physicsWorld = pPhysicsWorld;
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, K(), M(), bodyType, fixtureDef);
		pPhysicsWorld.connect(this, body);
	}

	/** Per-frame hook. */
	public void update() {
	}

	public void startFalling() {
		falling = true;
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		// falling is cleared before the body is destroyed, so a later frame cannot destroy it a
		// second time, and update() is skipped on that frame.
		if (falling && J() < -M()) {
			falling = false;
			physicsWorld.destroyBody(body);
			S();
			return;
		}
		update();
	}
}
