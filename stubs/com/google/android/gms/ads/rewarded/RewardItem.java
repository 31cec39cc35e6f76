/* Stand-in for the mobile ads SDK: the reward that a watched rewarded ad grants. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
