/*
 * Single process-wide cache of pets backed by the database. get builds it once from the
 * application context, and getPetList reloads mPetList from the language-specific query chosen in
 * shared preferences. The type, favorite, collected and not-collected filters each reload first
 * and then copy matching pets into a new list. getPet and searchPet only scan what mPetList holds
 * now, so they find nothing until a load has run. Favorite toggles flip the 0/1 flag on the object
 * and write it to the database.
 */
package de.rensarex.wowpetdex.model;

import android.content.Context;
import android.preference.PreferenceManager;

import de.rensarex.wowpetdex.db.Database;
import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PetModel {
	private static PetModel sPetModel;
	private Context mContext;
	private Database mDatabase;
	/**
	 * This list is public and shared by every caller of get; getPetList replaces it wholesale.
	 */
	public List<Pet> mPetList;

	public static String PET_TYPE = "type";
	public static String PET_ID = "id";

	public PetModel(Context context) {
		mContext = context;
		mDatabase = new Database(mContext);

		// initialize an empty pet list
		mPetList = new ArrayList<Pet>();
	}

	public static PetModel get(Context context) {

		if (sPetModel == null) {
			sPetModel = new PetModel(context.getApplicationContext());
		}
		return sPetModel;
	}

	public List<Pet> getPetList() {
		int language = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(ChooseLanguageDialog.SELECTEDLANGUAGE,
				0);
		// Language 0, also the default when unset, loads fetchAllPetsList; 1 and 2 load
		// fetchAllPetsListDe and fetchAllPetsListEs. Any other value keeps the previous list.
		if (language == 0) {
			mPetList = mDatabase.fetchAllPetsList();
		} else if (language == 1) {
			mPetList = mDatabase.fetchAllPetsListDe();
		} else if (language == 2) {
			mPetList = mDatabase.fetchAllPetsListEs();
		}

		return mPetList;
	}

	public Pet getPet(long id) {
		for (Pet pet : mPetList) {
			// The int species id widens to long for the comparison; the first match wins, and an
			// unknown id yields null.
			if (pet.getSpeciesId() == id) {
				return pet;
			}
		}
		return null;
	}

	public List<Pet> searchPet(String search) {
		List<Pet> searchedList = new ArrayList<Pet>();
		for (Pet pet : mPetList) {
			if (pet.getName() != null)
				if (pet.getName().toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH))) {
					searchedList.add(pet);
				}
		}
		return searchedList;
	}

	public List<Pet> getTypePetList(int type) {
		getPetList();
		List<Pet> petListByType = new ArrayList<Pet>();
		for (Pet pet : mPetList) {
			if (pet.getType() == type) {
				petListByType.add(pet);
			}
		}
		return petListByType;
	}

	/**
	 * Toggles favorite between 0 and 1 and persists it. pos is the row in the shown list, which
	 * may be filtered, so the pet replaces the entry of its own species in mPetList.
	 */
	public List<Pet> setFavoriteList(Pet pet, int pos) {
		if (pet.isFavorite() == 1) {
			pet.setFavorite(0);
		} else {
			pet.setFavorite(1);
		}
		mDatabase.updatePetIsFavorite(pet);
		for (int i = 0; i < mPetList.size(); i++) {
			// Every entry with the same species id is replaced, not just the first one.
			if (mPetList.get(i).getSpeciesId() == pet.getSpeciesId()) {
				mPetList.set(i, pet);
			}
		}
		return mPetList;
	}

	/**
	 * This is the same toggle as setFavoriteList but leaves mPetList untouched, for callers that
	 * hold a single pet.
	 */
	public Pet setFavoritePet(Pet pet) {
		if (pet.isFavorite() == 1) {
			pet.setFavorite(0);
		} else {
			pet.setFavorite(1);
		}
		mDatabase.updatePetIsFavorite(pet);
		return pet;
	}

	public List<Pet> getFavoriteList() {
		getPetList();
		List<Pet> favoriteList = new ArrayList<Pet>();
		for (Pet pet : mPetList) {
			if (pet.isFavorite() == 1) {
				favoriteList.add(pet);
			}
		}
		return favoriteList;
	}

	public void setCollectedPet(int id) {
		mDatabase.updatePetIsCollected(id);
	}

	public List<Pet> getCollectedList() {
		getPetList();
		List<Pet> collectedList = new ArrayList<Pet>();
		for (Pet pet : mPetList) {
			if (pet.isCollected() == 1) {
				collectedList.add(pet);
			}
		}
		return collectedList;
	}

	public List<Pet> deleteCollectedPets() {
		List<Pet> collectedList = new ArrayList<Pet>();
		// The returned list is new and empty whatever the database call did.
		mDatabase.deleteCollectedPets();
		return collectedList;
	}

	public List<Pet> getNotCollectedList() {
		getPetList();
		List<Pet> notCollectedList = new ArrayList<Pet>();
		for (Pet pet : mPetList) {
			if (pet.isCollected() == 0) {
				notCollectedList.add(pet);
			}
		}
		return notCollectedList;
	}

}
