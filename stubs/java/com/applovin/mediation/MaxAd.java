// Stand-in for the AppLovin MAX SDK: a loaded ad (never made: no fill).
package com.applovin.mediation;

public interface MaxAd {
}
