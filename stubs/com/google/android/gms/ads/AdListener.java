// Stand-in for Play services ads' AdListener: each callback does nothing until overridden.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad has loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The shown ad has closed. */
    public void b() {
    }
}
