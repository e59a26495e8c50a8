/*
 * Shows the detail screen for one pet. onCreate takes the pet id from the launching intent's
 * extra, or else from the id that onPause saved in shared preferences. onCreateView binds every
 * view and then calls setPetData, which loads the pet from PetModel and fills in the name,
 * description, source, icons and the favorite and collected markers. Pets that can battle start
 * LoadAbilities, and setAbilites fills three slots of two abilities each; for other pets every
 * ability view is hidden. The options menu shows the favorite or the unfavorite item according to
 * mPet, and choosing either one passes mPet to PetModel.setFavoritePet, then refreshes the marker
 * and the menu.
 */
package de.rensarex.wowpetdex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.rensarex.wowpetdex.intent.AdViewFragment;
import de.rensarex.wowpetdex.model.Ability;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;
import de.rensarex.wowpetdex.task.LoadAbilities;

import java.util.List;

public class PetFragment extends AdViewFragment {

	/**
	 * Pet currently shown. It is replaced by the PetModel lookup in setPetData and by the result
	 * of setFavoritePet, and it is read by setFavorite, setCollected and onPrepareOptionsMenu.
	 */
	private Pet mPet;

	/**
	 * Header views for the pet itself, bound in onCreateView and written by setPetData,
	 * setFavorite and setCollected.
	 */
	private TextView mPetNameView;
	private TextView mPetDescription;
	private TextView mPetSource;
	private ImageView mPetIcon;
	private ImageView mPetType;
	private TextView mPetCanBattle;
	private ImageView mPetFavorite;
	private ImageView mPetCollected;

	/**
	 * Slot one widgets: a header, then two ability rows, each with cooldown and level labels,
	 * name, level, cooldown, icon and type image; slots two and three below repeat this layout.
	 */
	private TextView mAttackSlotOneText;
	private TextView mCooldownSlotOneOneText;
	private TextView mRequiredLeveltSlotOneOneText;
	private TextView mAttackSlotOneOne;
	private TextView mRequiredLevelSlotOneOne;
	private TextView mCooldownSlotOneOne;
	private ImageView mAttackIconSlotOneOne;
	private ImageView mAttackTypeSlotOneOne;
	private TextView mCooldownSlotOneTwoText;
	private TextView mRequiredLeveltSlotOneTwoText;
	private TextView mAttackSlotOneTwo;
	private TextView mRequiredLevelSlotOneTwo;
	private TextView mCooldownSlotOneTwo;
	private ImageView mAttackIconSlotOneTwo;
	private ImageView mAttackTypeSlotOneTwo;

	private TextView mAttackSlotTwoText;
	private TextView mCooldownSlotTwoOneText;
	private TextView mRequiredLeveltSlotTwoOneText;
	private TextView mAttackSlotTwoOne;
	private TextView mRequiredLevelSlotTwoOne;
	private TextView mCooldownSlotTwoOne;
	private ImageView mAttackIconSlotTwoOne;
	private ImageView mAttackTypeSlotTwoOne;
	private TextView mCooldownSlotTwoTwoText;
	private TextView mRequiredLeveltSlotTwoTwoText;
	private TextView mAttackSlotTwoTwo;
	private TextView mRequiredLevelSlotTwoTwo;
	private TextView mCooldownSlotTwoTwo;
	private ImageView mAttackIconSlotTwoTwo;
	private ImageView mAttackTypeSlotTwoTwo;

	private TextView mAttackSlotThreeText;
	private TextView mCooldownSlotThreeOneText;
	private TextView mRequiredLeveltSlotThreeOneText;
	private TextView mAttackSlotThreeOne;
	private TextView mRequiredLevelSlotThreeOne;
	private TextView mCooldownSlotThreeOne;
	private ImageView mAttackIconSlotThreeOne;
	private ImageView mAttackTypeSlotThreeOne;
	private TextView mCooldownSlotThreeTwoText;
	private TextView mRequiredLeveltSlotThreeTwoText;
	private TextView mAttackSlotThreeTwo;
	private TextView mRequiredLevelSlotThreeTwo;
	private TextView mCooldownSlotThreeTwo;
	private ImageView mAttackIconSlotThreeTwo;
	private ImageView mAttackTypeSlotThreeTwo;

	/**
	 * Name of the shared preferences file; the id itself is stored in it under the key "pet_id".
	 */
	public static final String PREFS_PET_ID = "Pet_Id";

