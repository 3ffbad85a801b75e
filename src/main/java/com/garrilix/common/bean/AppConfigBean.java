/*
 * Holds the configuration the server sends at start. Most of it is boolean switches for ads and
 * sign-in entries, beside a few ints, the agreement link and the latest app version. The new
 * user's red packet offer sits in the nested UserDataBean. Only is_show_zfb_sign_in, newConfig and
 * UserDataBean's isNew have setters, so code can change those three after loading and nothing
 * else.
 */
package com.garrilix.common.bean;

/** The app configuration sent by the server at start. */
public class AppConfigBean {
    /**
     * Public, unlike the other fields, and also returned by getUserData; it is null when the
     * response has no user data.
     */
    public UserDataBean user_data;
    private String user_agreement_url;
    private boolean renwu_cp;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean cp_shouye;
    private boolean qiandao_cp;
    private boolean is_show_zfb_sign_in;
    /**
     * Both ints stay 0 when their key is absent.
     */
    private int app_home_cqp_time;
    private int adCqpSwitch;
    /**
     * A boxed Boolean, so it has three states: null when absent, distinct from false.
     */
    private Boolean newConfig;
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    private boolean appOpenScreenSwitch;
    private boolean is_show_wechat_sign_in;
    private boolean chuangg_cp;
    private String app_version;

    public UserDataBean getUserData() {
        return user_data;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    public boolean isRenwu_cp() {
        return renwu_cp;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isCp_shouye() {
        return cp_shouye;
    }

    public boolean isQiandao_cp() {
        return qiandao_cp;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    /**
     * Lets code hide or show the sign-in entry locally after the config is loaded.
     */
    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public int getApp_home_cqp_time() {
        return app_home_cqp_time;
    }

    public int getAdCqpSwitch() {
        return adCqpSwitch;
    }

    public Boolean getNewConfig() {
        return newConfig;
    }

    public void setNewConfig(Boolean newConfig) {
        this.newConfig = newConfig;
    }

    /** Splash ad on the tool route. */
    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    /** Splash ad on the answer route. */
    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    /** Splash ad before answering (inner splash). */
    public boolean isAppOpenScreenSwitch() {
        return appOpenScreenSwitch;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public boolean isChuangg_cp() {
        return chuangg_cp;
    }

    /** The latest version of the app, which the update check compares with the installed one. */
    public String getApp_version() {
        return app_version;
    }

    /** The new user's red packet offer. */
    public static class UserDataBean {
        /**
         * An int, not a boolean, and it can be changed locally through setIsNew.
         */
        private int isNew;
        /**
         * The amount is kept as the server's text, not as a number.
         */
        private String money;
        private int nuser_red_switch;
        private int nuser_red_time;
        private int nuser_red_double_switch;
        private int nuser_red_double_time;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public String getMoney() {
            return money;
        }

        public int getNuser_red_switch() {
            return nuser_red_switch;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuser_red_double_switch() {
            return nuser_red_double_switch;
        }

        public int getNuser_red_double_time() {
            return nuser_red_double_time;
        }
    }
}
