package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * One CompleteSuggestion element; data is the data attribute of its suggestion child.
 */
@Root(name = "CompleteSuggestion", strict = false)
public class CompleteSuggestionDetail {
	@Path("suggestion")
	@Attribute(name = "data")
	private String data;

	public String getData() {
		return data;
	}
}
