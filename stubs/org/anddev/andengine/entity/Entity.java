// Stand-in for AndEngine GLES1's Entity (not served by any registry): position, scale, rotation and
// alpha, children, entity modifiers and update handlers, updated once a frame; nothing is drawn.
// Its lists are copied on write, so a handler may change them while they run, and other threads
// (the blow sampler) may too.
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity {
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private float mX;
	private float mY;
	/**
	 * One scale for both axes; AndEngine keeps separate X and Y scales, which setScale sets
	 * together.
	 */
	private float mScale = 1;
	/**
	 * These centres, the rotation and the alpha are only stored here; AndEngine applies them when
	 * drawing.
	 */
	private float mScaleCenterY;
	private float mRotation;
	private float mRotationCenterY;
	private float mAlpha = 1;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenterY(final float pRotationCenterY) {
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public Entity getFirstChild() {
		return this.mChildren.get(0);
	}

	public Entity getLastChild() {
		return this.mChildren.get(this.mChildren.size() - 1);
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		pEntity.mParent = null;
		return this.mChildren.remove(pEntity);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * One frame: the update handlers, then the entity modifiers (a finished one is removed), then
	 * the children.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
