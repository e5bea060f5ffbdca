/*
 * A server answer that pairs the success flag and message in Meta with a payload of any type T,
 * which ResponseDeserializer sets after parsing.
 */
package com.lanmeto.libs.networklibs.core.network;

/**
 * A server answer: the meta block and the data parsed by ResponseDeserializer.
 */
public class NetResponse<T> {
    private Meta meta;
    private T data;

    public Meta getMeta() {
        return meta;
    }

    public T getData() {
        return data;
    }

    /**
     * The cast is unchecked because of erasure, so a payload of the wrong type fails only later,
     * where a caller uses getData() as T.
     */
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        this.data = (T) data;
    }

    public static class Meta {
        private boolean isSuccess;
        private String message;

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getMessage() {
            return message;
        }
    }
}
