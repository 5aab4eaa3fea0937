// Stand-in for AndEngine GLES1's Box2D PhysicsWorld (not served by any registry): an update handler
// with no bodies, so a step moves nothing.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final Vector2 mGravity;
	private final boolean mAllowSleep;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mGravity = pGravity;
		this.mAllowSleep = pAllowSleep;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
