/*
 * Mutable holder for one string, which stays null until it is set.
 */
package com.company;

public class KmcStringParam {
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
