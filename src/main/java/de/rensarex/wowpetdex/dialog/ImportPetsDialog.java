/*
 * Collects a region, a realm and a character name, saves them in the default shared preferences
 * and starts LoadImportPet with them. Saved values are loaded first and preselect both spinners
 * and the name field. The region decides which realm name list the realm spinner shows and which
 * slug list getRealmName reads. Both lists are indexed by the same realm position, so that
 * position selects a display name and its slug alike. The import button saves the current choices
 * before starting the task.
 */
package de.rensarex.wowpetdex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import de.rensarex.wowpetdex.R;
import de.rensarex.wowpetdex.task.LoadImportPet;

public class ImportPetsDialog extends DialogFragment {

	public static String IMPORT_CHARACTER = "importCharacter";
	/**
	 * REGION, REALM_NAME_INT and CHAR_NAME are the preference keys for the last used choices.
	 */
	public static String REGION = "region";
	public static String REALM_NAME_INT = "realmNameInt";
	public static String CHAR_NAME = "charName";

	private EditText charNameText;
	private Spinner spinnerRealms;
	private SharedPreferences.Editor editor;

	/**
	 * Region position 0 to 3 as picked in the region spinner.
	 */
	private int mRegion;
	private int mRealmsPosition;
	/**
	 * Slug of the selected realm, refreshed by getRealmName and passed to LoadImportPet.
	 */
	private String mRealms;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceSate) {
		mRegion = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getInt(REGION, 0);
		mRealmsPosition = PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getInt(REALM_NAME_INT, 0);
		// Computes the slug right away, so mRealms holds the saved realm even if the realm spinner
		// never reports a selection.
		getRealmName();

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		ScrollView root = (ScrollView) getActivity().getLayoutInflater()
				.inflate(R.layout.import_character_dialog, null);
		builder.setView(root);
		builder.setTitle(R.string.import_character);

		createSpinnerRegion(root);
		// This must also run here, because the region listener uses the spinnerRealms field that
		// this call assigns.
		createSpinnerRealms(root);

		charNameText = (EditText) root.findViewById(R.id.char_name);
		charNameText.setText(PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getString(CHAR_NAME,
				""));

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		builder.setPositiveButton(R.string.import_dialog,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Surrounding spaces are dropped from the typed name before it is saved
						// and sent.
						String charName = charNameText.getText().toString()
								.trim();
						editor = PreferenceManager.getDefaultSharedPreferences(
								getActivity()).edit();

						editor.putInt(REALM_NAME_INT, mRealmsPosition);
						editor.putString(CHAR_NAME, charName);
						editor.putInt(REGION, mRegion);
						// commit writes synchronously, so the choices are stored before the import
						// task starts.
						editor.commit();
						new LoadImportPet(mRegion, mRealms, charName,
								getActivity()).execute();
					}
				});
		return builder.create();
	}

	private void createSpinnerRegion(View root) {
		final Spinner spinnerRegion = (Spinner) root
				.findViewById(R.id.spinner_region);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.region,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerRegion.setAdapter(adapter);
		// false asks for no animation when the saved region is restored.
		spinnerRegion.setSelection(mRegion, false);
		spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A new region swaps in that region's realm names. mRealmsPosition keeps its old
				// value until the realm spinner reports a selection.
				mRegion = position;
				spinnerRealms.setAdapter(createRealmAdapter());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void createSpinnerRealms(View root) {
		spinnerRealms = (Spinner) root.findViewById(R.id.spinner_realm_names);
		spinnerRealms.setAdapter(createRealmAdapter());
		spinnerRealms.setSelection(mRealmsPosition, false);
		spinnerRealms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each realm pick updates the saved position and, through getRealmName, the slug.
				mRealmsPosition = position;
				getRealmName();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	protected void getRealmName() {
		int realmSlug = 0;
		// Regions 0 to 3 map to the us, eu, kr and tw slug lists. For example, region 1 with realm
		// position 5 yields the sixth entry of realm_slug_eu.
		switch (mRegion) {
		case 0:
			realmSlug = R.array.realm_slug_us;
			break;
		case 1:
			realmSlug = R.array.realm_slug_eu;
			break;
		case 2:
			realmSlug = R.array.realm_slug_kr;
			break;
		case 3:
			realmSlug = R.array.realm_slug_tw;
			break;
		}
		String[] realmName = getResources().getStringArray(realmSlug);
		// The slug arrays must line up entry for entry with the realm_name arrays in
		// createRealmAdapter, since the same position indexes both.
		mRealms = realmName[mRealmsPosition];
	}

	private ArrayAdapter<CharSequence> createRealmAdapter() {
		int realmList = 0;
		// Same region mapping as getRealmName, but for the names shown in the spinner.
		switch (mRegion) {
		case 0:
			realmList = R.array.realm_name_us;
			break;
		case 1:
			realmList = R.array.realm_name_eu;
			break;
		case 2:
			realmList = R.array.realm_name_kr;
			break;
		case 3:
			realmList = R.array.realm_name_tw;
			break;
		}
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), realmList,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
}
