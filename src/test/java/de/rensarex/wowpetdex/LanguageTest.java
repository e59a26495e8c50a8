/*
 * Switches the app's language through the main screen's language dialog and checks that button
 * labels, the all-pets list and ability names on a pet's detail screen follow the choice. Item 1
 * brings German text, 2 Spanish and 0 English, and cancelling the dialog keeps the stored choice.
 */
package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;

import java.util.Arrays;

public class LanguageTest extends AppTest {

	private static AlertDialog languageDialog(MainActivity main) {
		main.findViewById(R.id.language_button).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void choose(MainActivity main, int language) {
		// Clicking a list item applies the language at once, with no confirm button; idle lets the
		// main screen relabel its buttons.
		shadowOf(languageDialog(main)).clickOnItem(language);
		idle();
	}

	private static String label(MainActivity main, int id) {
		return text(main, id);
	}

	/** Opens the all pets list and the pet's detail, and returns its first ability's name. */
	private static String firstAbility(MainActivity main, String pet) {
		PetActivity detail = openPet(click(main, R.id.show_all_pets, AllPetListActivity.class), pet);
		// Ability names fill in after the detail screen shows, so the wait holds until the first
		// slot has text.
		waitFor(() -> text(detail, R.id.attack_slot_one_one).length() > 0);
		assertEquals(pet, text(detail, R.id.pet_name_pet));
		return text(detail, R.id.attack_slot_one_one);
	}

	@Test
	public void chosenLanguageSwitchesLabelsPetsAndAbilities() {
		MainActivity main = start();
		choose(main, 1);
		assertEquals("Alle Haustiere", label(main, R.id.show_all_pets));
		assertEquals("Sprache", label(main, R.id.language_button));
		assertEquals("Nicht gesammelt", label(main, R.id.show_not_collected));
		assertEquals(Arrays.asList("Azurblauer Welpling", "Bombaykatze", "Falkeneule", "Geisterhafter Schädel",
				"Gildenpage", "Kakerlake aus Unterstadt", "Klein Ragnaros", "Manawyrmling", "Mechanisches Eichhörnchen",
				"Purpurroter Welpling", "Schwarze Tigerkatze", "Siamkatze", "Väterchen Winters Helfer", "Waldfrosch"),
				names(click(main, R.id.show_all_pets, AllPetListActivity.class)));
		assertEquals("Zungenpeitsche", firstAbility(main, "Waldfrosch"));

		choose(main, 2);
		assertEquals("Todas las mascotas", label(main, R.id.show_all_pets));
		assertEquals("Importar tus mascotas", label(main, R.id.import_character));
		// With Spanish chosen, the frog is found in the list by its Spanish name.
		assertEquals("Azote de lengua", firstAbility(main, "Rana de bosque"));

		choose(main, 0);
		assertEquals("All pets", label(main, R.id.show_all_pets));
		assertEquals("Tongue Lash", firstAbility(main, "Wood Frog"));

		// The negative button closes the dialog and leaves the last choice, English at index 0,
		// stored under SELECTEDLANGUAGE.
		languageDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt(ChooseLanguageDialog.SELECTEDLANGUAGE, -1));
		assertEquals("All pets", label(main, R.id.show_all_pets));
	}
}
