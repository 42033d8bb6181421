/*
 * Payload for MyEvent posts: an action code plus its varargs arguments.
 */
package com.brivivan.tr.base.xxbase.event;

public class MsgEvent {
    public Object[] o;
    public int action;

    public MsgEvent(int action, Object... args) {
        this.action = action;
        this.o = args;
    }

}
