package net.youmi.android;

/**
 * Stand-in for the ad SDK's manager, which no registry serves. It keeps nothing and fetches no ads.
 */
public class AdManager {
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode) {
	}
}
