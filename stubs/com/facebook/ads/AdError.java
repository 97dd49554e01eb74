// Stands in for the second ad SDK's load error; the stand-in's loads do not fail.
package com.facebook.ads;

public class AdError {
    public String message;

    public String getErrorMessage() {
        return message;
    }
}
