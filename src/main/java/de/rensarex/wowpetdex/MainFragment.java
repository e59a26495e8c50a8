/*
 * Builds the start screen with eight buttons, each opening either a pet list activity or a dialog.
 * onCreate starts LoadDb. onCreateView finds the buttons, adds the ad view, applies the saved
 * language and then wires the click handlers. loadLanguage is public so that MainActivity can run
 * it again after a language is chosen in ChooseLanguageDialog. Because it rewrites every button
 * label, it needs the buttons that onCreateView has already found.
 */
package de.rensarex.wowpetdex;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;
import de.rensarex.wowpetdex.dialog.ChooseTypeDialog;
import de.rensarex.wowpetdex.dialog.ImportPetsDialog;
import de.rensarex.wowpetdex.intent.AdViewFragment;
import de.rensarex.wowpetdex.task.LoadDb;

import java.util.Locale;

public class MainFragment extends AdViewFragment {
	/**
	 * All of these stay null until onCreateView assigns them, and upDateText and registerListener
	 * use every one of them.
	 */
	private Button importCharacter, showTypePetsButton, showAllPetsButton,
			selectLanguage, showFavoritePetsButton, showCollectedPetsButton,
			showTypeDescriptionButton, showNotCollectedPetsButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copies the packaged pet database on the app's first start.
		new LoadDb(getActivity()).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main, parent, false);
		showAllPetsButton = (Button) v.findViewById(R.id.show_all_pets);
		showTypePetsButton = (Button) v.findViewById(R.id.show_by_type);
		showTypeDescriptionButton = (Button) v.findViewById(R.id.show_types_description);
		selectLanguage = (Button) v.findViewById(R.id.language_button);
		showFavoritePetsButton = (Button) v.findViewById(R.id.show_favorite);
		importCharacter = (Button) v.findViewById(R.id.import_character);
		showCollectedPetsButton = (Button) v.findViewById(R.id.show_collected);
		showNotCollectedPetsButton  = (Button) v.findViewById(R.id.show_not_collected);
		createAdView(v);
		// Called only after all buttons are found, since upDateText sets text on each of them.
		loadLanguage();
		registerListener();
		return v;
	}

	/**
	 * This method gets the language that the user has choose in his phone or in
	 * the app and sets this language in the app.
	 */
	public void loadLanguage() {
		// Here we recuperate the index of the language which the user has
		// chosen.
		int language = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).getInt(ChooseLanguageDialog.SELECTEDLANGUAGE, 3);
		// Stored index 0, 1 or 2 selects "en", "de" or "es". No stored value yields 3, which takes
		// the language of the current default locale. Any other index keeps this "en" fallback.
		String languageToLoad = "en";

		// Here we convert the index in a Locale value in order to change
		// the main strings of the app.
		if (language == 3) {
			// Locale.getDefault() is the process-wide default, which this method itself replaces a
			// few lines below.
			languageToLoad = Locale.getDefault().getLanguage();
		} else if (language == 0) {
			languageToLoad = "en";
		} else if (language == 1) {
			languageToLoad = "de";
		} else if (language == 2) {
			languageToLoad = "es";
		}

		Locale locale = new Locale(languageToLoad);
		// Setting the default affects every later Locale-dependent call in the process, not just
		// these resources.
		Locale.setDefault(locale);
		// A fresh Configuration is used with only its locale set before it is applied to this
		// fragment's resources, so later R.string lookups resolve in the chosen language.
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());

		// Text already on screen does not change with the configuration, so the labels are read
		// again from the resources.
		upDateText();

	}

	/**
	 * Update the text to the new language.
	 */
	private void upDateText() {
		showAllPetsButton.setText(R.string.all_pets);
		selectLanguage.setText(R.string.langauge);
		showFavoritePetsButton.setText(R.string.favorite_show);
		showTypeDescriptionButton.setText(R.string.pet_types);
		showTypePetsButton.setText(R.string.show_by_type);
		importCharacter.setText(R.string.import_your_pets);
		showCollectedPetsButton.setText(R.string.collected_show);
		showNotCollectedPetsButton.setText(R.string.not_collected);
	}

	/**
	 * Register the click-listener
	 */
	private void registerListener() {
		// Activities are started with the application context. Dialogs are shown through
		// getFragmentManager under their own tags.
		showAllPetsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						AllPetListActivity.class);
				startActivity(i);
			}

		});
		showTypePetsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseTypeDialog chooseType = new ChooseTypeDialog();
				chooseType.show(getFragmentManager(),
						ChooseTypeDialog.CHOOSE_TYPE);

			}

		});
		showTypeDescriptionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity().getApplicationContext(),
						StrenthWeaknessActivity.class);
				startActivity(intent);
			}

		});
		selectLanguage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once a language is picked, MainActivity's onLanguageClicked implementation finds
				// this fragment in fragmentContainer and calls loadLanguage.
				ChooseLanguageDialog chooseLanguage = new ChooseLanguageDialog();
				chooseLanguage.show(getFragmentManager(),
						ChooseLanguageDialog.CHOOSE_LANGUAGE);
			}

		});
		showFavoritePetsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						FavoritePetListActivity.class);
				startActivity(i);
			}

		});
		importCharacter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment importCharacterDialog = new ImportPetsDialog();
				importCharacterDialog.show(getFragmentManager(),
						ImportPetsDialog.IMPORT_CHARACTER);
			}

		});
		showCollectedPetsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						CollectedPetListActivity.class);
				startActivity(i);
			}

		});
		showNotCollectedPetsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						NotCollectedPetListActivity.class);
				startActivity(i);
			}

		});
	}

}
