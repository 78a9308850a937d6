/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Layers of entities, update handlers run once a frame while the scene is the engine's, and the
 * touch dispatch: the top layer's touch areas, then the scene's, then the scene touch listener.
 */
public class Scene {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	/** Nothing is drawn, so whether the scene shows is not kept. */
	public void setVisible(final boolean pVisible) {
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for(final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	/** Resets the update handlers and every entity. */
	public void reset() {
		for(final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
		for(final Layer layer : this.mLayers) {
			layer.reset();
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		if(this.mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea bound = this.mBoundTouchArea;
			if(action == TouchEvent.ACTION_UP) {
				this.mBoundTouchArea = null;
			}
			if(this.touchArea(bound, pSceneTouchEvent)) {
				return true;
			}
		}
		final List<ITouchArea> areas = new ArrayList<ITouchArea>();
		for(int i = this.mLayers.length - 1; i >= 0; i--) {
			areas.addAll(this.mLayers[i].getTouchAreas());
		}
		areas.addAll(this.mTouchAreas);
		for(final ITouchArea area : areas) {
			if(area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.touchArea(area, pSceneTouchEvent)) {
				if(this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/**
	 * Local coordinates here only subtract the shape's position, while AndEngine converts them
	 * through the shape's rotation and scale.
	 */
	private boolean touchArea(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		float localX = pSceneTouchEvent.getX();
		float localY = pSceneTouchEvent.getY();
		if(pTouchArea instanceof Shape) {
			final Shape shape = (Shape) pTouchArea;
			localX -= shape.getX();
			localY -= shape.getY();
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}
}
