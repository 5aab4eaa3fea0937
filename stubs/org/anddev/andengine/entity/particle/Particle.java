// Stand-in for AndEngine GLES1's Particle (not served by any registry): a sprite moved by its
// physics handler.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

	public Particle(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}
}
