/*
 * Lists the pets that match a search. The query comes from the SearchManager.QUERY extra of the
 * launching intent and goes to PetModel.searchPet, and populateList from PetListFragment shows the
 * result. Its menu adds an item that opens the full pet list.
 */
package de.rensarex.wowpetdex;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.model.PetModel;

public class SearchFragment extends PetListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.search_result);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, parent, savedInstanceState);
		// The query the search started this activity with.
		String query = getActivity().getIntent().getStringExtra(SearchManager.QUERY);
		// Runs after the superclass has built the view, so the list exists when it is filled.
		populateList(PetModel.get(getActivity()).searchPet(query));
		return v;
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.pet_list_type_fragment, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnBoolean = true;
		switch (item.getItemId()) {
		// Opens AllPetListActivity with the application context.
		case R.id.show_all_pet_list:
			Intent i = new Intent(getActivity().getApplicationContext(),
					AllPetListActivity.class);
			startActivity(i);
			break;

		default:
			returnBoolean = super.onOptionsItemSelected(item);
		}
		return returnBoolean;
	}
}
