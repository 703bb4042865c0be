// Stand-in for Play Core's ReviewInfo: what the store hands out for one review flow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
