/*
 * Checks the JSON Gson writes for TrackMRAIDVideoRequestData. With no video set, the Videos key is
 * left out entirely. Two setVideoProgress calls for the same URL give two entries in call order,
 * not one updated entry.
 */
package com.nativex.monetization.business;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class TrackMRAIDVideoRequestDataTest {

	@Test
	public void gsonWritesTheRequestBodyWithOneVideoEntryPerCall() {
		TrackMRAIDVideoRequestData request = new TrackMRAIDVideoRequestData();
		request.setSessionId("session-1");
		request.setOfferId("offer-2");
		assertEquals("{\"SessionId\":\"session-1\",\"OfferId\":\"offer-2\"}", new Gson().toJson(request));

		request.setVideoProgress("http://videos/a.mp4", 0.25f);
		request.setVideoProgress("http://videos/a.mp4", 0.5f);
		assertEquals("{\"SessionId\":\"session-1\",\"OfferId\":\"offer-2\",\"Videos\":["
				+ "{\"Progress\":0.25,\"VideoUrl\":\"http://videos/a.mp4\"},"
				+ "{\"Progress\":0.5,\"VideoUrl\":\"http://videos/a.mp4\"}]}", new Gson().toJson(request));
	}
}
