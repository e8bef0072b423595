// Stand-in for Google Mobile Ads' AdMobAdapter: only the key class of AdRequest network extras (e.g. "collapsible").
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
