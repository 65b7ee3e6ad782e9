/*
 * Keeps the target activity; unbind() has an empty body, so calling it releases nothing.
 */
package com.rendatec.originlive;

import butterknife.Unbinder;

public class WatchLiveUnbinder<T extends WatchLiveActivity> implements Unbinder {
    private T target;

    protected WatchLiveUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
    }
}
