/*
 * Holds one player's name, email, numeric id, global rank and score as public mutable fields, all
 * set through the constructor.
 */
package com.obrovia.romeorocket.main;

public class Player {

    public String playerName;
    public String playerEmail;
    public int playerId;
    public int playerGlobalRank;
    public int playerScore;

    public Player(String playerName, String playerEmail, int playerId, int playerGlobalRank, int playerScore) {
        this.playerName = playerName;
        this.playerEmail = playerEmail;
        this.playerId = playerId;
        this.playerGlobalRank = playerGlobalRank;
        this.playerScore = playerScore;
    }
}
