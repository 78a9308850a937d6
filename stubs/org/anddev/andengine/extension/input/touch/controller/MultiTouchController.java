/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
	/**
	 * This constructor never throws, unlike AndEngine's, which throws MultiTouchException on
	 * Android versions without multi-touch.
	 */
	public MultiTouchController() throws MultiTouchException {
	}
}
