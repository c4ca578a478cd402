/*
 * Declares one Google Play services Feature, CLIENT_TELEMETRY at version 1, and an array holding
 * exactly that feature.
 */
package app.ipc;

import com.google.android.gms.common.Feature;

public abstract class ClientFeatures {

    public static final Feature clientTelemetry;

    public static final Feature[] allFeatures;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetry = feature;
        allFeatures = new Feature[]{feature};
    }
}
