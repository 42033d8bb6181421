/*
 * Opens a plain screen titled 视频列表: start() launches it, and the no-argument constructor hands
 * that title to PlainActivity.
 */
package com.brivivan.tr.main.page_home.live.live_list;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 视频列表
 */
public class VideoListActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }

    public VideoListActivity() {
        super("视频列表");
    }
}
