/*
 * Runs a physics world whose step on each update is capped at one over the given steps per second:
 * queued runnables run first, then the world steps, then connectors copy body poses onto shapes.
 */
package com.example.ragdoll.physics;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int STEPSPERSECOND_DEFAULT = 60;

	// ===========================================================
	// Fields
	// ===========================================================

	private final float mStepLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MaxStepPhysicsWorld(final int pStepsPerSecond,
			final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// At 60 steps per second this is about 0.0167 s; a value of zero gives infinity, so frames
		// are never capped.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(final int pStepsPerSecond,
			final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Runnables run before the step, while Box2D is not locked, so they may create or destroy
		// bodies.
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		float stepLength = pSecondsElapsed;
		// A 0.05 s frame is cut to 0.0167 s, which is then stepped as about 0.022 s.
		if (pSecondsElapsed >= mStepLength) {
			stepLength = mStepLength;
		}

		// Step is capped at mStepLength and scaled by a factor of 1/0.75
		this.mWorld.step(stepLength/0.75f, this.mVelocityIterations,
				this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
