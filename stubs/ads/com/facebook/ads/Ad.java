// Stand-in for the ad network's SDK (not rebuilt here): a loaded ad that listeners receive.
package com.facebook.ads;

public interface Ad {
}
