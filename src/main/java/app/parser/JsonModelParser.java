/*
 * Contract for building a CacheEntry from a SettingsRequest and its JSON response, allowed to
 * throw JSONException.
 */
package app.parser;

import settings.SettingsRequest;

import fontcache.CacheEntry;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonModelParser
{
	CacheEntry parse(SettingsRequest request, JSONObject response) throws JSONException;
}
