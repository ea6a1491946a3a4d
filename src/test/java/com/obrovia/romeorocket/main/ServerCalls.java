package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.server.StandInGameServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * Starts the stand-in game server where the app's setting points, and calls it directly to set
 * up and read other players.
 */
class ServerCalls {
    private static final String BASE_URL = System.getProperty("rocketromeo.server");

    static StandInGameServer start() throws IOException {
        return StandInGameServer.start(URI.create(BASE_URL).getPort());
    }

    static int register(String name, int score) throws Exception {
        int id = call("user", "full_name=" + name + "&email=").getInt("id");
        setScore(id, score);
        return id;
    }

    static void setScore(int id, int score) throws Exception {
        String timestamp = Long.toString(System.currentTimeMillis());
        String token = HexFormat.of().formatHex(MessageDigest.getInstance("MD5")
                .digest(timestamp.getBytes(StandardCharsets.UTF_8)));
        call("user/updateScore", "id=" + id + "&score=" + score + "&token=" + token + "&timestamp=" + timestamp);
    }

    static int scoreOf(int id) throws Exception {
        return call("user/getRank?id=" + id, null).getInt("score");
    }

    private static JSONObject call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
