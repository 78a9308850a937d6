/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.opengl.font;

/** Takes the fonts the game loads; a Font measures text without being loaded. */
public class FontManager {
	public void loadFonts(final Font ... pFonts) {
	}
}
