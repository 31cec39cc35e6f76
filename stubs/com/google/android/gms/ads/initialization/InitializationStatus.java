/* Stand-in for the mobile ads SDK: what a finished initialisation hands its listener. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
