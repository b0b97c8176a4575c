/*
 * Wraps posting to the default EventBus with a message that carries an int code and optional data.
 */
package com.dorromex.fangchan.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    public static class EventMessage<T> {
        private final int code;
        private T data;

        /**
         * Leaves data null, for events where the code alone says enough.
         */
        public EventMessage(int code) {
            this.code = code;
        }

        public EventMessage(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
