/*
 * Talks to the game server over HTTP to register the player, upload the high score, look up the
 * global rank and fetch the top-50 list, keeping every result in static fields that all instances
 * share. The constructor seeds an empty Player, replaces rankers with an empty list and sets
 * internetConnectionAvailable from the connectivity service. registerPlayer, userSaveScore and
 * currentPlayerGlobalRank start AsyncTasks only when that flag is set and the player id fits the
 * call: zero to register, positive otherwise. Each request reads the whole response body into a
 * string, parses it as JSON, writes fields back into currentPlayer or Settings, and then clears
 * romeoServerConnecting. A rank lookup can start a score upload, while getListRanker does its
 * request on the calling thread instead of in a task.
 */
package com.obrovia.romeorocket.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RocketRomeoRestClient {
	// the system property rocketromeo.server points runs and tests at another server
	private static final String BASE_URL = System.getProperty("rocketromeo.server", "http://game-server.example/index.php/");
	/**
	 * Shared by every instance and written from background threads; playerId 0 means the server
	 * has not yet assigned an id.
	 */
	public static Player currentPlayer;	
	/**
	 * Set true when a request starts and set false in its finally block, whether the JSON parses
	 * or throws JSONException.
	 */
	public static boolean romeoServerConnecting;
	/**
	 * Filled only by getListRanker, which appends, so each constructor call starts the list empty
	 * again.
	 */
	public static List<Player> rankers = null;
	/**
	 * Nothing in this class sets this back to false, so once any instance has seen a connected
	 * network it stays true for the process.
	 */
	public static Boolean internetConnectionAvailable = false;
	public RocketRomeoRestClient(Context context) {
		/*
		 * Create an empty player if none exists yet
		 * */
		if(RocketRomeoRestClient.currentPlayer == null)
		RocketRomeoRestClient.currentPlayer = new Player("","",0,0,0);
		
	   romeoServerConnecting=false;
	   RocketRomeoRestClient.rankers = new ArrayList<Player>();
	   ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) 
	    {
		      // One connected network in the list is enough to set the flag; the loop just keeps
		      // checking and logging for each connected one.
		      NetworkInfo[] info = connectivity.getAllNetworkInfo();
		      if (info != null) 
		          for (int i = 0; i < info.length; i++) 
		               if (info[i].getState() == NetworkInfo.State.CONNECTED)
		               {
		                   RocketRomeoRestClient.internetConnectionAvailable = true;
		                   Log.d("Rest Client","We have internet connectivity.");
		               }
	    }
	}
	/**
	 * Method to check for player ID. If not present try to register it with 
	 * the game server and get a new user ID.
	 */
	public void registerPlayer(){		
		// A positive id means the player is already registered, so no second registration request
		// is sent.
		if(currentPlayer.playerId==0 && internetConnectionAvailable ){
			new httpPOSTRegister().execute();	
		}		
	}
	/**
	 * Method for saving the users high score. It takes the ID .
	 */
	public void userSaveScore(){
		// Uploading needs a server id, so scores are only sent after registration has stored a
		// positive playerId.
		if(internetConnectionAvailable && currentPlayer.playerId>0){
			new httpSaveScore().execute();
		}		
	}
	/**
	 * Method to get MD5 of s string 
	 * */
	public String MD5(String text) 
	{
	   try {
	        // MD5 gives 16 bytes, which the loop turns into a 32-character lowercase hex string.
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        byte[] array = md.digest(text.getBytes());
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < array.length; ++i) {
	          // ORing with 0x100 forces three hex digits so leading zeros survive; the byte 0x0A
	          // becomes 0x10A, "10a", and substring(1,3) keeps "0a".
	          sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
	       }
	        return sb.toString();
	    } catch (NoSuchAlgorithmException e) {
	    }
	    // Reached only when the MD5 algorithm is unavailable; text.getBytes uses the platform
	    // default charset.
	    return null;
	}	

	/**
	 * This class registers the user with the game server. This registers the user 
	 *  as a qualified member for the saving the score and rank.
	 */
	public class httpPOSTRegister extends AsyncTask<String, Void, String> {
	    
	    @Override

	    protected String doInBackground(String... params) {
			String result="fail";
			romeoServerConnecting = true;						
			// The player's name and email are sent as a form-encoded POST to the "user" endpoint.
			String url = BASE_URL + "user";
			BufferedReader rd = null;
			try{
				Log.d("Rest Client","MAKING THE CALL FOR USER DATA =================");
		    	HttpClient client = new DefaultHttpClient();
		    	HttpPost post = new HttpPost(url);
		    	List<NameValuePair> postParameters = new ArrayList<NameValuePair>();		    	
		    	Log.d("Rest Client","SENDING:NAME" + currentPlayer.playerName +"&email="+ currentPlayer.playerEmail);
		    	postParameters.add(new BasicNameValuePair("full_name", currentPlayer.playerName));
		    	postParameters.add(new BasicNameValuePair("email", currentPlayer.playerEmail));
		        UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters);
		        post.setEntity(formEntity);
		    	HttpResponse response = client.execute(post);
		    	  
		        // Lines are rejoined with the platform line separator; the JSON parser ignores
		        // that whitespace.
		        rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		    	StringBuffer sb = new StringBuffer("");
		    	String line = "";
		    	String NL = System.getProperty("line.separator");
		    	while ((line = rd.readLine()) != null)
		    	{
		    		sb.append(line + NL);
		    	}
		    	rd.close();
		    	result = sb.toString();
		    	Log.d("Rest Client","result ================="+result);
		    }
		    catch(Exception e){
		    	result = e.getMessage();
		    	Log.d("Rest Client","Exception 1 =================");	    	
		    }
		    finally {
		    	// The reader may still be open if readLine threw; closing a BufferedReader that is
		    	// already closed does nothing.
		    	if (rd != null) {
		    		try{rd.close();}catch(IOException e){e.printStackTrace();}
		    	}
		        try {
		            // If the request failed, result holds the exception message rather than JSON,
		            // so parsing fails and only the connecting flag is cleared.
		            JSONObject jObject = new JSONObject(result);
		        	// A first registration also seeds playerGlobalRank with the new id until a
		        	// rank lookup replaces it; a reply of {"id":42} gives id 42 and rank 42.
		        	if(RocketRomeoRestClient.currentPlayer.playerId == 0){
		        		RocketRomeoRestClient.currentPlayer.playerId = jObject.getInt("id");
		        		RocketRomeoRestClient.currentPlayer.playerGlobalRank = RocketRomeoRestClient.currentPlayer.playerId;
		        	} else {
			            RocketRomeoRestClient.currentPlayer.playerId = jObject.getInt("id");
		        	}
		            Log.d("Rest Client","Found the json ================="+RocketRomeoRestClient.currentPlayer.playerId);	        		
		        	RocketRomeoRestClient.romeoServerConnecting = false;
		        }
		        catch (JSONException e) {
			        e.printStackTrace();
		        	RocketRomeoRestClient.romeoServerConnecting = false;
			    }
		    }
			// onPostExecute is empty, so the returned body is not used; the effects are the writes
			// to currentPlayer above.
			return result;
	    }
	    
	    @Override

	    protected void onPostExecute(String result) {}
	}
	/**
	 * Class for sending the player's high score to the game server, together with
	 *  a timestamp and its MD5 token. This is all done in the background.
	 */
	public class httpSaveScore extends AsyncTask<String, Void, String> {
	    
	    @Override

	    protected String doInBackground(String... params) {
			String result="fail";
			romeoServerConnecting = true;						
			String url = BASE_URL + "user/updateScore";
			BufferedReader rd = null;
			try{
				Log.d("Rest Client","for saving the score =================");
		    	HttpClient client = new DefaultHttpClient();
		    	HttpPost post = new HttpPost(url);		    	
		    	List<NameValuePair> postParameters = new ArrayList<NameValuePair>();		    	
				// The timestamp in milliseconds is sent both as plain text and as the MD5 token,
				// so the receiver can hash the timestamp and compare the two.
				String param = new Date().getTime() + "";
				postParameters.add(new BasicNameValuePair("id", currentPlayer.playerId+"")); 
				// Settings.highscore is read when the task runs in the background, not when
				// userSaveScore was called.
				postParameters.add(new BasicNameValuePair("score", Settings.highscore+""));								
				postParameters.add(new BasicNameValuePair("token", MD5(param))); 
				postParameters.add(new BasicNameValuePair("timestamp", param)); 
		        UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters);
		        Log.d("Rest Client","****Post Parameter***** => "+ postParameters.toString() );
		        post.setEntity(formEntity);
		    	HttpResponse response = client.execute(post);
		    	  
		        rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		    	StringBuffer sb = new StringBuffer("");
		    	String line = "";
		    	String NL = System.getProperty("line.separator");
		    	while ((line = rd.readLine()) != null)
		    	{
		    		sb.append(line + NL);
		    	}
		    	rd.close();
		    	result = sb.toString();
		    	Log.d("Rest Client","result ================="+result);
		    }
		    catch(Exception e){
		    	result = e.getMessage();
		    	Log.d("Rest Client","Exception 1 =================");	    	
		    }
		    finally {
		    	if (rd != null) {
		    		try{rd.close();}catch(IOException e){e.printStackTrace();}
		    	}
		        try {
		            // The reply is parsed only to check that it is JSON; none of its values are
		            // read.
		            new JSONObject(result);	            
		        	RocketRomeoRestClient.romeoServerConnecting = false;	            
		        }
		        catch (JSONException e) {
			        e.printStackTrace();
		        	RocketRomeoRestClient.romeoServerConnecting = false;
			    }
		    }
			return result;
	    }
	    
	    @Override

	    protected void onPostExecute(String result) {}
	}
	/**
	 * This class fetches the player's global rank and score from the server and
	 *  syncs the local high score with it.
	 */
	public class httpGETRank extends AsyncTask<String, Void, String> {
	    
	    @Override
	    protected String doInBackground(String... params) {
			String result="fail";
			RocketRomeoRestClient.romeoServerConnecting = true;						
			// gamePlayed reports how many games were played since the last lookup.
			String url = BASE_URL + "user/getRank?id="+currentPlayer.playerId+"&gamePlayed="+Settings.gamePlayed;			
			BufferedReader rd = null;
			try	{
		    	Log.d("Rest Client","LOOKING FOR USER RANK =================");				
		    	HttpClient client = new DefaultHttpClient();
		    	HttpGet get = new HttpGet(url);
		    	HttpResponse response = client.execute(get);
		    	// The counter is reset only after execute returns, so if the request throws, the
		    	// count is kept and sent with the next lookup.
		    	Settings.gamePlayed = 0;
		        rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		    	StringBuffer sb = new StringBuffer("");
		    	String line = "";
		    	String NL = System.getProperty("line.separator");
		    	while ((line = rd.readLine()) != null)
		    	{
		    		sb.append(line + NL);
		    	}
		    	rd.close();
		    	result = sb.toString();
		    	Log.d("Rest Client","result ================="+result);
		    }
		    catch(Exception e){
		    	result = e.getMessage();
		    	Log.d("Rest Client","Exception 1 =================");	    	
		    }
		    finally {
		    	if (rd != null) {
		    		try{rd.close();}catch(IOException e){e.printStackTrace();}
		    	}
		        try {
		            JSONObject jObject = new JSONObject(result);
		            // A missing "rank" or "score" key throws JSONException; any rank already
		            // stored stays, and the high-score sync below is skipped.
		            RocketRomeoRestClient.currentPlayer.playerGlobalRank = jObject.getInt("rank");
		            Log.d("Rest Client","Found the json ================="+RocketRomeoRestClient.currentPlayer.playerGlobalRank);	        		
		        	RocketRomeoRestClient.romeoServerConnecting = false;
		        	if(Settings.globalRank != RocketRomeoRestClient.currentPlayer.playerGlobalRank){
		        		Settings.globalRank = RocketRomeoRestClient.currentPlayer.playerGlobalRank;
		        	}
		        	int serverHighscore = jObject.getInt("score");
		        	// Local 80 against server 90 makes the local score 90; local 120 against
		        	// server 90 sends 120 to the server.
		        	if( Settings.highscore < serverHighscore){
		        		Settings.highscore = serverHighscore;
		        	} else if(Settings.highscore >  serverHighscore){
		                // userSaveScore starts a separate upload task; its guards already hold
		                // here, because this task runs only with a positive id and a connection.
		                RocketRomeoRestClient.this.userSaveScore();
		            }
		        }
		        catch (JSONException e) {
			        e.printStackTrace();
		        	Log.d("Rest Client","Something went wrong with JSON");
		        	RocketRomeoRestClient.romeoServerConnecting = false;	
			    }
		    }
			return result;
	    }
	    
	    @Override

	    protected void onPostExecute(String result) {}
	}

	/**
	 * Needs a server id, so nothing is requested before registration succeeds.
	 */
	public void currentPlayerGlobalRank(){
		if(currentPlayer.playerId > 0 && internetConnectionAvailable){
			new httpGETRank().execute();		
		}
	}
	
	/**
	 * Unlike the other requests, this blocks the calling thread until the response is read and
	 * parsed, and returns nothing; the caller reads rankers and currentPlayer afterwards.
	 */
	public void getListRanker(){
		String result="fail";
		RocketRomeoRestClient.romeoServerConnecting = true;
		String url;
		url = BASE_URL + "user/getTop50?id="+ currentPlayer.playerId;
		BufferedReader rd = null;
		StringBuffer sb = null;
		try
	    {	    	
	    	Log.d("Rest Client","LOOKING FOR top 50 ================= with id="+ currentPlayer.playerId);				
	    	HttpClient client = new DefaultHttpClient();
	        HttpGet get = new HttpGet(url);
	    	HttpResponse response = client.execute(get);
            rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	    	sb = new StringBuffer("");
	    	String line = "";
	    	String NL = System.getProperty("line.separator");
	    	while ((line = rd.readLine()) != null)
	    	{
	    		sb.append(line + NL);
	    	}
	    	rd.close();
	    	result = sb.toString();
	    	Log.d("Rest Client","result =================" + result);
	    }
	    catch(Exception e)
	    {
	    	result = e.getMessage();
	    	Log.d("Rest Client","Exception 1 =================");	    	
	    }
	    finally
	    {
	    	if (rd != null) {
	    		try{rd.close();}catch(IOException e){e.printStackTrace();}
	    	}
			Map<Integer, Integer> rankOfScore 	= null;
			try {
		    	JSONObject jObject 	= new JSONObject(result);
		    	JSONArray users	= jObject.getJSONArray("users");
		    	// The map records the first rank given to each score, which relies on the server
		    	// listing users in score order.
		    	rankOfScore = new HashMap<Integer, Integer>();
		    	JSONObject personObject;
		    	for (int i = 0; i < users.length(); i++) {
		    		personObject     			 	= users.getJSONObject(i);
		    		Integer score 		= personObject.getInt("score");
		    		Integer rank = 0;
		    		if( rankOfScore.get(score) != null){
		    			// equal scores share the rank of the first player with that score
		    			rank = rankOfScore.get(score);
		    		} else {
		    			// For scores 500, 400, 400 and 300 the ranks come out as 1, 2, 2 and 4,
		    			// because i keeps counting past the tie.
		    			rank = i + 1;
		    			rankOfScore.put(score, rank);
		    		}
		    		// The top-50 entries carry no email, so an empty string is stored.
		    		Player ranker = new Player(personObject.getString("full_name"),""
		    				,personObject.getInt("id")
		    				,rank
		    				,personObject.getInt("score")
		    				);
		    		// Entries are added as each user is parsed, so a JSON error partway through
		    		// leaves the entries read before it in the list.
		    		RocketRomeoRestClient.rankers.add(ranker);
		    	}
		    	// The top-level name, rank and score describe the requesting player and overwrite
		    	// the local values; they are read only after the whole users array parsed.
		    	currentPlayer.playerName 		= jObject.getString("name");
		    	currentPlayer.playerGlobalRank 	= jObject.getInt("rank");
		    	currentPlayer.playerScore 		= jObject.getInt("score");
		    	RocketRomeoRestClient.romeoServerConnecting = false;
		    } 
		    catch (JSONException e)
		    {
		        e.printStackTrace();
		        Log.d("Rest Client","Something went wrong with JSON");
		        RocketRomeoRestClient.romeoServerConnecting = false;
		    }
	    }
	}
}
