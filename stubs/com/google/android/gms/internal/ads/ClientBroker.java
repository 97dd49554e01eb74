// Stands in for the ad SDK's client broker; the stand-in has nothing to broker.
package com.google.android.gms.internal.ads;

public class ClientBroker {
}
