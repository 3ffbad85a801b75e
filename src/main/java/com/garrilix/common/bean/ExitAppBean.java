package com.garrilix.common.bean;

/** Whether leaving the app first shows the retain dialog. */
public class ExitAppBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public static class Outres {
        private Integer is_show;

        public Integer is_show() {
            return is_show;
        }
    }
}
