/*
 * Runs the notification's stop action: halts and resets the shared player, then stops
 * MusicPlayService.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvalix.newdays.roqyakkhalidaljalil.Services.MusicPlayService;

public class StopServiceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        MusicPlayService.player.stop();
        // reset after stop puts the player back in its idle state, ready for a new data source.
        MusicPlayService.player.reset();
        Intent stopIntent = new Intent(context.getApplicationContext(), MusicPlayService.class);
        context.stopService(stopIntent);
    }
}
