/*
 * Holds one match record: an id, a title, the two teams, time, place and the player picks (three
 * all-rounders, five batsmen, five bowlers, captain, vice-captain and wicketkeeper). Each field
 * has a plain setter and getter with no checks or conversion. MainActivity fills one record from
 * each JSON entry in the schedule response. When a row is tapped, it reads the record back to
 * build the extras for the detail screen.
 */
package com.zenlevik.dream11teamprediction;

public class Data {

    /**
     * Unlike most fields, id has no initializer, so getId returns null until setId is called;
     * team1 below behaves the same way.
     */
    private String id;
    /**
     * Holds the entry's post title, since MainActivity passes post_title to setNumber.
     */
    private String number = "";
    private String team1;
    private String team2 = "";
    /**
     * Kept as the raw match_time string from the response; nothing here parses it or converts its
     * time zone.
     */
    private String time = "";
    private String place = "";
    /**
     * The player slots start as empty strings rather than null, so a record that was never filled
     * returns "" for them.
     */
    private String allrounder1 = "";
    private String allrounder2 = "";
    private String allrounder3 = "";
    private String batsman1 = "";
    private String batsman2 = "";
    private String batsman3 = "";
    private String batsman4 = "";
    private String batsman5 = "";
    private String bowler1 = "";
    private String bowler2 = "";
    private String bowler3 = "";
    private String bowler4 = "";
    private String bowler5 = "";
    private String captain = "";
    private String vicecaptain = "";
    private String wicketkeeper = "";

    /**
     * Setters store the given value unchecked, so a null passed in replaces the empty-string
     * default and the matching getter then returns null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    // 1 team1
    public void setTeam1(String t) {
        this.team1 = t;
    }

    public String getTeam1() {
        return team1;
    }

    // 2 team2
    public void setTeam2(String t) {
        this.team2 = t;
    }

    public String getTeam2() {
        return team2;
    }

    // 3 Datetime
    public void setTime(String k) {
        this.time = k;
    }

    public String getTime() {
        return time;
    }

    // 4 Number
    public void setNumber(String k) {
        // The stored value is whatever the caller passes; in MainActivity that is the entry's
        // post_title, not a numeric field.
        this.number = k;
    }

    public String getNumber() {
        return number;
    }

    // 5 place
    public void setPlace(String k) {
        this.place = k;
    }

    public String getPlace() {
        return place;
    }

    // 6 allrounder1
    public void setAllRounder1(String k) {
        this.allrounder1 = k;
    }

    public String getAllRounder1() {
        return allrounder1;
    }

    // 7 allrounder2
    public void setAllRounder2(String k) {
        this.allrounder2 = k;
    }

    public String getAllRounder2() {
        return allrounder2;
    }

    // 8 allrounder3
    public void setAllRounder3(String k) {
        this.allrounder3 = k;
    }

    public String getAllRounder3() {
        return allrounder3;
    }


    // 9 batsman1
    public void setBatsman1(String k) {
        this.batsman1 = k;
    }

    public String getBatsman1() {
        return batsman1;
    }

    // 10 batsman2
    public void setBatsman2(String k) {
        this.batsman2 = k;
    }

    public String getBatsman2() {
        return batsman2;
    }

    // 11 batsman3
    public void setBatsman3(String k) {
        this.batsman3 = k;
    }

    public String getBatsman3() {
        return batsman3;
    }

    // 12 batsman4
    public void setBatsman4(String k) {
        this.batsman4 = k;
    }

    public String getBatsman4() {
        return batsman4;
    }

    // 13 batsman5
    public void setBatsman5(String k) {
        this.batsman5 = k;
    }

    public String getBatsman5() {
        return batsman5;
    }

    // 14 bowler1
    public void setBowler1(String k) {
        this.bowler1 = k;
    }

    public String getBowler1() {
        return bowler1;
    }

    // 15 bowler2
    public void setBowler2(String k) {
        this.bowler2 = k;
    }

    public String getBowler2() {
        return bowler2;
    }

    // 16 bowler3
    public void setBowler3(String k) {
        this.bowler3 = k;
    }

    public String getBowler3() {
        return bowler3;
    }

    // 17 bowler4
    public void setBowler4(String k) {
        this.bowler4 = k;
    }

    public String getBowler4() {
        return bowler4;
    }

    // 18 bowler5
    public void setBowler5(String k) {
        this.bowler5 = k;
    }

    public String getBowler5() {
        return bowler5;
    }

    // 19 captain
    public void setCaptain(String k) {
        this.captain = k;
    }

    public String getCaptain() {
        return captain;
    }

    // 20 vicecaptain
    public void setViceCaptain(String k) {
        this.vicecaptain = k;
    }

    public String getViceCaptain() {
        return vicecaptain;
    }

    // 21 wicketkeeper
    public void setWicketKeeper(String k) {
        // The wicketkeeper is a separate slot and is not counted among the batsmen or bowlers
        // fields above.
        this.wicketkeeper = k;
    }
    public String getWicketKeeper() {
        return wicketkeeper;
    }
}
