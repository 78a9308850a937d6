/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.audio.music;

/** Handed to MusicFactory by the game; music plays silently, so there is nothing to manage. */
public class MusicManager {
}
