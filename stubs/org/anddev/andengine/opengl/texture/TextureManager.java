// Stand-in for AndEngine GLES1's TextureManager (not served by any registry): keeps the loaded
// textures; nothing goes to a GPU.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
