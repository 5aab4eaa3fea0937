/*
 * A plain rectangle entity, constructed only from position and size.
 */
package com.misatix.candle;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ADboard extends Rectangle {
	public ADboard(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
