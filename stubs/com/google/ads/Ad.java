// Stand-in for the ad SDK: an ad that a listener hears of. It reaches no ad service.
package com.google.ads;

public interface Ad {
}
