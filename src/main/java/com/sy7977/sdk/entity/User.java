/*
 * A mutable holder for a local account's name and password, filled through the constructor or the
 * setters. checkUser is the test before a sign-in.
 */
package com.sy7977.sdk.entity;

import android.text.TextUtils;

/**
 * A local account: user name and password.
 */
public class User {

    private String userName;
    private String password;

    public User() {
    }

    public User(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A user can sign in when both the name and the password are given.
     */
    public boolean checkUser() {
        // TextUtils.isEmpty treats null and "" alike, so both new User("a", "") and the
        // no-argument User fail.
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
    }
}
