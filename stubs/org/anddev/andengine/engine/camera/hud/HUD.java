// Stand-in for AndEngine GLES1's HUD (not served by any registry): a scene fixed to the camera,
// updated and touched before the scene under it.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
