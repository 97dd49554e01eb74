// Stands in for the ad SDK's shared client holder.
package com.google.android.gms.internal.ads;

public class ClientHolder {
    public static ClientHolder instance = new ClientHolder();
    public ClientBroker clientBroker = new ClientBroker();
}
