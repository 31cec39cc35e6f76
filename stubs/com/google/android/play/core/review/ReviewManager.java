/*
 * Stand-in for Play Core's in-app review; the store's review service is not reached. A request
 * completes successfully with a ReviewInfo; launching the flow puts up a short "Rate this app"
 * notice in place of the store's review card, and completes.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Toast.makeText(activity, "Rate this app", Toast.LENGTH_SHORT).show();
        return new Task<>(null);
    }
}
