/*
 * Mutable holder pairing a name string with its seek_value string.
 */
package com.landalio;

public class NamedSeekValue {

    public String name;
    public String seek_value;

    public NamedSeekValue(String name, String seek_value){
        this.name = name;
        this.seek_value = seek_value;
    }
}
