/*
 * Holds settings and records in static fields that mirror the private "settings" preferences file,
 * together with the current player's id, name and email. load copies the file into the fields and
 * into RocketRomeoRestClient.currentPlayer, and save writes all of them back under the same keys.
 * createNotification gates notifications to one per day using lastNotification.
 */
package com.obrovia.romeorocket.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings and records, kept in SharedPreferences with the current player's id,
 * name and email.
 */
public class Settings {
    /**
     * 86,400,000 milliseconds.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    public static boolean soundOn = true;
    public static int highscore = 0;
    public static int globalRank = 0;
    public static int gamePlayed = 0;
    public static long lastNotification = 0;

    /**
     * Fills RocketRomeoRestClient.currentPlayer, so a RocketRomeoRestClient is built first.
     */
    public static void load(Context context) {
        // Missing keys fall back to defaults, so on first launch the player has id 0 with an empty
        // name and email, and lastNotification is 0.
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        soundOn = prefs.getBoolean("soundOn", true);
        highscore = prefs.getInt("highscore", 0);
        globalRank = prefs.getInt("globalRank", 0);
        gamePlayed = prefs.getInt("gamePlayed", 0);
        lastNotification = prefs.getLong("lastNotification", 0);
        Player player = RocketRomeoRestClient.currentPlayer;
        player.playerId = prefs.getInt("playerId", 0);
        player.playerName = prefs.getString("playerName", "");
        player.playerEmail = prefs.getString("playerEmail", "");
    }

    public static void save(Context context) {
        Player player = RocketRomeoRestClient.currentPlayer;
        // commit writes synchronously, and its boolean result is ignored.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("soundOn", soundOn)
                .putInt("highscore", highscore)
                .putInt("globalRank", globalRank)
                .putInt("gamePlayed", gamePlayed)
                .putLong("lastNotification", lastNotification)
                .putInt("playerId", player.playerId)
                .putString("playerName", player.playerName)
                .putString("playerEmail", player.playerEmail)
                .commit();
    }

    /**
     * True once a day has passed since the last notification.
     */
    public static boolean createNotification() {
        // The comparison is strict, so exactly one day is not enough; with lastNotification still
        // 0 this is true on the first call.
        return System.currentTimeMillis() - lastNotification > ONE_DAY;
    }
}
