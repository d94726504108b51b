/*
 * Serves search suggestions by lowercasing a keyword taken from the request URI and matching it
 * against a phrase string array, returning each hit with the translation at the same index. Only
 * query and getType do work, and both reject URIs the static matcher does not map to code 1.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider {
	public static final Uri searchUri = Uri
			.parse("content://com.example.android.phrasebook.uj.bc.search_suggestion_provider/search");

	/**
	 * Column order must match the order of values in each row built in query.
	 */
	private static final String[] suggestColumns = {
					BaseColumns._ID,
					SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
					SearchManager.SUGGEST_COLUMN_INTENT_DATA };

	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Both the bare query path and one with a trailing keyword map to code 1; the keyword is
		// the segment after the query path, or empty when there is none.
		uriMatcher
						.addURI("com.example.android.phrasebook.uj.bc.search_suggestion_provider",
										SearchManager.SUGGEST_URI_PATH_QUERY, 1);
		uriMatcher.addURI(
						"com.example.android.phrasebook.uj.bc.search_suggestion_provider",
						SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
						1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Suggestions come from resources, so writes are not supported.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URL " + uri);
		} else {
			return "vnd.android.cursor.dir/vnd.android.search.suggest";
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		// No setup is needed because the arrays are read on each query.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
											String[] selectionArgs, String sortOrder) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		} else {
			MatrixCursor matrixcursor = new MatrixCursor(suggestColumns, 1);
			// A URI ending at the query path has one segment and yields an empty keyword, which
			// every phrase contains; ".../search_suggest_query/Hel" yields "hel". Locale.US keeps
			// case mapping independent of the device locale.
			String keyword = uri.getPathSegments().size() < 2 ? "" : uri.getLastPathSegment().toLowerCase(
							Locale.US);
			String cur;
			String curTranslation;
			// Both arrays are indexed by the same i, so the translation array must be at least as
			// long and aligned entry by entry.
			for (int i = 0; i < getContext().getResources().getStringArray(R.array.orig_lang_phrases).length; i++) {
				cur = getContext().getResources().getStringArray(
								R.array.orig_lang_phrases)[i];
				curTranslation = getContext().getResources().getStringArray(
								R.array.translated_lang_phrases)[i];
				if (cur.toLowerCase(
								Locale.US).contains(
								keyword)) {
					// The array index serves as both the row id and the intent data, so a chosen
					// suggestion identifies its phrase by position.
					matrixcursor.addRow(new String[] {
									Integer.toString(i), cur, curTranslation, Integer.toString(i) });
				}
			}

			return matrixcursor;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
										String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

}
