/*
 * Single process-wide holder for a pet's abilities. get creates it once from the application
 * context, and each getAbilityList call replaces the cached list with a fresh database query for
 * the given pet id.
 */
package de.rensarex.wowpetdex.model;

import android.content.Context;

import de.rensarex.wowpetdex.db.Database;

import java.util.ArrayList;
import java.util.List;

public class AbilityModel {
	private static AbilityModel sAbilityModel;
	private Database mDatabase;

	private List<Ability> mAbilityList;

	public AbilityModel(Context context) {
		mDatabase = new Database(context);

		// initialize an empty ability list
		mAbilityList = new ArrayList<Ability>();
	}

	public static AbilityModel get(Context context) {

		if (sAbilityModel == null) {
			sAbilityModel = new AbilityModel(context.getApplicationContext());
		}
		return sAbilityModel;
	}

	public List<Ability> getAbilityList(long petId) {
		mAbilityList = mDatabase.getAbilityList(petId);
		return mAbilityList;
	}
}
