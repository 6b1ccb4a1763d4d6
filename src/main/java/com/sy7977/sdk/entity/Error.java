/*
 * Carries an API state and message, exposed only through toString: new Error(1, "x") prints Error
 * [state=1, msg=x], the form PayTest records.
 */
package com.sy7977.sdk.entity;

/**
 * An error handed to the SDK's callbacks: the API's state and its message.
 */
public class Error {

    private int state;
    private String msg;

    public Error(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Error [state=" + state + ", msg=" + msg + "]";
    }
}
