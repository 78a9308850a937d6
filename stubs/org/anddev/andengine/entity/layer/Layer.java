/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;

/** An ordered list of entities, drawn (here: held) back to front, with the touch areas registered on it. */
public class Layer {
	private final List<Shape> mEntities = new ArrayList<Shape>();
	private final List<Scene.ITouchArea> mTouchAreas = new ArrayList<Scene.ITouchArea>();

	public void addEntity(final Shape pEntity) {
		this.mEntities.add(pEntity);
	}

	/** An entity that the layer does not hold is ignored. */
	public boolean removeEntity(final Shape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public Shape replaceEntity(final int pIndex, final Shape pEntity) {
		return this.mEntities.set(pIndex, pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public Shape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void registerTouchArea(final Scene.ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Scene.ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public List<Scene.ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(final Shape entity : new ArrayList<Shape>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		for(final Shape entity : this.mEntities) {
			entity.reset();
		}
	}
}
