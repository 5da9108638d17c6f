package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * XML answer of the suggestion service:
 * &lt;toplevel&gt;&lt;CompleteSuggestion&gt;&lt;suggestion data="..."/&gt;&lt;/CompleteSuggestion&gt;...&lt;/toplevel&gt;.
 * Read with Simple XML, not Gson. The list is null when the answer holds no suggestion.
 */
@Root(name = "toplevel", strict = false)
public class SuggestCompleteSearch {
	@ElementList(inline = true, entry = "CompleteSuggestion", required = false)
	private List<CompleteSuggestionDetail> suggestionList;

	public List<CompleteSuggestionDetail> getSuggestionList() {
		return suggestionList;
	}
}
