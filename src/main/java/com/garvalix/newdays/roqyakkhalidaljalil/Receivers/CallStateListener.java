/*
 * Stops the shared MusicPlayService player when the phone starts ringing; every other call state
 * leaves playback as it is.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.Receivers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garvalix.newdays.roqyakkhalidaljalil.Services.MusicPlayService;

public final class CallStateListener extends PhoneStateListener {
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    // A null player, or one whose state rejects stop, throws here, and the catch
                    // below drops it.
                    MusicPlayService.player.stop();
                } catch (Exception e) {
                    // failures while stopping the player are ignored
                }
        }
    }
}
