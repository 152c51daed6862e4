/* Stand-in for the AdsMogo SDK's custom event platforms: the stand-in serves no custom events. */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
