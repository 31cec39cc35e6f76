/* Stand-in for Play Core's in-app review: what a granted review request hands on to the flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
