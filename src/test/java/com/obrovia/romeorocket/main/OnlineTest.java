/*
 * Tests the online features against a local game server that ServerCalls starts before each test:
 * registration, score upload and rank sync through RocketRomeoRestClient, the leaderboard
 * activity, and ReadChangeRankService with its rank-drop notification. Client, service and
 * Settings keep state in static fields, and server calls answer on the main looper, so results are
 * polled with GameHarness.await.
 */
package com.obrovia.romeorocket.main;

import static com.obrovia.romeorocket.main.GameHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obrovia.romeorocket.GameTestRunner;
import com.obrovia.romeorocket.R;
import com.obrovia.romeorocket.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(GameTestRunner.class)
public class OnlineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StandInGameServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server each test, with the static flags cleared, so a player, connection state
        // or in-flight request left by one test can't change the next.
        server = ServerCalls.start();
        RocketRomeoRestClient.currentPlayer = null;
        RocketRomeoRestClient.internetConnectionAvailable = false;
        ReadChangeRankService.connectingServer = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerUploadAndRankRoundTrip() throws Exception {
        // The test expects the server to number players in order of registration, so the app's
        // player, registered next, should get the rival's id plus one.
        int rival = ServerCalls.register("Rival", 50);
        RocketRomeoRestClient client = new RocketRomeoRestClient(app);
        Settings.highscore = 0;
        client.registerPlayer();
        // registerPlayer returns before the server answers; await polls up to 200 rounds of 25 ms,
        // about 5 seconds, until the id arrives.
        assertTrue(await(() -> RocketRomeoRestClient.currentPlayer.playerId > 0));
        int me = RocketRomeoRestClient.currentPlayer.playerId;
        assertEquals(rival + 1, me);

        Settings.highscore = 80;
        client.userSaveScore();
        assertTrue(await(() -> scoreOf(me) == 80));

        // The rankers are read right after this call returns. With 80 against the rival's 50, the
        // player ranks first and the rival second.
        client.getListRanker();
        assertEquals(2, RocketRomeoRestClient.rankers.size());
        assertEquals(me, RocketRomeoRestClient.rankers.get(0).playerId);
        assertEquals(2, RocketRomeoRestClient.rankers.get(1).playerGlobalRank);
        assertEquals(1, RocketRomeoRestClient.currentPlayer.playerGlobalRank);

        // The rank sync adopts a higher server score and uploads a higher local one.
        Settings.highscore = 10;
        // Zeroing the rank lets the wait see the sync write the server's rank 1.
        Settings.globalRank = 0;
        client.currentPlayerGlobalRank();
        assertTrue(await(() -> Settings.highscore == 80 && Settings.globalRank == 1));
        // Now the local 90 beats the server's 80, so this sync uploads it.
        Settings.highscore = 90;
        client.currentPlayerGlobalRank();
        assertTrue(await(() -> scoreOf(me) == 90));
    }

    /**
     * Building the activity alone should register a player and schedule the rank check to repeat
     * daily; ending a run should upload a new best.
     */
    @Test
    public void theAppRegistersAtStartSchedulesTheRankCheckAndUploadsANewBest() throws Exception {
        GameHarness harness = new GameHarness();
        assertTrue(await(() -> RocketRomeoRestClient.currentPlayer.playerId > 0));
        int me = RocketRomeoRestClient.currentPlayer.playerId;
        ScheduledAlarm rankCheck = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, rankCheck.getIntervalMs());
        assertEquals(ReadChangeRankService.class.getName(),
                shadowOf(rankCheck.operation).getSavedIntent().getComponent().getClassName());

        // A run ended at score 9 should reach the server as the player's score, and the id should
        // be saved under playerId.
        harness.endRun(harness.startRun(), 9);
        assertTrue(await(() -> scoreOf(me) == 9));
        assertEquals(me, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("playerId", 0));
    }

    /**
     * Wraps checked exceptions in an AssertionError so the lookup can sit inside an await
     * condition, whose BooleanSupplier can't throw them.
     */
    private static int scoreOf(int id) {
        try {
            return ServerCalls.scoreOf(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(TableRow row, int column) {
        return ((TextView) row.getChildAt(column)).getText().toString();
    }

    @Test
    public void theLeaderboardShowsThePlayerAndEachRankWithEqualScoresSharingIt() throws Exception {
        // Scores of Ann 500, Bob 700, Cy 500 and Dee 100 give Bob rank 1, Ann and Cy a shared rank
        // 2, and Dee rank 4, since the tie takes two places.
        ServerCalls.register("Ann", 500);
        ServerCalls.register("Bob", 700);
        int cy = ServerCalls.register("Cy", 500);
        ServerCalls.register("Dee", 100);
        // Constructing the client sets up currentPlayer, whose id is then pointed at Cy without a
        // new registration.
        new RocketRomeoRestClient(app);
        RocketRomeoRestClient.currentPlayer.playerId = cy;

        LeaderBoardScreen screen = Robolectric.buildActivity(LeaderBoardScreen.class).setup().get();
        TableLayout table = screen.findViewById(R.id.rankerList);
        assertTrue(await(() -> table.getChildCount() == 5));
        TableRow mine = (TableRow) table.getChildAt(0);
        assertEquals("2. Cy", text(mine, 0));
        assertEquals("500", text(mine, 1));
        assertEquals(0xFFF44336, ((ColorDrawable) mine.getBackground()).getColor());
        String[] ranks = {"1. Bob", "2. Ann", "2. Cy", "4. Dee"};
        for (int i = 0; i < ranks.length; i++) {
            assertEquals(ranks[i], text((TableRow) table.getChildAt(i + 1), 0));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.textView2).getVisibility());

        screen.findViewById(R.id.imageButton1).performClick();
        Intent playAgain = shadowOf(screen).getNextStartedActivity();
        assertEquals(RocketRomeo.class.getName(), playAgain.getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionTheLeaderboardOnlySaysSo() throws Exception {
        // With the default network inactive the leaderboard must not fill; settle gives background
        // calls half a second before the checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        LeaderBoardScreen screen = Robolectric.buildActivity(LeaderBoardScreen.class).setup().get();
        GameHarness.settle();
        TextView loading = screen.findViewById(R.id.textView2);
        assertEquals("No Internet Connection.", loading.getText().toString());
        assertEquals(0, ((TableLayout) screen.findViewById(R.id.rankerList)).getChildCount());
    }

    /**
     * Stores a player in Settings and the settings preferences; the client is built first so that
     * currentPlayer exists to take the id.
     */
    private void storePlayer(int id, int highscore, int rank, long lastNotification) {
        new RocketRomeoRestClient(app);
        RocketRomeoRestClient.currentPlayer.playerId = id;
        Settings.highscore = highscore;
        Settings.globalRank = rank;
        Settings.lastNotification = lastNotification;
        Settings.gamePlayed = 3;
        Settings.save(app);
    }

    private void runService() {
        Robolectric.buildIntentService(ReadChangeRankService.class).create().get().onHandleIntent(new Intent());
    }

    @Test
    public void theServiceUploadsAHigherLocalScoreAndAdoptsAHigherServerOne() throws Exception {
        // A local 60 over the server's 40 is uploaded; then, with the server at 90 above a local
        // 60, the service adopts 90 and rank 2 behind the rival's 100.
        int me = ServerCalls.register("Me", 40);
        storePlayer(me, 60, 1, 0);
        runService();
        assertTrue(await(() -> scoreOf(me) == 60));

        ServerCalls.register("Rival", 100);
        ServerCalls.setScore(me, 90);
        storePlayer(me, 60, 1, 0);
        runService();
        assertTrue(await(() -> !ReadChangeRankService.connectingServer && Settings.highscore == 90));
        assertEquals(2, Settings.globalRank);
        assertEquals(90, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("highscore", 0));
    }

    @Test
    public void theServiceNotifiesADroppedRank() throws Exception {
        // A stored rank of 1 against a server rank of 3, behind 95 and 90, is a drop of 2
        // positions: one notification, with its time recorded in lastNotification.
        int me = ServerCalls.register("Me", 80);
        ServerCalls.register("Rival", 95);
        ServerCalls.register("Other", 90);
        storePlayer(me, 80, 1, 0);
        runService();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(await(() -> shadowOf(notifications).size() == 1 && !ReadChangeRankService.connectingServer));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Dropped by 2 positions."));
        assertEquals(3, Settings.globalRank);
        assertTrue(System.currentTimeMillis() - Settings.lastNotification < 60000);
    }

    @Test
    public void aFailedRankRequestDoesNotBlockTheNextOne() throws Exception {
        // With the server down the first request fails; it must still clear the in-flight flag, or
        // the second run would make no call. Stored id 1 is expected to be the first id the
        // restarted server hands out.
        server.stop();
        storePlayer(1, 60, 1, 0);
        runService();
        GameHarness.settle();
        server = ServerCalls.start();
        int me = ServerCalls.register("Me", 40);
        runService();
        assertTrue(await(() -> scoreOf(me) == 60));
    }

    @Test
    public void theServiceMakesNoCallWithinADayOrWithoutAPlayer() throws Exception {
        // A notification time of now keeps the service from calling within a day, and a player id
        // of 0 keeps it from calling at all.
        int me = ServerCalls.register("Me", 80);
        storePlayer(me, 50, 1, System.currentTimeMillis());
        runService();
        storePlayer(0, 50, 1, 0);
        runService();
        GameHarness.settle();
        // A call would have zeroed the play count and adopted the server's score.
        assertEquals(3, Settings.gamePlayed);
        assertEquals(50, Settings.highscore);
    }
}
