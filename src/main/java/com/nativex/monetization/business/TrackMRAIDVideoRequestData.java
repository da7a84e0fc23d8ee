/*
 * Holds a session id, an offer id and a list of video progress entries that Gson maps to
 * capitalized JSON keys. Each setVideoProgress call appends a new entry, so repeated calls with
 * the same url add duplicates rather than updating one.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrackMRAIDVideoRequestData {

	@SerializedName("SessionId")
	private String sessionId;

	@SerializedName("OfferId")
	private String offerId;

	@SerializedName("Videos")
	private List<VideoStructure> videos;

	private class VideoStructure {
		@SerializedName("Progress")
		private Float progress;

		@SerializedName("VideoUrl")
		private String videoUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}
	
	public void setVideoProgress(String videoUrl, float progress) {
		// The list stays null until the first progress is recorded, so a request with no progress
		// has no Videos list at all.
		if( this.videos == null) {
			videos = new ArrayList<TrackMRAIDVideoRequestData.VideoStructure>();
		}
		VideoStructure vs = new VideoStructure();
		vs.videoUrl = videoUrl;
		vs.progress = progress;
		videos.add(vs);
	}
	
}
