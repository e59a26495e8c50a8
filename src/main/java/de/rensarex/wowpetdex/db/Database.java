/*
 * Reads and updates a pet database that SQLiteAssetHelper opens from the packaged pet.db, turning
 * rows of the pet and ability tables into Pet and Ability objects. The pet fetchers select every
 * column and read cells by position, so they share one fixed layout: 0 species id, 1 to 3 the
 * default, German and Spanish names, 4 type, 5 to 7 and 8 to 10 source and description in the same
 * language order, 11 battle flag text, 12 icon, 13 favorite and 14 collected. Only getAbilityList
 * reads the language preference saved by ChooseLanguageDialog; for pets, the caller picks the
 * language by choosing a fetch method.
 */
package de.rensarex.wowpetdex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.preference.PreferenceManager;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;
import de.rensarex.wowpetdex.model.Ability;
import de.rensarex.wowpetdex.model.Pet;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "pet.db";

	/**
	 * The helper compares this version with the one stored in the installed database when it opens
	 * it.
	 */
	private static final int DATABASE_VERSION = 7;

	private static final String TABLE_PET = "pet";
	private static final String TABLE_ABILITY = "ability";
	private static final String TABLE_PET_WITH_ABILITY = "pet_and_ability";
	
	private static final String COLUMN_PET_NAME = "name";
	private static final String COLUMN_PET_SPECIES_ID = "species_id";
	private static final String COLUMN_PET_TYPE = "pet_type";
	private static final String COLUMN_PET_ICON = "icon";
	private static final String COLUMN_PET_FAVORITE = "favorite";
	private static final String COLUMN_PET_COLLECTED = "collected";
	private static final String COLUMN_PET_NAME_GER = "name_ger";
	private static final String COLUMN_PET_NAME_ESP = "name_esp";
	
	private static final String COLUMN_ABILITY_ID = "ability_id";
	private static final String COLUMN_ABILITY_NAME = "name";
	private static final String COLUMN_ABILITY_COOLDOWN = "cooldown";
	private static final String COLUMN_ABILITY_ICON = "icon";
	private static final String COLUMN_ABILITY_TYPE = "type";

	private static final String COLUMN_PA_FOREIGN_PET_ID = "pet_id";
	private static final String COLUMN_PA_FOREIGN_ABILITY_ID = "ability_id";
	private static final String COLUMN_PA_ABILITY_REQUIRED_LEVEL = "ability_required_level";

	/**
	 * Kept so getAbilityList can read the default shared preferences.
	 */
	private Context mContext;

	public Database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);	
		mContext = context;
	}
	
	/*
	 * ContentValues are used to update a row in the database. Each column
	 * name is paired with the object to store into that column.
	 */
	public long updatePetIsFavorite(Pet pet) {
		// Stores the Pet's favorite value in the row whose species id matches. The result is the
		// number of rows changed, so 0 means no pet had that id.
		ContentValues cv = new ContentValues();
			cv.put(COLUMN_PET_FAVORITE, pet.isFavorite());

		String whereArgument = COLUMN_PET_SPECIES_ID + "="
				+ pet.getSpeciesId();

		return getWritableDatabase().update(TABLE_PET, cv, whereArgument, null);
	}
	
	public long updatePetIsCollected(int speciesID) {
		ContentValues cv = new ContentValues();
			// Only ever sets the flag to 1; deleteCollectedPets is what clears it again.
			cv.put(COLUMN_PET_COLLECTED, 1);

		String whereArgument = COLUMN_PET_SPECIES_ID + "=" + speciesID;

		return getWritableDatabase().update(TABLE_PET, cv, whereArgument, null);
	}
	
	// Fetch all pets for the List@AllPetListFragment
	public List<Pet> fetchAllPetsList() {
		List<Pet> petList = new ArrayList<Pet>();
		
		// Passing null for the columns selects all of them, which is why the reads below can use
		// fixed positions; rows come sorted by the default name.
		Cursor wrapped = getReadableDatabase().query(
				TABLE_PET,
				null, 	// columns
				null, 	// sqlwhere
				null, 	// sqlargs
				null, 	// groupby
				null, 	// having
				COLUMN_PET_NAME + " asc");
		
		if (wrapped.moveToFirst()) {
			do {
				Pet pet = new Pet();
				// The species id is read as text and parsed, so it must be a decimal integer
				// string.
				pet.setSpeciesId(Integer.parseInt(wrapped.getString(0)));
				pet.setName(wrapped.getString(1));
				pet.setType(wrapped.getInt(4));
				pet.setSource(wrapped.getString(5));
				pet.setDescription(wrapped.getString(8));
				// Only the exact text false turns the battle flag off; any other value leaves it
				// on.
				boolean canBattle = true;
				if (wrapped.getString(11).equals("false")) {
					canBattle = false;
				}
				pet.setCanBattle(canBattle);
				pet.setIcon(wrapped.getString(12));
				pet.setFavorite(wrapped.getInt(13));
				pet.setCollected(wrapped.getInt(14));
				petList.add(pet);
			} while (wrapped.moveToNext());
		}	
		// An empty table skips the loop and yields an empty list.
		wrapped.close();
		return petList;
	}
	
	// Fetch all pets for the List@AllPetListFragmentDe
	public List<Pet> fetchAllPetsListDe() {
		List<Pet> petList = new ArrayList<Pet>();
		
		// Same mapping as fetchAllPetsList, but sorted by the German name and reading columns 2, 6
		// and 9 for name, source and description.
		Cursor wrapped = getReadableDatabase().query(
				TABLE_PET,
				null, 
				null, 
				null, 
				null, 
				null, 
				COLUMN_PET_NAME_GER + " asc");
		if (wrapped.moveToFirst()) {
			do {
				Pet pet = new Pet();
				pet.setSpeciesId(Integer.parseInt(wrapped.getString(0)));
				pet.setName(wrapped.getString(2));
				pet.setType(wrapped.getInt(4));
				pet.setSource(wrapped.getString(6));
				pet.setDescription(wrapped.getString(9));
				boolean canBattle = true;
				if (wrapped.getString(11).equals("false")) {
					canBattle = false;
				}
				pet.setCanBattle(canBattle);
				pet.setIcon(wrapped.getString(12));
				pet.setFavorite(wrapped.getInt(13));
				pet.setCollected(wrapped.getInt(14));
				petList.add(pet);
			} while (wrapped.moveToNext());
		}	
		wrapped.close();
		return petList;
	}

	// Fetch all pets for the List@AllPetListFragmentEs
	public List<Pet> fetchAllPetsListEs() {
		List<Pet> petList = new ArrayList<Pet>();

		// Spanish counterpart, sorted by name_esp and reading columns 3, 7 and 10 for name, source
		// and description.
		Cursor wrapped = getReadableDatabase().query(
				TABLE_PET,
				null,
				null,
				null,
				null,
				null,
				COLUMN_PET_NAME_ESP + " asc");
		if (wrapped.moveToFirst()) {
			do {
				Pet pet = new Pet();
				pet.setSpeciesId(Integer.parseInt(wrapped.getString(0)));
				pet.setName(wrapped.getString(3));
				pet.setType(wrapped.getInt(4));
				pet.setSource(wrapped.getString(7));
				pet.setDescription(wrapped.getString(10));
				boolean canBattle = true;
				if (wrapped.getString(11).equals("false")) {
					canBattle = false;
				}
				pet.setCanBattle(canBattle);
				pet.setIcon(wrapped.getString(12));
				pet.setFavorite(wrapped.getInt(13));
				pet.setCollected(wrapped.getInt(14));
				petList.add(pet);
			} while (wrapped.moveToNext());
		}
		wrapped.close();
		return petList;
	}
	//Fetch all pets for the List@TypePetListFragment
	public List<Pet> fetchTypePetsList(String type) {
		List<Pet> petList = new ArrayList<Pet>();
		
		// The type is put into the where clause as given, so "4" becomes pet_type=4. The row
		// mapping matches fetchAllPetsList with default-language text.
		Cursor wrapped = getReadableDatabase().query(
				TABLE_PET,
				null, 	// columns
				COLUMN_PET_TYPE + "=" + type, // sqlwhere
				null, 	// sqlargs
				null, 	// groupby
				null, 	// having
				COLUMN_PET_NAME + " asc");
		
		if (wrapped.moveToFirst()) {
			do {
				Pet pet = new Pet();
				pet.setSpeciesId(Integer.parseInt(wrapped.getString(0)));
				pet.setName(wrapped.getString(1));
				pet.setType(wrapped.getInt(4));
				pet.setSource(wrapped.getString(5));
				pet.setDescription(wrapped.getString(8));
				boolean canBattle = true;
				if (wrapped.getString(11).equals("false")) {
					canBattle = false;
				}
				pet.setCanBattle(canBattle);
				pet.setIcon(wrapped.getString(12));
				pet.setFavorite(wrapped.getInt(13));
				pet.setCollected(wrapped.getInt(14));
				petList.add(pet);
			} while (wrapped.moveToNext());
		}
		
		wrapped.close();
		return petList;
	}
	
	public Pet fetchPet(long id) throws SQLException {
		// Looks up one pet by species id and maps it the same way as fetchAllPetsList, with
		// default-language text.
		Cursor wrapped = getReadableDatabase().query(
				TABLE_PET,
				null, 			// colums
				COLUMN_PET_SPECIES_ID + "=" + id, 	// sqlwhere
				null, 			// sqlargs
				null,			// groupby
				null,			// having
				COLUMN_PET_NAME + " asc");
		// The result of moveToFirst is not checked, so a pet with this species id must exist
		// before this is called.
		wrapped.moveToFirst();
		
		Pet pet = new Pet();
		{
		pet.setSpeciesId(Integer.parseInt(wrapped.getString(0)));
		pet.setName(wrapped.getString(1));
		pet.setType(wrapped.getInt(4));
		pet.setSource(wrapped.getString(5));
		pet.setDescription(wrapped.getString(8));
		boolean canBattle = true;
		if (wrapped.getString(11).equals("false")) {
			canBattle = false;
		}
		pet.setCanBattle(canBattle);
		pet.setIcon(wrapped.getString(12));
		pet.setFavorite(wrapped.getInt(13));
		pet.setCollected(wrapped.getInt(14));
		}
		wrapped.close();
		return pet;
	}
	
	// Datenbankabfrage für Fähigkeiten
	public List<Ability> getAbilityList(long petId) {
		// Builds the ability list in two stages: first the ability ids and required levels from
		// the link table, then one query per id for the ability details.
		List<Ability> abilityList = new ArrayList<Ability>();

		// Parallel lists: index i of both belongs to the same link row.
		List<String> abilityIdList = new ArrayList<String>();
		List<Integer> abilityRequiredLevelList = new ArrayList<Integer>();

		// Query für die id's der 3 bzw. 6 Fähigkeiten
		String petAbilityQuery =
				"SELECT " + COLUMN_PA_FOREIGN_ABILITY_ID
				+ ", " + COLUMN_PA_ABILITY_REQUIRED_LEVEL
				+ " FROM " + TABLE_PET_WITH_ABILITY
				+ " WHERE " + COLUMN_PA_FOREIGN_PET_ID + "=" + petId;
		Cursor wrappedPetRow = getReadableDatabase().rawQuery(petAbilityQuery, new String[]{});
		// Link rows are collected in cursor order, which becomes the order of the returned
		// abilities.
		if (wrappedPetRow.moveToFirst()) {
			do {
				abilityIdList.add(wrappedPetRow.getString(0));
				abilityRequiredLevelList.add(wrappedPetRow.getInt(1));
			} while (wrappedPetRow.moveToNext());
		}

		// 0, 1 and 2 are list positions stored by ChooseLanguageDialog; 0 is used when nothing has
		// been chosen yet.
		int language = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(
				ChooseLanguageDialog.SELECTEDLANGUAGE, 0);

		for (int i = 0; i < abilityIdList.size(); i++) {
			// Query für die Fähigkeiten
			Cursor wrapped = getReadableDatabase().query(
					TABLE_ABILITY,
					new String[]{
							COLUMN_ABILITY_ID,
							COLUMN_ABILITY_NAME,
							COLUMN_PET_NAME_GER,
							COLUMN_PET_NAME_ESP,
							COLUMN_ABILITY_COOLDOWN,
							COLUMN_ABILITY_ICON,
							COLUMN_ABILITY_TYPE
					},
					COLUMN_ABILITY_ID + "=" + abilityIdList.get(i),
					null,
					null,
					null,
					null);
			// Each linked ability id needs a row in the ability table, since the reads below
			// follow without checking the cursor.
			wrapped.moveToFirst();

			Ability ability = new Ability();
			{
				ability.setAbilityId(wrapped.getInt(0));
				// Language 1 picks the German column and 2 the Spanish one; any stored value above
				// 2 leaves the name unset.
				if (language == 0) {
					ability.setName(wrapped.getString(1));
				} else if (language == 1) {
					ability.setName(wrapped.getString(2));
				} else if (language == 2) {
					ability.setName(wrapped.getString(3));
				}
				ability.setCooldown(wrapped.getInt(4));
				ability.setIcon(wrapped.getString(5));
				// The required level comes from the link row, not the ability row, and is matched
				// by the shared index i.
				ability.setRequiredLevel(abilityRequiredLevelList.get(i));
				ability.setType(wrapped.getInt(6));
			}
			abilityList.add(ability);
			wrapped.close();
		}
		// The link cursor stays open through the detail queries and is closed only after the loop.
		wrappedPetRow.close();
		return abilityList;
	}
	
	/**
	 * Opening the database once makes the helper create it from the packaged asset if it is not
	 * installed yet.
	 */
	public void createDb() {
		this.getReadableDatabase();
	}
	
	/**
	 * Deletes no rows. It resets the collected flag to 0 on every pet marked 1, which clears the
	 * whole collection at once.
	 */
	public void deleteCollectedPets() {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_PET_COLLECTED, 0);

		String whereArgument = COLUMN_PET_COLLECTED + "=1";

		getWritableDatabase().update(TABLE_PET, cv, whereArgument, null);
	}

	/**
	 * Counts the pet rows by selecting all of them and reading the cursor's count.
	 */
	public int coundDb() {
		String sql = "SELECT * FROM " + TABLE_PET;
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
