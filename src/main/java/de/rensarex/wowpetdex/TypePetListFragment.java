/*
 * Shows the pets of one type. On creation it sets the title, reads the type code from the starting
 * intent and runs LoadTypePets with this fragment and that code. Its menu adds an entry that opens
 * the list of all pets, and every other item goes to PetListFragment.
 */
package de.rensarex.wowpetdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.model.PetModel;
import de.rensarex.wowpetdex.task.LoadTypePets;

public class TypePetListFragment extends PetListFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.pets_by_type);
		// A missing extra yields type 0, which is also the value ChooseTypeDialog sends for its
		// seventh entry.
		final int type = getActivity().getIntent().getIntExtra(PetModel.PET_TYPE, 0);
		new LoadTypePets(this, type).execute();
	}

	// MENU bar
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.pet_list_type_fragment, menu);
	    super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		
		switch(item.getItemId()) {
		// Open the list of all pets
		case R.id.show_all_pet_list:
			Intent intentAllPets = new Intent(getActivity().getApplicationContext(), AllPetListActivity.class);
			startActivity(intentAllPets);
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
}
