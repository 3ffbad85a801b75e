/*
 * Holds the result of one submitted idiom answer: whether it was right, two start and end rate
 * pairs, level messages with two LevelBean values, the question count and the lives after the
 * answer. Every field has only a getter, so the values are whatever the response filled in. The
 * primitive fields stay 0 or false when a key is absent, while the object fields stay null.
 */
package com.garrilix.common.bean;

/** Result of one submitted idiom answer. */
public class AnswerResultBean {
    private boolean isRight;
    /**
     * Start and end values come in pairs, here for the money tree and below for the withdrawal.
     */
    private int money_tree_rate_start;
    private int money_tree_rate_end;
    private String levelMsg;
    private LevelBean one;
    private LevelBean two;
    private int user_question_num;
    private String withdraw_rule_msg;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private boolean is_hige;
    private int winning_probability_ad;
    /**
     * The same LiveBean type that AnswerHomeBean and AnswerPageBean use for lives.
     */
    private LiveBean user_live;
    private int withdrawal_upgrade;
    private int normal_upgrade;

    public boolean isRight() {
        return isRight;
    }

    public int getMoney_tree_rate_start() {
        return money_tree_rate_start;
    }

    public int getMoney_tree_rate_end() {
        return money_tree_rate_end;
    }

    public String getLevelMsg() {
        return levelMsg;
    }

    public LevelBean getOne() {
        return one;
    }

    public LevelBean getTwo() {
        return two;
    }

    public int getUser_question_num() {
        return user_question_num;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public boolean isIs_hige() {
        return is_hige;
    }

    public int getWinning_probability_ad() {
        return winning_probability_ad;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public int getWithdrawal_upgrade() {
        return withdrawal_upgrade;
    }

    public int getNormal_upgrade() {
        return normal_upgrade;
    }
}
