/*
 * Declares one no-argument initialization callback that implementing classes supply.
 */
package com.landalio;

public interface ActivityInitializer {

    public void initActivity();
}
