/*
 * Event bus over a serialized PublishRelay: post pushes any object to current subscribers of
 * observe, with no replay to later ones, and a subscriber that falls behind gets only the newest
 * pending event.
 */
package com.caldabex.android.driver.events;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class EventBus {
    private final Relay<Object> relay;

    public EventBus(){
        relay = PublishRelay.create().toSerialized();
    }

    public Flowable<Object> observe(){
        return relay.toFlowable(BackpressureStrategy.LATEST);
    }

    public void post(Object object){
        relay.accept(object);
    }
}
