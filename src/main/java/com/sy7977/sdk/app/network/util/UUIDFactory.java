/*
 * Produces a new random version-4 UUID string of 36 characters on every call.
 */
package com.sy7977.sdk.app.network.util;

import java.util.UUID;

public class UUIDFactory {

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
