// Stand-in for the AppLovin MAX SDK: the SDK configuration.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
