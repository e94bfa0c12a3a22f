/*
 * Launcher screen whose buttons open the offline, online and download lists or the roqya texts, or
 * start MusicPlayService; it keeps no state, and every action runs from one onClick.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.Services.MusicPlayService;
import com.garvalix.newdays.roqyakkhalidaljalil.roqya.home;

/**
 * The launcher: opens the offline list, the online list, the downloads and the roqya texts, and
 * starts the looping recitation service.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.open_offline).setOnClickListener(this);
        findViewById(R.id.open_online).setOnClickListener(this);
        findViewById(R.id.open_downloads).setOnClickListener(this);
        findViewById(R.id.open_roqya).setOnClickListener(this);
        findViewById(R.id.start_recitation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_offline:
                startActivity(new Intent(this, ListAssetsActivity.class));
                break;
            case R.id.open_online:
                startActivity(new Intent(this, ListOnlineActivity.class));
                break;
            case R.id.open_downloads:
                startActivity(new Intent(this, ListDownloadActivity.class));
                break;
            case R.id.open_roqya:
                startActivity(new Intent(this, home.class));
                break;
            case R.id.start_recitation:
                // From Android 8 the service must call startForeground within a few seconds of
                // this call or the system stops it; on older versions ContextCompat falls back to
                // startService.
                ContextCompat.startForegroundService(this, new Intent(this, MusicPlayService.class));
                break;
        }
    }
}
