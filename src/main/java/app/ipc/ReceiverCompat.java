package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat extends ContextCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The inner check always passes inside the true branch, so 0 is never chosen.
        return SdkVersions.supportsReceiverFlags() ? context.registerReceiver(receiver, filter, true != SdkVersions.supportsReceiverFlags() ? 0 : Context.RECEIVER_EXPORTED) : context.registerReceiver(receiver, filter);
    }
}
