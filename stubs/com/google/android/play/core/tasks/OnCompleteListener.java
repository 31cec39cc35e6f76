/* Stand-in for Play Core's tasks: hears that a task has completed. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
