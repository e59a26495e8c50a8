/*
 * Checks the main screen and the strengths and weaknesses screen. The first test clicks each of
 * the eight buttons, checks its English label and confirms that it either asks for its activity or
 * shows its dialog fragment. The second checks the type screen's title, its up arrow, its ten rows
 * and that up leads back to the main screen.
 */
package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Button;

import org.junit.Test;

import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;
import de.rensarex.wowpetdex.dialog.ChooseTypeDialog;
import de.rensarex.wowpetdex.dialog.ImportPetsDialog;

import java.util.List;

public class MainActivityTest extends AppTest {

	@Test
	public void mainScreenButtonsOpenTheirScreens() {
		MainActivity main = start();
		// The app's start copies the packaged pet database.
		waitFor(() -> main.getDatabasePath("pet.db").exists());
		// The main screen has no up arrow, unlike the screens hosted by SingleFragmentActivity.
		assertEquals(0, main.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

		Object[][] buttons = {
				{ R.id.show_all_pets, "All pets", AllPetListActivity.class },
				{ R.id.show_by_type, "Pets by type", ChooseTypeDialog.CHOOSE_TYPE },
				{ R.id.show_types_description, "Pet types", StrenthWeaknessActivity.class },
				{ R.id.language_button, "Language", ChooseLanguageDialog.CHOOSE_LANGUAGE },
				{ R.id.show_favorite, "Favorites", FavoritePetListActivity.class },
				{ R.id.import_character, "Import your pets", ImportPetsDialog.IMPORT_CHARACTER },
				{ R.id.show_collected, "Collected pets", CollectedPetListActivity.class },
				{ R.id.show_not_collected, "Not collected", NotCollectedPetListActivity.class } };
		for (Object[] button : buttons) {
			Button view = (Button) main.findViewById((Integer) button[0]);
			assertEquals(button[1], view.getText().toString());
			view.performClick();
			idle();
			// A Class in the third column means the button starts that activity; a String is the
			// tag of the dialog fragment it shows, which is dismissed before the next button is
			// tried.
			if (button[2] instanceof Class) {
				Intent started = shadowOf(main).getNextStartedActivity();
				assertEquals(((Class<?>) button[2]).getName(), started.getComponent().getClassName());
			} else {
				DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
						.findFragmentByTag((String) button[2]);
				assertTrue(dialog.getDialog().isShowing());
				dialog.dismiss();
			}
		}
	}

	@Test
	public void strengthsAndWeaknessesListTheTenTypes() {
		StrenthWeaknessActivity types = click(start(), R.id.show_types_description, StrenthWeaknessActivity.class);
		assertEquals("Strengths and weaknesses", types.getTitle().toString());
		// The type screen's host turns the up arrow on.
		assertNotEquals(0, types.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		List<String> rows = names(types);
		assertEquals(10, rows.size());
		assertEquals("Humanoid: strong against Dragonkin, weak against Beast", rows.get(0));
		assertEquals("Mechanical: strong against Beast, weak against Elemental", rows.get(9));

		// Up finishes the type screen and asks for MainActivity, which next then starts.
		home(types);
		assertTrue(types.isFinishing());
		next(types, MainActivity.class);
	}
}
