/*
 * Lists the pets marked as favorites: onCreate sets the title and starts LoadFavoritePets with
 * this fragment. Its menu inflates pet_list_type_fragment. Only the all-pets entry is handled
 * here; every other item goes to the superclass, and the favorites entry is hidden before the menu
 * is shown.
 */
package de.rensarex.wowpetdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.task.LoadFavoritePets;

public class FavoritePetListFragment extends PetListFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.favorites);
		new LoadFavoritePets(this).execute();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.pet_list_type_fragment, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.show_all_pet_list:
			Intent i = new Intent(getActivity().getApplicationContext(),
					AllPetListActivity.class);
			startActivity(i);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// This screen already shows the favorites, so its own entry is hidden.
		MenuItem item = menu.findItem(R.id.show_favorite_pet_menu);
		item.setVisible(false);
	}
}
