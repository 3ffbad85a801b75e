/*
 * Carries one idiom question together with the profile, energy, ad counter, withdrawal limit and
 * remove count that come with it. questions and user_profile can only be read here. live,
 * withdrawal_limit and remove_red_num have setters, so a caller can overwrite them in place. The
 * ints default to zero and the references to null.
 */
package com.garrilix.common.bean;

/** One idiom question with the page state that comes with it. */
public class QuestionIdiomBean {
    private QuestionsBean questions;
    private UserProfileBean user_profile;
    private LiveBean live;
    private int next_ad_num;
    private String withdrawal_limit;
    private int remove_red_num;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public UserProfileBean getUser_profile() {
        return user_profile;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getNext_ad_num() {
        return next_ad_num;
    }

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(String withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }
}
