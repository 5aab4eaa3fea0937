// Stand-in for AndEngine GLES1's ParticleSystem (not served by any registry). While it is updated
// (on a scene) and spawning is enabled, it spawns particles at a rate between its minimum and
// maximum per second, up to its maximum count, each placed by the emitter and handed to the
// initializers in the order they were added. Its particles are its children; the particle modifiers
// only keep their values, and the blend function is kept: nothing is drawn.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final Random mRandom = new Random();
	private final BaseParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final List<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final float[] mParticlePosition = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public ParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum,
			final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public void setBlendFunction(final int pSourceBlendFunction,
			final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mParticlesSpawnEnabled) {
			final float rate = this.mRateMinimum
					+ this.mRandom.nextFloat() * (this.mRateMaximum - this.mRateMinimum);
			this.mParticlesDueToSpawn += rate * pSecondsElapsed;
			for (; this.mParticlesDueToSpawn >= 1; this.mParticlesDueToSpawn--) {
				// Particles are never removed here, so once the maximum is reached no more ever
				// spawn, and whatever falls due in the meantime is dropped because the count still
				// goes down. In AndEngine, expired particles free their places for new ones.
				if (this.getChildCount() < this.mParticlesMaximum) {
					this.spawnParticle();
				}
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mParticlePosition);
		final Particle particle = new Particle(this.mParticlePosition[0],
				this.mParticlePosition[1], this.mTextureRegion);
		for (final IParticleInitializer particleInitializer : this.mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		this.attachChild(particle);
	}
}
