/*
 * Shows the pets not yet collected, under a header that reads "not collected count / total".
 * onCreate sets the title, starts LoadNotCollectedPets for this fragment and takes the total from
 * Database.coundDb. onCreateView then reads the count stored under ImportPets.NUM_NOT_COLLECTED in
 * the default shared preferences. It shares the collected screen's layout and menu; the delete
 * entry clears the shown list and resets only this count.
 */
package de.rensarex.wowpetdex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.rensarex.wowpetdex.db.Database;
import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.model.ImportPets;
import de.rensarex.wowpetdex.task.LoadNotCollectedPets;

public class NotCollectedPetListFragment extends PetListFragment {
	/**
	 * Although named for the collected count, this label shows the not-collected count; it is kept
	 * so the delete action can rewrite it.
	 */
	private TextView numCollectedTextView;
	private int numMax;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.not_collected);
		new LoadNotCollectedPets(this).execute();
		// numMax is read here, before onCreateView, so the header has its total when it is built.
		Database db = new Database(getActivity());
		numMax = db.coundDb();
		db.close();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Set before super.onCreateView builds the view; the same layout and num_collected id
		// serve both count screens.
		setLayoutId(R.layout.fragment_listview_collected);
		View v = super.onCreateView(inflater, parent, savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Defaults to 0 when nothing is stored. For example, 120 stored with numMax 500 gives the
		// prefix followed by "120/500".
		int numNotCollected = prefs.getInt(ImportPets.NUM_NOT_COLLECTED, 0);
		numCollectedTextView = (TextView) v.findViewById(R.id.num_collected);
		numCollectedTextView.setText(getResources().getString(
				R.string.not_collected_pets)
				+ numNotCollected + "/" + numMax);
		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.pet_list_type_collected_fragment, menu);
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
		case R.id.delet_collected_pets:
			// Delete the list of pets on the screen
			refreshAdapter();
			// and reset the stored number of not collected pets
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(getActivity()).edit();
			// NUM_COLLECTED is left untouched; only the not-collected count goes to 0.
			editor.putInt(ImportPets.NUM_NOT_COLLECTED, 0);
			editor.apply();
			// Rewritten directly because the view is not rebuilt after the reset.
			numCollectedTextView.setText(getResources().getString(
					R.string.not_collected_pets)
					+ "0" + "/" + numMax);

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the entry that would reopen this same list.
		MenuItem item = menu.findItem(R.id.show_not_collected_pet_menu);
		item.setVisible(false);
	}
}
