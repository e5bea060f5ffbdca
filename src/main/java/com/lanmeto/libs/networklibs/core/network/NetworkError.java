package com.lanmeto.libs.networklibs.core.network;

/**
 * Why a request failed: the server's or the exception's message and the HTTP code (-1 when
 * there is none).
 */
public class NetworkError {
    private String message;
    private int statusCode;

    public NetworkError(String message, int statusCode) {
        this.message = message;
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "NetworkError{message=" + message + ", statusCode=" + statusCode + "}";
    }
}
