/*
 * Full-screen activity that lists ranked players. If the REST client's static connection flag is
 * set, it runs a background task that asks the client for the ranking. Back on the UI thread, it
 * builds one table row per entry of the client's static rankers list, preceded by a highlighted
 * row for currentPlayer. It also requests an interstitial ad and shows it once loaded. A wake lock
 * is held from onResume to onPause, and the image button opens the game activity.
 */
package com.obrovia.romeorocket.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrovia.romeorocket.R;

import java.util.List;

public class LeaderBoardScreen extends Activity {

    protected RocketRomeoRestClient restClient;
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so it is held only while
     * the activity is in the foreground.
     */
    protected PowerManager.WakeLock wakeLock;
    private Typeface newFont;
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness; the tag string is only a label.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
        restClient = new RocketRomeoRestClient(LeaderBoardScreen.this);
        // Must come before the findViewById calls and addListenerOnButton, which look up views in
        // this layout.
        setContentView(R.layout.leaderboardscreen);
        addListenerOnButton();
        // Loaded before the task starts, so newFont is set by the time onPostExecute builds rows
        // with it.
        newFont = Typeface.createFromAsset(getAssets(), "gamefont.otf");
        TextView head = findViewById(R.id.textView1);
        head.setTypeface(newFont, Typeface.BOLD);
        TextView loading = findViewById(R.id.textView2);
        loading.setTypeface(newFont, Typeface.BOLD);
        loading.setShadowLayer(1.5f, -1, 1, Color.GRAY);

        // Without a connection nothing is fetched, and the loading label shows the message instead
        // of being hidden.
        if (RocketRomeoRestClient.internetConnectionAvailable == true) {
            new loadRanker().execute();
        } else {
            loading.setText("No Internet Connection.");
        }

        //Ad Network initialize
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The listener is attached before loadAd, so onAdLoaded fires for this request and shows
        // the ad immediately.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Leaderboard Screen","Failed at loading interstitial Ads.");
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());

    }

    public void addListenerOnButton() {

        ImageButton restartButton = findViewById(R.id.imageButton1);

        restartButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This activity is not finished, so it stays on the back stack beneath the game.
                Intent intent = new Intent(LeaderBoardScreen.this, RocketRomeo.class);
                LeaderBoardScreen.this.startActivity(intent);

            }
        });
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread; the returned
     * string is not used.
     */
    private class loadRanker extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Its return value is ignored: onPostExecute reads RocketRomeoRestClient.rankers
            // instead, so that list must be populated when this call returns.
            LeaderBoardScreen.this.restClient.getListRanker();
            return "Executed";
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            TableLayout mainTable = findViewById(R.id.rankerList);
            // Must be non-null; an empty list still yields the single current-player row.
            List<Player> listRankers = RocketRomeoRestClient.rankers;
            TextView loading = findViewById(R.id.textView2);
            loading.setVisibility(View.GONE);
            // Placeholder only; row -1 reads currentPlayer, and each later row replaces this with
            // a real entry.
            Player ranker = new Player("","",0,0,0);

            // Row -1 shows the current player, the rest the ranked players.
            for(int i=-1 ; i < listRankers.size() ; i ++)
            {
                if (i>=0) {
                    ranker = listRankers.get(i);
                }
                TableRow entry = new TableRow(LeaderBoardScreen.this);
                // The first row gets id -1, which equals View.NO_ID, so it has no usable id.
                entry.setId(i);
                entry.setOrientation(TableRow.VERTICAL);
                TableRow.LayoutParams tableRowParams =
                        new TableRow.LayoutParams
                                (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                entry.setLayoutParams(tableRowParams);

                // Width 0 with weights 3 and 1 splits each row so the name takes three quarters
                // and the score one quarter.
                TableRow.LayoutParams llp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                llp.weight = 3.0f;

                TextView tv = new TextView(LeaderBoardScreen.this);
                if (i>=0)
                {
                    tv.setText(ranker.playerGlobalRank+". " + ranker.playerName);
                }
                else
                    tv.setText(RocketRomeoRestClient.currentPlayer.playerGlobalRank+". " + RocketRomeoRestClient.currentPlayer.playerName);

                tv.setTypeface(newFont);
                tv.setTextSize(20);
                tv.setPadding(10, 8, 0, 5);
                tv.setTextColor(Color.WHITE);

                // Shadows go only on ranked rows; the current player's row is set apart by its red
                // background instead.
                if(i >=0) {
                    tv.setShadowLayer(2, 0, 0, Color.GRAY);
                }

                tv.setLayoutParams(llp);

                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                lp2.weight = 1.0f;
                lp2.gravity = Gravity.RIGHT;
                TextView score = new TextView(LeaderBoardScreen.this);
                if(i >= 0)
                {
                    // Concatenating with an empty string turns the score into text rather than
                    // passing a number to setText.
                    score.setText(""+ranker.playerScore);
                }
                else
                    score.setText(""+RocketRomeoRestClient.currentPlayer.playerScore);

                score.setTextSize(20);
                score.setTypeface(newFont);
                score.setPadding(10, 8, 0, 5);
                score.setTextColor(Color.WHITE);
                if(i >= 0) {
                    score.setShadowLayer(1.5f, -1, 1, Color.LTGRAY);
                }
                score.setLayoutParams(lp2);
                entry.addView(tv);
                entry.addView(score);
                if (i==-1)
                {
                    entry.setBackgroundColor(Color.parseColor("#F44336"));
                }

                // Rows are appended to whatever the table already holds in the layout, in list
                // order after the current player.
                mainTable.addView(entry);

            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the release in onPause; onCreate always runs first, so the lock exists here.
        wakeLock.acquire();

    }

    @Override
    public void onPause() {
        wakeLock.release();
        super.onPause();

    }

}
