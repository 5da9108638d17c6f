package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer;

import java.util.ArrayList;

/**
 * One page of videos for a singer, in the shape of a YouTube Data API search.list answer, which
 * the server relays. nextPageToken asks for the following page and is null on the last one.
 */
public class DetailSingerResponse {
	private String nextPageToken;
	private ArrayList<Item> items;

	public ArrayList<Item> getItems() {
		return items;
	}

	public String getNextPageToken() {
		return nextPageToken;
	}

	/**
	 * One search result: its video id and its snippet.
	 */
	public static class Item {
		private Id id;
		private Snippet snippet;

		public Id getId() {
			return id;
		}

		public Snippet getSnippet() {
			return snippet;
		}
	}

	public static class Id {
		private String videoId;

		public String getVideoId() {
			return videoId;
		}
	}

	public static class Snippet {
		private String title;
		private String description;
		private Thumbnails thumbnails;

		public String getDescription() {
			return description;
		}

		public Thumbnails getThumbnails() {
			return thumbnails;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * The medium and high thumbnail sizes; other sizes in the answer are ignored.
	 */
	public static class Thumbnails {
		private Thumbnail medium;
		private Thumbnail high;

		public Thumbnail getHigh() {
			return high;
		}

		public Thumbnail getMedium() {
			return medium;
		}
	}

	public static class Thumbnail {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
