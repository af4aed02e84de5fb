package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

/**
 * Stand-in for AndEngine GLES1's Box2D extension PhysicsConnectorManager (not AndEngine's code):
 * the connectors of a world, updated together.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.size(); i++) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** The connector moving the given shape, or null. */
	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.mShape == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
