package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;

import com.obrovia.romeorocket.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(GameTestRunner.class)
public class SoundTest {

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        new GameHarness();
        Object soundPool = ReflectionHelpers.getField(Assets.pointSound, "soundPool");
        List<?> played = ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds");

        Settings.soundOn = false;
        Assets.playSound(Assets.pointSound);
        assertEquals(0, played.size());
        Settings.soundOn = true;
        Assets.playSound(Assets.pointSound);
        assertEquals(1, played.size());
    }
}
