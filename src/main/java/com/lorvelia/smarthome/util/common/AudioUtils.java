/*
 * Checks whether the microphone can record by building a mono 16-bit PCM recorder at 22050 Hz and
 * starting it.
 */
package com.lorvelia.smarthome.util.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 音频
 */
public class AudioUtils {
	public static boolean isMicrophoneAvailable() {
		boolean available = false;
		try {
			int minBufferSize = AudioRecord.getMinBufferSize(22050,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			AudioRecord recorder = new AudioRecord(
					MediaRecorder.AudioSource.MIC, 22050,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
			recorder.startRecording();
			// A recorder still stopped after startRecording counts as unavailable, and any
			// exception while building or starting it also yields false.
			if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
				available = false;
			} else {
				// Released on success so the microphone is free for later recording.
				recorder.release();
				available = true;
			}
		} catch (Exception e) {
			return available;
		}
		return available;
	}
}
