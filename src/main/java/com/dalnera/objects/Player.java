/*
 * The player character: its state is set from outside and applied to its dynamic body each frame.
 * During a balloon ride the body is moved directly until rideTime runs out. Otherwise, while alive
 * and moving with the level unfinished, only its horizontal speed is set. die() costs a life and
 * starts a 2 s timer that either resets everything through respawn() or asks the game scene to go
 * back.
 */
package com.dalnera.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.manager.GameManager;

import org.andengine.c.a.o;

/**
 * The player: runs right by itself, jumps, sprints, rides balloons and comes back at the start
 * 2 s after dying while lives remain.
 */
public class Player extends org.andengine.c.e.a_2 {
	/**
	 * HOLD_TIME is counted in holdJump's fixed 0.01 steps, so a hold lasts at most about 20 calls,
	 * whatever the frame time.
	 */
	private static final float RUN_SPEED = 5, SPRINT_SPEED = 8, JUMP_SPEED = 12, SPRING_SPEED = 20, HOLD_TIME = 0.2f;
	private static final long[] RUN_FRAMES = {100, 100, 100, 100};

	private final Body body;
	private final float startX, startY;
	public boolean dead, jumping, sprinting;
	public int powerLevel;
	public int shieldEnergy;
	private int lives = 3;
	private boolean moving = true, levelFinished;
	private float holdTime;
	private org.andengine.c.e.e balloon;
	private float rideTime, rideSpeed, rideMinY, rideMaxY;

	public Player(float pX, float pY, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld) {
		super(pX, pY, region, vbom);
		startX = pX;
		startY = pY;
		// the body is a little narrower and 4 px lower than the sprite, so the sprite overlaps what the body stands on or bumps
		body = org.andengine.d.a.a.d.a(physicsWorld, pX, pY, K() - 24, M() - 4, BodyDef.BodyType.DynamicBody,
				org.andengine.d.a.a.d.a(1, 0, 0, false, (short) 2, (short) 1, (short) 0));
		physicsWorld.connect(this, body);
		a(RUN_FRAMES);
	}

	public Body getBody() {
		return body;
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (balloon != null) {
			rideTime -= seconds;
			// The value is clamped into [rideMinY, rideMaxY]: with 300 and 600, a computed 650
			// holds the player at 600.
			float y = Math.max(rideMinY, Math.min(rideMaxY, balloon.J() - balloon.M() / 2 - M() / 2));
			// The position is set in pixels divided by PIXEL_TO_METER_RATIO, adding rideSpeed *
			// seconds to x. Velocity is then zeroed so none carries into the next step.
			body.setTransform((I() + rideSpeed * seconds) / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, y / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, 0);
			body.setLinearVelocity(0, 0);
			if (rideTime <= 0)
				balloon = null;
		} else if (!dead && moving && !levelFinished) {
			// Only x is set, so the vertical speed of a jump or a fall is kept.
			body.setLinearVelocity(sprinting ? SPRINT_SPEED : RUN_SPEED, body.getLinearVelocity().y);
		}
	}

	/** power 1 is a jump from the controls, 2 a launch from a spring. */
	public void jump(int power) {
		if (dead || levelFinished)
			return;
		jumping = true;
		// Each new jump gets a fresh hold budget.
		holdTime = 0;
		body.setLinearVelocity(body.getLinearVelocity().x, power == 1 ? JUMP_SPEED : SPRING_SPEED);
	}

	/** While the jump is held the player keeps rising, for HOLD_TIME at most. */
	public void holdJump() {
		// Holding only extends a rise; once the vertical speed drops to 0 or below, further calls
		// do nothing.
		if (jumping && holdTime < HOLD_TIME && body.getLinearVelocity().y > 0) {
			holdTime += 0.01f;
			body.setLinearVelocity(body.getLinearVelocity().x, JUMP_SPEED);
		}
	}

	public void startSprint() {
		sprinting = true;
	}

	public void stopSprint() {
		sprinting = false;
	}

	/** Shows the throwing tile until the next running frame. */
	public void shoot() {
		n(5);
	}

	public void powerUp(int level) {
		powerLevel = level;
	}

	public void onPoweredUp() {
		a(new o(0.3f, 1.3f, 1f));
	}

	/** Shield energy: while it lasts an enemy's touch costs the shield, not the life. */
	public void addEnergy(int energy) {
		shieldEnergy += energy;
	}

	/** Hangs the player under the balloon for seconds plus delayMs, drifting right at speed px/s, between minY and maxY. */
	public void attachBalloon(org.andengine.c.e.e balloon, int seconds, float speed, int delayMs, float minY, float maxY) {
		this.balloon = balloon;
		rideTime = seconds + delayMs / 1000f;
		rideSpeed = speed;
		rideMinY = minY;
		rideMaxY = maxY;
		jumping = true;
	}

	public void stopMoving() {
		moving = false;
		body.setLinearVelocity(0, body.getLinearVelocity().y);
	}

	public void setLevelFinished(boolean finished) {
		levelFinished = finished;
	}

	public int getLives() {
		return lives;
	}

	/** Loses a life; 2 s later the player is back at the start, or the level is left when no life remains. */
	public void die() {
		// Repeat calls while dead are ignored, so one death costs exactly one life.
		if (dead)
			return;
		dead = true;
		// The timer sees the count left after this death: with 1 life left it becomes 0, and the
		// scene goes back instead of respawning.
		lives--;
		balloon = null;
		body.setLinearVelocity(0, 0);
		m(6);
		a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if (lives > 0)
					respawn();
				else
					GameManager.getInstance().gameScene.onBackKeyPressed();
			}
		}));
	}

	private void respawn() {
		dead = false;
		jumping = false;
		sprinting = false;
		// A respawn loses any power level but keeps shieldEnergy.
		powerLevel = 0;
		body.setTransform(startX / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, startY / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO, 0);
		body.setLinearVelocity(0, 0);
		b(startX, startY);
		a(RUN_FRAMES);
	}
}
