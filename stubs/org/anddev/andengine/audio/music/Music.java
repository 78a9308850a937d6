/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.audio.music;

import android.os.SystemClock;

/**
 * A sound that keeps its playing state: it plays from resume() for the length of its file, on
 * the clock of the main looper, or until pause(). No sound is made.
 */
public class Music {
	private final long mDurationMillis;
	private long mPlayedMillis;
	private long mResumedAt = -1;

	Music(final long pDurationMillis) {
		this.mDurationMillis = pDurationMillis;
	}

	private long played() {
		return this.mPlayedMillis + (this.mResumedAt < 0 ? 0 : SystemClock.uptimeMillis() - this.mResumedAt);
	}

	public boolean isPlaying() {
		if(this.mResumedAt >= 0 && this.played() >= this.mDurationMillis) {
			this.mResumedAt = -1;
			this.mPlayedMillis = 0;
		}
		return this.mResumedAt >= 0;
	}

	public void resume() {
		if(!this.isPlaying()) {
			this.mResumedAt = SystemClock.uptimeMillis();
		}
	}

	public void pause() {
		if(this.isPlaying()) {
			this.mPlayedMillis = this.played();
			this.mResumedAt = -1;
		}
	}
}
