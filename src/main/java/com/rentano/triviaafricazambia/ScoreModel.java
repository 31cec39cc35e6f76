/*
 * Plain holder for one player's highscore, flag highscore, photo URL and nickname, readable only
 * through getters.
 */
package com.rentano.triviaafricazambia;

public class ScoreModel {

    private Long highscore;
    private Long flagHighscore;
    private String photoURL;
    private String nickname;

    public ScoreModel(String photoURL, Long highscore,Long flagHighscore,String nickname) {
        this.nickname = nickname;
        this.flagHighscore = flagHighscore;
        this.highscore = highscore;
        this.photoURL = photoURL;
    }

    /**
     * Leaves all four fields null; values are set only by the four-argument constructor.
     */
    public ScoreModel() {
    }

    public String getNickname() {
        return nickname;
    }

    public Long getFlagHighscore() {
        return flagHighscore;
    }

    public Long getHighscore() {
        return highscore;
    }

    public String getPhotoURL() {
        return photoURL;
    }
}
