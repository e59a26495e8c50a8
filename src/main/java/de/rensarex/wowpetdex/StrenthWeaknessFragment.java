/*
 * Shows the rows of R.array.strength_weakness in a plain list with an ad view under it, titles the
 * host activity, and takes the action bar's up button back to MainActivity. onCreate turns on the
 * options menu so that onOptionsItemSelected receives the home item.
 */
package de.rensarex.wowpetdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.rensarex.wowpetdex.intent.AdViewFragment;

/**
 * Lists each pet type with the type it is strong against and the one it is weak against.
 */
public class StrenthWeaknessFragment extends AdViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.strength_weakness);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_listview, parent, false);
		ListView listView = (ListView) v.findViewById(R.id.listView1);
		listView.setAdapter(ArrayAdapter.createFromResource(getActivity(),
				R.array.strength_weakness, android.R.layout.simple_list_item_1));
		createAdView(v);
		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent up = new Intent(getActivity(), MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP returns to a MainActivity already in the task and closes the
			// screens above it, rather than stacking a new main screen on top of this one.
			up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(up);
			getActivity().finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
