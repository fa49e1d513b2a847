/*
 * A Position returned by a location search, plus the text that matched the keyword, which is empty
 * by default.
 */
package com.lorrara.oyster.position.location;

public final class SearchLocation extends Position {
    private String matchedText = "";

    public final String getMatchedText() {
        return this.matchedText;
    }

    public final void setMatchedText(String matchedText) {
        this.matchedText = matchedText;
    }
}
