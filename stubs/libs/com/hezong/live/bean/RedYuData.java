/*
 * Stand-in replacement for the com.hezong.live library's RedYuData, written from the app's
 * callers: a live room's red-packet rain.
 */
package com.hezong.live.bean;

public class RedYuData {

    public RedRain redRain;

    public static class RedRain {
        public String live_packet_id;
        public int type;
        public int count;
    }
}
