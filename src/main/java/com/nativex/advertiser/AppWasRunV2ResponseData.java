/*
 * Gson fills both fields from the named JSON keys. They are boxed types, so a key missing from the
 * JSON leaves its field null rather than false or 0.
 */
package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;

/**
 * The server's AppWasRun v2 response, as Gson parses it.
 */
public class AppWasRunV2ResponseData {

	@SerializedName("IsNewDevice")
	private Boolean isNewDevice;

	/** Number of days after the first run during which external tracking is enabled. */
	@SerializedName("ExternalTrackingTimeout")
	private Long externalTrackingTimeout;

	public Boolean isNewDevice() {
		return isNewDevice;
	}

	public Long getExternalTrackingTimeout() {
		return externalTrackingTimeout;
	}
}
