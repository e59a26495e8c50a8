/*
 * Imports a character's collected pets from the Battle.net WoW API inside the constructor. When a
 * network is available, it requests the character with its pets field, reads the whole response
 * body into a string, and parses it. The counts of collected and not-collected pets go to the
 * default shared preferences under NUM_COLLECTED and NUM_NOT_COLLECTED, and each collected species
 * id is marked through PetModel. The constructor blocks on network I/O; afterwards, wasSuccesfull
 * reports whether parsing reached its end.
 */
package de.rensarex.wowpetdex.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportPets {

	public static String NUM_COLLECTED = "numCollected";
	public static String NUM_NOT_COLLECTED = "numNotCollected";

	private Context mContext;
	/**
	 * This stays false unless readJSON completes; any network, HTTP or top-level JSON failure
	 * leaves it false.
	 */
	private boolean success = false;

	public ImportPets(Context context, String region, String realm, String charName) {
		mContext = context;
		if (isNetworkAvailable()) {
			try {
				final String WOW_API_KEY = "YOUR_WOW_API_KEY";
				// region picks the regional API host, realm and charName form the character path,
				// and fields=pets asks for the pet collection in the response.
				URL url = new URL("https://" + region + ".api.battle.net/wow/character/" + realm + "/" + charName
						+ "?fields=pets&locale=en_GB&apikey=" + WOW_API_KEY);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();

				// Only a 200 response is read; any other code leaves success false.
				if (con.getResponseCode() == HttpURLConnection.HTTP_OK) { // 200
					readStream(con.getInputStream());
				} else if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) { // 404

					success = false;
				}

			} catch (Exception e) {
				// Connection and read exceptions are logged and swallowed, so the caller sees them
				// only through wasSuccesfull.
				e.printStackTrace();
			}
		} else {
			success = false;
		}
	}

	private void readStream(InputStream in) {
		BufferedReader reader = null;
		String result = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				// A newline is re-added after each line; the JSON parser treats it as whitespace.
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		readJSON(result);

	}

	private void readJSON(String result) {

		try {
			// parse the JSON response
			JSONObject jObject = new JSONObject(result);

			final String PET_TAG = "pets";
			JSONObject jPet = jObject.getJSONObject(PET_TAG);

			// get the number of collected/not-collected pets
			final String NUM_COLLECTED_TAG = "numCollected";
			int numCollected = jPet.getInt(NUM_COLLECTED_TAG);
			final String NUM_NOT_COLLECTED_TAG = "numNotCollected";
			int numNotCollected = jPet.getInt(NUM_NOT_COLLECTED_TAG);

			// save them into the shared preferences
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			// The counts are written and applied before the collected array is walked, so they
			// stay stored even if a later step fails.
			editor.putInt(NUM_COLLECTED, numCollected);
			editor.putInt(NUM_NOT_COLLECTED, numNotCollected);
			editor.apply();

			// mark each collected pet as collected in the database by speciesID
			final String COLLECTED_TAG = "collected";
			JSONArray jArray = jPet.getJSONArray(COLLECTED_TAG);
			for (int i = 0; i < jArray.length(); i++) {
				// An entry missing stats or speciesId is skipped by this inner catch, and the loop
				// goes on with the next entry.
				try {

					JSONObject pet = jArray.getJSONObject(i);
					final String STATS_TAG = "stats";
					JSONObject stats = pet.getJSONObject(STATS_TAG);
					final String SPECIES_ID_TAG = "speciesId";
					int speciesID = stats.getInt(SPECIES_ID_TAG);

					// For example, an entry {"stats":{"speciesId":39}} marks species 39 as
					// collected.
					PetModel.get(mContext).setCollectedPet(speciesID);

				} catch (JSONException e) {
				}
			}

			// This is reached once the counts and the array were read; entries skipped in the loop
			// do not affect it.
			success = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as available, so the request may still fail
		// and be caught.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public boolean wasSuccesfull() {
		return success;
	}
}
