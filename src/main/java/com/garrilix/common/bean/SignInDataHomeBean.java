/*
 * Holds the sign-in state as boxed Booleans and Integers, so any field never set stays null.
 * Unboxing getSigned_finish, is_today() or is_signed() into a primitive then throws a
 * NullPointerException. DailyGold mixes public fields with private ones reached through accessors.
 * Only bind_zfb on the outer class has a setter.
 */
package com.garrilix.common.bean;

import java.util.List;

/** The daily sign-in (daily withdrawal) state of the answer home. */
public class SignInDataHomeBean {
    private Boolean bind_zfb;
    private Boolean signed_finish;
    private List<DailyGold> daily_gold;

    public Boolean getBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(Boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public Boolean getSigned_finish() {
        return signed_finish;
    }

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    /** One day of the sign-in week. */
    public static class DailyGold {
        public Boolean is_verify_phone;
        public Boolean is_verify_captcha;
        public String type;
        public String money;
        public String withdraw_id;
        public String captcha_id;
        public String verify_mode;
        public Integer day;
        /**
         * Private, and read only through is_today(), which returns the boxed value and may be
         * null.
         */
        private Boolean is_today;
        private Integer is_signed;

        public Boolean is_today() {
            return is_today;
        }

        public Integer is_signed() {
            return is_signed;
        }

        /**
         * Takes a primitive, so a value written here is never null, while an is_signed that was
         * never set still is. Example: set_signed(1) boxes to 1.
         */
        public void set_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        public void set_verify_phone(boolean is_verify_phone) {
            this.is_verify_phone = is_verify_phone;
        }

        public void set_verify_captcha(boolean is_verify_captcha) {
            this.is_verify_captcha = is_verify_captcha;
        }
    }
}
