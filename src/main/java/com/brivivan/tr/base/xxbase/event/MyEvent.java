/*
 * Thin static wrappers over the default EventBus that pack an action code and arguments into a
 * MsgEvent, then post it either plainly or as sticky.
 */
package com.brivivan.tr.base.xxbase.event;

import org.greenrobot.eventbus.EventBus;

public class MyEvent {
    public static void register(Object object){
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object){
        EventBus.getDefault().unregister(object);
    }

    /**
     * EventBus keeps one sticky event per class, so any sticky MsgEvent replaces the previous one
     * whatever its action.
     */
    public static void sendStickyEvent(MsgEvent myEvent){
        EventBus.getDefault().postSticky(myEvent);
    }
    public static void sendEvent(MsgEvent myEvent){
        EventBus.getDefault().post(myEvent);
    }

    public static void sendEvent(int action , Object... args) {
        EventBus.getDefault().post(new MsgEvent(action,args));
    }

    public static void sendEventSticky(int action , Object... args) {
        EventBus.getDefault().postSticky(new MsgEvent(action,args));
    }

    /**
     * Leaves o as an empty array, not null.
     */
    public static void sendEvent(int action){
        EventBus.getDefault().post(new MsgEvent(action));
    }

}
