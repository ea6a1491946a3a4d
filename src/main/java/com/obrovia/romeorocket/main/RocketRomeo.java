/*
 * Starts the game: it creates the REST client, loads stored settings into it, registers the player
 * and requests the global rank, then schedules a repeating daily alarm that starts
 * ReadChangeRankService. OpeningScreen is the first screen. Assets are fully loaded on the first
 * GL surface and reloaded on every later one.
 */
package com.obrovia.romeorocket.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrovia.romeorocket.framework.Screen;
import com.obrovia.romeorocket.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity: registers the player, schedules the daily rank check and opens the
 * rules pages.
 */
public class RocketRomeo extends GLGame {
    /**
     * Tells onSurfaceCreated whether assets still need their first full load.
     */
    boolean firstTimeCreate = true;
    protected RocketRomeoRestClient restClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before Settings.load, which writes the stored player into
        // RocketRomeoRestClient.currentPlayer, so registerPlayer and currentPlayerGlobalRank run
        // after that player is in place.
        restClient = new RocketRomeoRestClient(this);
        Settings.load(this);
        restClient.registerPlayer();
        restClient.currentPlayerGlobalRank();

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent rankCheck = PendingIntent.getService(this, 0,
                new Intent(this, ReadChangeRankService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC alarms do not wake the device, and the first one fires a day after launch. Each
        // launch re-registers the same PendingIntent (request code 0, FLAG_UPDATE_CURRENT), which
        // replaces the earlier alarm instead of adding another.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, rankCheck);
    }

    @Override
    public Screen getStartScreen() {
        // Built only for what its constructor does; the object is not kept.
        new Dimension(this);
        return new OpeningScreen(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // onSurfaceCreated runs again whenever the GL surface is recreated; from then on
        // Assets.reload is called instead of a full load.
        if (firstTimeCreate) {
            Assets.load(this);
            firstTimeCreate = false;
        } else {
            Assets.reload();
        }
    }
}
