/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that shows one tile of its region at a time, and can step through the tiles over time. */
public class AnimatedSprite extends Sprite {
	private boolean mAnimationRunning;
	private long mFrameDurationMillis;
	private long mAnimationProgressMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	@Override
	protected float getBaseWidth() {
		return this.getTextureRegion().getTileWidth();
	}

	@Override
	protected float getBaseHeight() {
		return this.getTextureRegion().getTileHeight();
	}

	public int getCurrentTileIndex() {
		return this.getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void nextTile() {
		this.getTextureRegion().nextTile();
	}

	/** Loops through all tiles, each shown for the given time. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		this.mFrameDurationMillis = Math.max(1, pFrameDurationEach);
		this.mAnimationProgressMillis = 0;
		this.mAnimationRunning = true;
		return this;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mAnimationRunning) {
			this.mAnimationProgressMillis += (long) (pSecondsElapsed * 1000);
			while(this.mAnimationRunning && this.mAnimationProgressMillis >= this.mFrameDurationMillis) {
				this.mAnimationProgressMillis -= this.mFrameDurationMillis;
				this.nextTile();
			}
		}
	}
}
