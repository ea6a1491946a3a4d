/*
 * Plays one loaded SoundPool sample at a given volume.
 */
package com.obrovia.romeorocket.framework.impl;

import android.media.SoundPool;

import com.obrovia.romeorocket.framework.Sound;

public class AndroidSound implements Sound {
    private final SoundPool soundPool;
    private final int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        // Same volume on both channels, priority 0, no loop, normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
