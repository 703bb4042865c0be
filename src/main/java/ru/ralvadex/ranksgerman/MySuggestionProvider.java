/*
 * A recent-query suggestions provider, set up once in its constructor.
 */
package ru.ralvadex.ranksgerman;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Serves the recent search queries that MainActivity saves under this authority.
 */
public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    /**
     * This must equal the authority the provider is registered under and the one used when queries
     * are saved.
     */
    public static final String AUTHORITY = "ru.asmkeri.ranksusa.Storage.MySuggestionProvider";
    /**
     * Query-only mode: each saved suggestion holds just the query line, with no second line.
     */
    public static final int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
