/*
 * Registers its CallStateListener for call-state changes with the telephony service whenever it
 * receives a broadcast, whatever the intent holds.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * The same listener object is passed to listen on every onReceive of this instance.
     */
    public final CallStateListener callStateListener = new CallStateListener();

    @Override
    public final void onReceive(Context context, Intent intent) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
