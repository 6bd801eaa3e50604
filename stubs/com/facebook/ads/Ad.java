/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.facebook.ads;

public interface Ad {
}