	/**
	 * Id of the pet to show, chosen in onCreate and written back to preferences by onPause.
	 */
	private int mPetId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives mPet an object before setPetData replaces it with the loaded pet.
		mPet = new Pet();
		SharedPreferences settings = getActivity().getSharedPreferences(
				PREFS_PET_ID, Context.MODE_PRIVATE);
		// Without an extra, the id saved by onPause is shown again.
		if (!getActivity().getIntent().hasExtra(PetModel.PET_ID)) {
			// Falls back to 1 when no id has been saved yet.
			mPetId = settings.getInt("pet_id", 1);
		} else {
			// A present extra takes priority over the saved id; the default 1 is returned only if
			// the extra holds no int.
			mPetId = getActivity().getIntent().getIntExtra(PetModel.PET_ID, 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_pet, parent, false);
		// Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
		// fragment.
		setHasOptionsMenu(true);

		mPetNameView = (TextView) v.findViewById(R.id.pet_name_pet);
		mPetDescription = (TextView) v.findViewById(R.id.description_pet);
		mPetSource = (TextView) v.findViewById(R.id.source_pet);
		mPetIcon = (ImageView) v.findViewById(R.id.pet_icon_pet);
		mPetType = (ImageView) v.findViewById(R.id.pet_type_pet);
		mPetCanBattle = (TextView) v.findViewById(R.id.canBattle);
		mPetFavorite = (ImageView) v.findViewById(R.id.favorite_pet);
		mPetCollected = (ImageView) v.findViewById(R.id.collected_pet);

		// Attacks
		mAttackSlotOneText = (TextView) v.findViewById(R.id.attack_slot_one);
		mCooldownSlotOneOneText = (TextView) v
				.findViewById(R.id.attack_slot_one_cd_one_text);
		mRequiredLeveltSlotOneOneText = (TextView) v
				.findViewById(R.id.attack_slot_one_level_one_text);
		mAttackSlotOneOne = (TextView) v.findViewById(R.id.attack_slot_one_one);
		mRequiredLevelSlotOneOne = (TextView) v
				.findViewById(R.id.attack_slot_one_level_one);
		mCooldownSlotOneOne = (TextView) v
				.findViewById(R.id.attack_slot_one_cd_one);
		mAttackIconSlotOneOne = (ImageView) v
				.findViewById(R.id.attack_icon_one_one);
		mAttackTypeSlotOneOne = (ImageView) v
				.findViewById(R.id.attack_type_one_one);
		mCooldownSlotOneTwoText = (TextView) v
				.findViewById(R.id.attack_slot_one_cd_two_text);
		mRequiredLeveltSlotOneTwoText = (TextView) v
				.findViewById(R.id.attack_slot_one_level_two_text);
		mAttackSlotOneTwo = (TextView) v.findViewById(R.id.attack_slot_one_two);
		mRequiredLevelSlotOneTwo = (TextView) v
				.findViewById(R.id.attack_slot_one_level_two);
		mCooldownSlotOneTwo = (TextView) v
				.findViewById(R.id.attack_slot_one_cd_two);
		mAttackIconSlotOneTwo = (ImageView) v
				.findViewById(R.id.attack_icon_one_two);
		mAttackTypeSlotOneTwo = (ImageView) v
				.findViewById(R.id.attack_type_one_two);

		mAttackSlotTwoText = (TextView) v.findViewById(R.id.attack_slot_two);
		mCooldownSlotTwoOneText = (TextView) v
				.findViewById(R.id.attack_slot_two_cd_one_text);
		mRequiredLeveltSlotTwoOneText = (TextView) v
				.findViewById(R.id.attack_slot_two_level_one_text);
		mAttackSlotTwoOne = (TextView) v.findViewById(R.id.attack_slot_two_one);
		mRequiredLevelSlotTwoOne = (TextView) v
				.findViewById(R.id.attack_slot_two_level_one);
		mCooldownSlotTwoOne = (TextView) v
				.findViewById(R.id.attack_slot_two_cd_one);
		mAttackIconSlotTwoOne = (ImageView) v
				.findViewById(R.id.attack_icon_two_one);
		mAttackTypeSlotTwoOne = (ImageView) v
				.findViewById(R.id.attack_type_two_one);
		mCooldownSlotTwoTwoText = (TextView) v
				.findViewById(R.id.attack_slot_two_cd_two_text);
		mRequiredLeveltSlotTwoTwoText = (TextView) v
				.findViewById(R.id.attack_slot_two_level_two_text);
		mAttackSlotTwoTwo = (TextView) v.findViewById(R.id.attack_slot_two_two);
		mRequiredLevelSlotTwoTwo = (TextView) v
				.findViewById(R.id.attack_slot_two_level_two);
		mCooldownSlotTwoTwo = (TextView) v
				.findViewById(R.id.attack_slot_two_cd_two);
		mAttackIconSlotTwoTwo = (ImageView) v
				.findViewById(R.id.attack_icon_two_two);
		mAttackTypeSlotTwoTwo = (ImageView) v
				.findViewById(R.id.attack_type_two_two);

		mAttackSlotThreeText = (TextView) v.findViewById(R.id.attack_slot_three);
		mCooldownSlotThreeOneText = (TextView) v
				.findViewById(R.id.attack_slot_three_cd_one_text);
		mRequiredLeveltSlotThreeOneText = (TextView) v
				.findViewById(R.id.attack_slot_three_level_one_text);
		mAttackSlotThreeOne = (TextView) v.findViewById(R.id.attack_slot_three_one);
		mRequiredLevelSlotThreeOne = (TextView) v
				.findViewById(R.id.attack_slot_three_level_one);
		mCooldownSlotThreeOne = (TextView) v
				.findViewById(R.id.attack_slot_three_cd_one);
		mAttackIconSlotThreeOne = (ImageView) v
				.findViewById(R.id.attack_icon_three_one);
		mAttackTypeSlotThreeOne = (ImageView) v
				.findViewById(R.id.attack_type_three_one);
		mCooldownSlotThreeTwoText = (TextView) v
				.findViewById(R.id.attack_slot_three_cd_two_text);
		mRequiredLeveltSlotThreeTwoText = (TextView) v
				.findViewById(R.id.attack_slot_three_level_two_text);
		mAttackSlotThreeTwo = (TextView) v.findViewById(R.id.attack_slot_three_two);
		mRequiredLevelSlotThreeTwo = (TextView) v
				.findViewById(R.id.attack_slot_three_level_two);
		mCooldownSlotThreeTwo = (TextView) v
				.findViewById(R.id.attack_slot_three_cd_two);
		mAttackIconSlotThreeTwo = (ImageView) v
				.findViewById(R.id.attack_icon_three_two);
		mAttackTypeSlotThreeTwo = (ImageView) v
				.findViewById(R.id.attack_type_three_two);

		createAdView(v);
		// Runs only after every findViewById above, because it writes to those fields and may hide
		// all ability views.
		setPetData();
		return v;
	}

