/*
 * Checks the player's global rank on the server and reacts to any change. Each intent loads
 * Settings and makes a REST client. If the player id is positive, Settings allows notifications
 * and no request is running, it starts an AsyncTask that fetches rank and score. Depending on how
 * the server score compares with the local high score, the task uploads the local score, adopts
 * the server values, or posts a notice about a rank drop, and then saves Settings. The static
 * connectingServer flag is shared by all instances so that checks do not overlap.
 */
package com.obrovia.romeorocket.main;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.obrovia.romeorocket.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadChangeRankService extends IntentService {
	/**
	 * Set before the request and cleared once the response has been parsed or has failed JSON
	 * parsing.
	 */
	public static boolean connectingServer = false;
	protected RocketRomeoRestClient restClient;

	public ReadChangeRankService() {
		super("ReadChangeRank");
	}

	protected Intent intent;
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("ReadChangeRank", ">>>>>>>>>>>>>>>> Read Change Rank Service <<<<<<<<<<<<<<<<<< ");
		restClient = new RocketRomeoRestClient(this);
		Settings.load(this);
		this.intent = intent;

		createNotification();
	}

	public void createNotification(){
		if(RocketRomeoRestClient.currentPlayer.playerId > 0 && Settings.createNotification() && !connectingServer){
			new httpCallNotification().execute();
		}
	}

	public class httpCallNotification extends AsyncTask<String, Void, String>{


		@Override
	    protected String doInBackground(String... params) {
	        
			String url = "user/getRank?id="+RocketRomeoRestClient.currentPlayer.playerId+"&gamePlayed="+Settings.gamePlayed;
			BufferedReader reader = null;
			String result = "";
			try {
				// defaultHttpClient
				connectingServer = true;
				Log.d("Rest Client", "LOOKING FOR USER RANK ================= >>>>");

				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(BASE_URL+url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// gamePlayed is sent with the player id and reset to zero once a response arrives,
				// so each count is reported once.
				Settings.gamePlayed = 0;

				// Each line is appended with the platform line separator. The body is read as a
				// JSON object with integer rank and score fields.
				reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					sb.append(line + NL);
				}
				reader.close();

				result = sb.toString();
				Log.d("Rest Client", "result ================="+result);
			} catch (Exception e) {
				Log.d("Rest Client", "Exception 1 =================");

				// On failure the exception message becomes the result, and it is still passed to
				// the JSON parse below.
				result = e.getMessage();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			Log.d("Rest Client", "MAIN WORK STARTS HERE  ================="+result);


	        try {
				JSONObject jObject = new JSONObject(result);
				int responseRank = jObject.getInt("rank");
				int responseScore = jObject.getInt("score");
				Log.d("Rest Client", "PREVIOUS Rank:"+Settings.globalRank+" NEW rank:" + responseRank + " Score: "+responseScore);

				// When the server holds less than the local high score, the local score is
				// uploaded. A higher server score replaces both the local high score and the local
				// rank.
				if(responseScore < Settings.highscore){
					restClient.userSaveScore();
				}else if(responseScore > Settings.highscore){
					Settings.highscore = responseScore;
					Settings.globalRank = responseRank;
				}else if(Settings.globalRank < responseRank){
					Intent resultIntent = new Intent(ReadChangeRankService.this, RocketRomeo.class);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(ReadChangeRankService.this);
					// The back stack holds RocketRomeo's parent activities, so pressing back from
					// the opened notification follows the app's hierarchy.
					stackBuilder.addParentStack(RocketRomeo.class);
					NotificationCompat.Builder builder =
							new NotificationCompat.Builder(ReadChangeRankService.this);
					builder.setSmallIcon(R.drawable.ic_launcher);
					builder.setContentTitle("Rocket Romeo ranking update");
					builder.setContentText("Dropped by " + (responseRank - Settings.globalRank) + " positions. No worries,ride up the leaderboard again like a champ!");
					builder.setDefaults(19);
					stackBuilder.addNextIntent(resultIntent);
					// FLAG_UPDATE_CURRENT keeps an existing matching pending intent and replaces
					// its extras.
					PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
					builder.setContentIntent(resultPendingIntent);
					NotificationManager notificationManager = (NotificationManager) ReadChangeRankService.this.getSystemService(Context.NOTIFICATION_SERVICE);
					// Using the fixed id 0 means each new drop notice replaces the previous one.
					notificationManager.notify(0, builder.build());
					// The time of this notice is kept in Settings, which are saved just below.
					Settings.lastNotification = System.currentTimeMillis();
					Settings.globalRank = responseRank;
				}
				connectingServer = false;
				// Settings are saved after each of the three branches, not only after a notice.
				Settings.save(ReadChangeRankService.this);
			} catch (JSONException e) {
				e.printStackTrace();
				connectingServer = false;
			}
	        
	        return result;
	    }
	
	    @Override
	    protected void onPostExecute(String result) {

	        
	    }

	}

	// the system property rocketromeo.server points runs and tests at another server
	private static final String BASE_URL=System.getProperty("rocketromeo.server", "http://rocketromeo.example/index.php/");

}
