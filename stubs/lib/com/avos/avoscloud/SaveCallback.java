package com.avos.avoscloud;

/**
 * Stand-in for LeanCloud's SaveCallback (push service SDK, not served): told on the main thread
 * when a background save ends, with null for success.
 */
public abstract class SaveCallback {
    public abstract void done(AVException e);
}
