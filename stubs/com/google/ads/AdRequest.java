// Stand-in for the ad SDK: a request for an ad. It reaches no ad service.
package com.google.ads;

public class AdRequest {

    public enum ErrorCode {
    }
}
