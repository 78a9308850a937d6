/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/** Measures text in the given typeface and size. */
public class Font {
	private final Paint mPaint = new Paint();
	private final int mLineHeight;
	private final int mLineGap;

	/**
	 * The texture is ignored, unlike AndEngine, which draws the letters into it.
	 */
	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		this.mLineHeight = (int) Math.ceil(Math.abs(metrics.ascent) + Math.abs(metrics.descent));
		this.mLineGap = (int) Math.ceil(metrics.leading);
	}

	public int getLineHeight() {
		return this.mLineHeight;
	}

	public int getLineGap() {
		return this.mLineGap;
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mPaint.measureText(pText));
	}
}
