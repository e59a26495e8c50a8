/*
 * Plain data holder for one pet, filled field by field through its setters and read back through
 * its getters; it keeps no logic and checks no values.
 */
package de.rensarex.wowpetdex.model;

/**
 * Data holder for one pet. favorite and collected are ints, where only 1 means set.
 */
public class Pet {
	private int mSpeciesId, mType, mFavorite, mCollected;
	private String mName, mSource, mDescription, mIcon;
	private boolean mCanBattle;

	public int getSpeciesId() {
		return mSpeciesId;
	}

	public void setSpeciesId(int speciesId) {
		this.mSpeciesId = speciesId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		this.mSource = source;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public boolean isCanBattle() {
		return mCanBattle;
	}

	public void setCanBattle(boolean canBattle) {
		this.mCanBattle = canBattle;
	}

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	/**
	 * Despite the is prefix this returns the stored int as it is, so callers compare it with 1
	 * rather than testing it as a boolean.
	 */
	public int isFavorite() {
		return mFavorite;
	}

	public void setFavorite(int favorite) {
		this.mFavorite = favorite;
	}

	/**
	 * Like isFavorite, this gives the raw int, not a boolean.
	 */
	public int isCollected() {
		return mCollected;
	}

	public void setCollected(int collected) {
		this.mCollected = collected;
	}
}
