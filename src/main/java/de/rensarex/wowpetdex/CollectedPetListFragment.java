/*
 * Shows the pets marked as collected, under a header that reads "collected count / total".
 * onCreate sets the title, starts LoadCollectedPets for this fragment and reads the total from
 * Database.coundDb into numMax. onCreateView runs after onCreate and combines that total with the
 * count stored under ImportPets.NUM_COLLECTED in the default shared preferences. The options menu
 * adds a link to the full list and an entry that clears the shown list and resets the stored count
 * to 0.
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
import de.rensarex.wowpetdex.task.LoadCollectedPets;

public class CollectedPetListFragment extends PetListFragment {
	/**
	 * Kept as a field so the delete action can rewrite the header without rebuilding the view.
	 */
	private TextView numCollectedTextView;
	private int numMax;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.collected);
		new LoadCollectedPets(this).execute();
		// The database is opened only to read the total and is closed right after; the list rows
		// come from LoadCollectedPets.
		Database db = new Database(getActivity());
		numMax = db.coundDb();
		db.close();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Must be set before super.onCreateView, which builds the view that num_collected is
		// looked up in; the not-collected screen reuses this layout.
		setLayoutId(R.layout.fragment_listview_collected);
		View v = super.onCreateView(inflater, parent, savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Falls back to 0 when nothing has been stored. For example, a stored 42 and a numMax of
		// 500 give the string prefix followed by "42/500".
		int numCollected = prefs.getInt(ImportPets.NUM_COLLECTED, 0);
		numCollectedTextView = (TextView) v.findViewById(R.id.num_collected);
		numCollectedTextView.setText(getResources().getString(
				R.string.collected_pets)
				+ numCollected + "/" + numMax);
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
			// Delete the list of collected pets on the screen
			refreshAdapter();
			// and reset the stored number of collected pets
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(getActivity()).edit();
			// Only the collected count is reset; apply writes it in the background, so the next
			// onCreateView reads 0.
			editor.putInt(ImportPets.NUM_COLLECTED, 0);
			editor.apply();
			// The header is rewritten by hand because onCreateView does not run again for this
			// view.
			numCollectedTextView.setText(getResources().getString(
					R.string.collected_pets)
					+ "0" + "/" + numMax);

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the menu entry that would open this same list.
		MenuItem item = menu.findItem(R.id.show_collected_pet_menu);
		item.setVisible(false);
	}
}
