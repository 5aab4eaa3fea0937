// Stand-in for AndEngine GLES1's IEntityModifier (not served by any registry): changes an entity
// over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/**
	 * Moves the modifier on by up to pSecondsElapsed and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();

	interface IEntityModifierListener {
	}
}
