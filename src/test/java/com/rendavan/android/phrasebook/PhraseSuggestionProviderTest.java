/*
 * Robolectric tests for the phrase search-suggestion provider, reached through the application's
 * ContentResolver. The first test checks which phrases match a keyword and how each row is filled;
 * the second checks MIME types and that unknown paths are rejected.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {
	private static final String providerRoot = "content://com.example.android.phrasebook.uj.bc.search_suggestion_provider/";
	private static final Uri suggestUri = Uri.parse(providerRoot + SearchManager.SUGGEST_URI_PATH_QUERY);

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void querySuggestsPhrasesContainingKeywordWithTranslations() {
		// The keyword goes in as the last path segment; uppercase "GOOD" still matching "Good
		// morning" shows that matching ignores case.
		Cursor cursor = resolver.query(Uri.withAppendedPath(suggestUri, "GOOD"), null, null, null, null);
		assertEquals(2, cursor.getCount());
		assertRow(cursor, "0", "Good morning", "Guten Morgen");
		assertRow(cursor, "1", "Good night", "Gute Nacht");
		// With no keyword segment, every one of the four phrases is returned.
		assertEquals(4, resolver.query(suggestUri, null, null, null, null).getCount());
	}

	@Test
	public void typesSuggestPathsAndRefusesUnknownUri() {
		String type = "vnd.android.cursor.dir/vnd.android.search.suggest";
		assertEquals(type, resolver.getType(suggestUri));
		// The type is the same with or without a keyword.
		assertEquals(type, resolver.getType(Uri.withAppendedPath(suggestUri, "good")));
		Uri unknown = Uri.parse(providerRoot + "phrases");
		// An unmatched path throws from both query and getType.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
	}

	/**
	 * Each call advances the cursor one row, so calls must follow row order; _id and intent data
	 * both carry the row index.
	 */
	private static void assertRow(Cursor cursor, String index, String phrase, String translation) {
		cursor.moveToNext();
		assertEquals(index, cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		assertEquals(phrase, cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		assertEquals(translation, cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
		assertEquals(index, cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
	}
}
