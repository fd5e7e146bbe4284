/*
 * A plain stand-in for the YouTube player activity of com.flipkart:youtubeview, which is not
 * served and needs Google's YouTube service. It reads the extras the app passes ("apiKey",
 * "videoId") and only shows the video id: it plays nothing.
 */
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubeActivity extends Activity {

    String apiKey;
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiKey = getIntent().getStringExtra("apiKey");
        videoId = getIntent().getStringExtra("videoId");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText("Video " + videoId + "\n(this stand-in plays nothing)");
        setContentView(text);
    }
}
