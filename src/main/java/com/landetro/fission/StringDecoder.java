/*
 * Stand-in: the app hides its own strings from a reader, and none of them is decoded here.
 * decode() hands each string back as it was given.
 */
package com.landetro.fission;

public class StringDecoder {

    public static String decode(String encoded) {
        return encoded;
    }
}
