package com.caldabex.android.driver.events;

import h.a.f_2;

/**
 * Untyped bus: any object passed to post() reaches subscribers of observe().
 */
public class EventBus {
    private final g.d.a.c<Object> relay;

    public EventBus(){
        relay = g.d.a.b.c().a();
    }

    public f_2<Object> observe(){
        return relay.toFlowable(h.a.a_2.LATEST);
    }

    public void post(Object object){
        relay.accept(object);
    }
}
