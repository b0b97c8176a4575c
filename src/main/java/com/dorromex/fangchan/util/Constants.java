/*
 * Three enums used as EventBus events; MainActivity subscribes to MAIN_PAGE and acts only on
 * RECOMMEND.
 */
package com.dorromex.fangchan.util;

/**
 * Events posted through EventBus.
 */
public class Constants {

    public enum LOCATION_REQUEST {
        ON_RESULT, ON_FAILED
    }

    public enum MAIN_PAGE {
        HOME, RECOMMEND, MINE
    }

    public enum MINE_PAGE {
        REFRESH
    }
}
