package com.lorvelia.smarthome.device.camera.hk.util;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaActionSound;

/**
 * Plays the short feedback sounds of the player: a key click and the camera shutter.
 */
public class AudioPlayUtil {
    public static final int CLICK_SOUND = 1;
    public static final int SHUTTER_SOUND = 2;

    private static AudioPlayUtil instance;
    private final AudioManager audioManager;
    private MediaActionSound actionSound;

    private AudioPlayUtil(Application application) {
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil(application);
        }
        return instance;
    }

    public void playSound(int sound) {
        if (sound == SHUTTER_SOUND) {
            if (actionSound == null) {
                actionSound = new MediaActionSound();
            }
            actionSound.play(MediaActionSound.SHUTTER_CLICK);
        } else if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
