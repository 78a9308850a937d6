/* Stand-in for AndEngine (GLES1), the game engine with its renderer: it runs the game and draws nothing. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Opens a music asset; its length comes from the MPEG audio frame header and the file size. */
public final class MusicFactory {
	private static final int[] BITRATES_MPEG1_LAYER3 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
	private static final int[] BITRATES_MPEG2_LAYER3 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
	private static String sAssetBasePath = "";

	/**
	 * Any path is taken; AndEngine throws IllegalStateException unless the path is empty or ends
	 * in "/".
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final byte[] data;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			for(int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			data = out.toByteArray();
		}
		// AndEngine plays any format MediaPlayer reads; here an asset without an MPEG audio frame
		// throws IOException.
		return new Music(durationMillis(data, pAssetPath));
	}

	private static long durationMillis(final byte[] pData, final String pAssetPath) throws IOException {
		int start = 0;
		if(pData.length > 10 && pData[0] == 'I' && pData[1] == 'D' && pData[2] == '3') {
			start = 10 + ((pData[6] & 0x7F) << 21 | (pData[7] & 0x7F) << 14 | (pData[8] & 0x7F) << 7 | (pData[9] & 0x7F));
		}
		for(int i = start; i + 2 < pData.length; i++) {
			if((pData[i] & 0xFF) == 0xFF && (pData[i + 1] & 0xE0) == 0xE0) {
				final boolean mpeg1 = (pData[i + 1] >> 3 & 3) == 3;
				final int index = (pData[i + 2] & 0xFF) >> 4;
				if(index > 0 && index < 15) {
					final int kbps = (mpeg1 ? BITRATES_MPEG1_LAYER3 : BITRATES_MPEG2_LAYER3)[index];
					return (pData.length - i) * 8L / kbps;
				}
			}
		}
		throw new IOException("No MPEG audio frame in " + pAssetPath);
	}
}