	private void setPetData() {
		// Replaces the object from onCreate with the pet stored under mPetId.
		mPet = PetModel.get(getActivity()).getPet(mPetId);
		mPetNameView.setText(mPet.getName());
		mPetDescription.setText(mPet.getDescription());
		mPetSource.setText(mPet.getSource());
		// Resolves the drawable named by the pet's icon at run time: an icon value "abc" is looked
		// up as "drawable/abc" in the app package, and the result is 0 if no such drawable exists.
		int id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + mPet.getIcon(), null,
						getActivity().getPackageName());
		// A 0 id means no matching drawable, so the launcher icon is shown instead.
		if (id == 0) {
			mPetIcon.setImageDrawable(getActivity().getResources().getDrawable(
					R.drawable.ic_launcher));
		} else {
			mPetIcon.setImageDrawable(getActivity().getResources().getDrawable(
					id));
		}
		// The type image is looked up by name with the prefix "pet_type_", so type 3 gives
		// "drawable/pet_type_3".
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + mPet.getType(), null,
						getActivity().getPackageName());
		mPetType.setImageDrawable(getActivity().getResources().getDrawable(id));
		setFavorite();
		setCollected();
		// Pets that can battle hide the can-battle text and start LoadAbilities with this fragment
		// and the id; the ability rows keep their inflated contents until setAbilites fills them.
		if (mPet.isCanBattle()) {
			mPetCanBattle.setVisibility(View.GONE);
			new LoadAbilities(this, mPetId).execute();
		} else {
			// Pets that cannot battle show the can_battle string and hide the header and every row
			// widget of all three ability slots.
			mPetCanBattle.setText(R.string.can_battle);
			mAttackSlotOneText.setVisibility(View.GONE);
			mCooldownSlotOneOneText.setVisibility(View.GONE);
			mRequiredLeveltSlotOneOneText.setVisibility(View.GONE);
			mAttackSlotOneOne.setVisibility(View.GONE);
			mRequiredLevelSlotOneOne.setVisibility(View.GONE);
			mCooldownSlotOneOne.setVisibility(View.GONE);
			mAttackIconSlotOneOne.setVisibility(View.GONE);
			mAttackTypeSlotOneOne.setVisibility(View.GONE);
			mCooldownSlotOneTwoText.setVisibility(View.GONE);
			mRequiredLeveltSlotOneTwoText.setVisibility(View.GONE);
			mAttackSlotOneTwo.setVisibility(View.GONE);
			mRequiredLevelSlotOneTwo.setVisibility(View.GONE);
			mCooldownSlotOneTwo.setVisibility(View.GONE);
			mAttackIconSlotOneTwo.setVisibility(View.GONE);
			mAttackTypeSlotOneTwo.setVisibility(View.GONE);
			mAttackSlotTwoText.setVisibility(View.GONE);
			mCooldownSlotTwoOneText.setVisibility(View.GONE);
			mRequiredLeveltSlotTwoOneText.setVisibility(View.GONE);
			mAttackSlotTwoOne.setVisibility(View.GONE);
			mRequiredLevelSlotTwoOne.setVisibility(View.GONE);
			mCooldownSlotTwoOne.setVisibility(View.GONE);
			mAttackIconSlotTwoOne.setVisibility(View.GONE);
			mAttackTypeSlotTwoOne.setVisibility(View.GONE);
			mCooldownSlotTwoTwoText.setVisibility(View.GONE);
			mRequiredLeveltSlotTwoTwoText.setVisibility(View.GONE);
			mAttackSlotTwoTwo.setVisibility(View.GONE);
			mRequiredLevelSlotTwoTwo.setVisibility(View.GONE);
			mCooldownSlotTwoTwo.setVisibility(View.GONE);
			mAttackIconSlotTwoTwo.setVisibility(View.GONE);
			mAttackTypeSlotTwoTwo.setVisibility(View.GONE);
			mAttackSlotThreeText.setVisibility(View.GONE);
			mCooldownSlotThreeOneText.setVisibility(View.GONE);
			mRequiredLeveltSlotThreeOneText.setVisibility(View.GONE);
			mAttackSlotThreeOne.setVisibility(View.GONE);
			mRequiredLevelSlotThreeOne.setVisibility(View.GONE);
			mCooldownSlotThreeOne.setVisibility(View.GONE);
			mAttackIconSlotThreeOne.setVisibility(View.GONE);
			mAttackTypeSlotThreeOne.setVisibility(View.GONE);
			mCooldownSlotThreeTwoText.setVisibility(View.GONE);
			mRequiredLeveltSlotThreeTwoText.setVisibility(View.GONE);
			mAttackSlotThreeTwo.setVisibility(View.GONE);
			mRequiredLevelSlotThreeTwo.setVisibility(View.GONE);
			mCooldownSlotThreeTwo.setVisibility(View.GONE);
			mAttackIconSlotThreeTwo.setVisibility(View.GONE);
			mAttackTypeSlotThreeTwo.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills the three ability slots from a list that must hold at least six entries, or get throws
	 * IndexOutOfBoundsException. Slot one takes entries 0 and 3, slot two 1 and 4, slot three 2
	 * and 5. With abilities A0 to A5, the first rows show A0, A1, A2 and the second rows A3, A4,
	 * A5. Each row gets name, required level, cooldown, an icon with the launcher fallback, and a
	 * pet_type_ image.
	 */
	public void setAbilites(List<Ability> abilityList) {
		int id;
		Ability ability = abilityList.get(0);
		mAttackSlotOneOne.setText(ability.getName());
		// Numbers go through String.valueOf because setText with an int would be read as a string
		// resource id.
		mRequiredLevelSlotOneOne.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotOneOne.setText(String.valueOf(ability.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotOneOne.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotOneOne.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotOneOne.setImageDrawable(getActivity().getResources()
				.getDrawable(id));

		// Entry 3, not 1, fills the second row of slot one, as in the mapping above.
		ability = abilityList.get(3);
		mAttackSlotOneTwo.setText(ability.getName());
		mRequiredLevelSlotOneTwo.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotOneTwo.setText(String.valueOf(ability.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotOneTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotOneTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotOneTwo.setImageDrawable(getActivity().getResources()
				.getDrawable(id));

		// Entry 1 starts slot two.
		ability = abilityList.get(1);
		mAttackSlotTwoOne.setText(ability.getName());
		mRequiredLevelSlotTwoOne.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotTwoOne.setText(String.valueOf(ability.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotTwoOne.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotTwoOne.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotTwoOne.setImageDrawable(getActivity().getResources()
				.getDrawable(id));

		ability = abilityList.get(4);
		mAttackSlotTwoTwo.setText(ability.getName());
		mRequiredLevelSlotTwoTwo.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotTwoTwo.setText(String.valueOf(ability
				.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotTwoTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotTwoTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotTwoTwo.setImageDrawable(getActivity().getResources()
				.getDrawable(id));

		// Entry 2 starts slot three, and entry 5 below ends it.
		ability = abilityList.get(2);
		mAttackSlotThreeOne.setText(ability.getName());
		mRequiredLevelSlotThreeOne.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotThreeOne.setText(String
				.valueOf(ability.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotThreeOne.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotThreeOne.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotThreeOne.setImageDrawable(getActivity().getResources()
				.getDrawable(id));

		ability = abilityList.get(5);
		mAttackSlotThreeTwo.setText(ability.getName());
		mRequiredLevelSlotThreeTwo.setText(String.valueOf(ability
				.getRequiredLevel()));
		mCooldownSlotThreeTwo.setText(String.valueOf(ability.getCooldown()));
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/" + ability.getIcon(), null,
						getActivity().getPackageName());
		if (id == 0) {
			mAttackIconSlotThreeTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_launcher));
		} else {
			mAttackIconSlotThreeTwo.setImageDrawable(getActivity().getResources()
					.getDrawable(id));
		}
		id = getActivity()
				.getResources()
				.getIdentifier("drawable/pet_type_" + ability.getType(), null,
						getActivity().getPackageName());
		mAttackTypeSlotThreeTwo.setImageDrawable(getActivity().getResources()
				.getDrawable(id));
	}

	/**
	 * Shows the yellow marker only when isFavorite returns 1; any other value shows the empty
	 * drawable.
	 */
	private void setFavorite() {
		if (mPet.isFavorite() == 1) {
			mPetFavorite.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_action_important_yellow));
		} else {
			mPetFavorite.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.empty));
		}
	}

	/**
	 * Same rule for isCollected: 1 shows the pet carrier image, any other value the empty
	 * drawable.
	 */
	private void setCollected() {
		if (mPet.isCollected() == 1) {
			mPetCollected.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.inv_box_petcarrier_01));
		} else {
			mPetCollected.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.empty));
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.pet_fragment, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Exactly one of the two items is shown: the favorite item when isFavorite is 1, the
		// unfavorite item otherwise. Both must exist in R.menu.pet_fragment, or findItem returns
		// null.
		MenuItem fave = menu.findItem(R.id.pet_fragment_favorite);
		MenuItem unfave = menu.findItem(R.id.pet_fragment_unfavorite);
		if (mPet.isFavorite() == 1) {
			fave.setVisible(true);
			unfave.setVisible(false);
		} else {
			unfave.setVisible(true);
			fave.setVisible(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnBoolean = true;
		switch (item.getItemId()) {
		// Up navigation: CLEAR_TOP brings an existing MainActivity forward and removes the
		// activities above it, and finish also closes this one.
		case android.R.id.home:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			getActivity().finish();
			break;
		// Both items pass mPet to setFavoritePet and keep the Pet it returns, then redraw the
		// marker and invalidate the menu so onPrepareOptionsMenu chooses the visible item from the
		// new state.
		case R.id.pet_fragment_favorite:
			mPet = PetModel.get(getActivity()).setFavoritePet(mPet);
			setFavorite();
			getActivity().supportInvalidateOptionsMenu();
			break;
		case R.id.pet_fragment_unfavorite:
			mPet = PetModel.get(getActivity()).setFavoritePet(mPet);
			setFavorite();
			getActivity().supportInvalidateOptionsMenu();
			break;
		default:
			// Unhandled items go to the superclass, and its result is returned.
			returnBoolean = super.onOptionsItemSelected(item);
			break;
		}
		return returnBoolean;
	}

	/**
	 * Saves the current id so a later start without an id reopens this pet.
	 */
	@Override
	public void onPause() {
		// Uses the same file and key that onCreate reads, so a start without the PET_ID extra
		// reopens this pet; apply writes in the background without blocking the pause.
		SharedPreferences settings = getActivity().getSharedPreferences(
				PREFS_PET_ID, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("pet_id", mPetId);
		editor.apply();
		super.onPause();
	}

	/**
	 * onDestroy, onResume and onStop only defer to the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
