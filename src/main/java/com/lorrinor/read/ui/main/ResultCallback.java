/*
 * Declares a single callback, onResult, which takes no arguments and returns nothing.
 */
package com.lorrinor.read.ui.main;

public interface ResultCallback {
    void onResult();
}
