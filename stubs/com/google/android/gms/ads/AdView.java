/*
 * Stand-in for AdMob's banner view (AdMob is not served here): an empty view, no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, whereas AdMob's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** None is ever served. */
    public void loadAd(AdRequest request) {
    }
}
