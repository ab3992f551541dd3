// Stand-in for the legacy mobile ad SDK's AdRequest: an ad service is not rebuilt here, so a
// request carries nothing and goes nowhere.
package com.google.ads;

public class AdRequest {
}
