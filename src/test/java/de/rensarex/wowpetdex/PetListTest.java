/*
 * Walks the pet lists over the packaged database of 14 pets: all pets, by type, favorites,
 * collected and not collected, the detail screen with its ability slots, and the menus of the list
 * screens. Each test starts from a new app process and reaches screens by clicking as a user
 * would, through the AppTest helpers. Later steps in a test rely on earlier ones, such as the last
 * pet shown or a favorite set before a restart.
 */
package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.rensarex.wowpetdex.db.Database;
import de.rensarex.wowpetdex.model.ImportPets;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.Arrays;
import java.util.List;

public class PetListTest extends AppTest {

	/**
	 * The 14 names in the order the all-pets list shows them, alphabetical by English name;
	 * SearchTest reuses this list.
	 */
	static final List<String> ALL = Arrays.asList("Azure Whelpling", "Black Tabby Cat", "Bombay Cat",
			"Crimson Whelpling", "Father Winter's Helper", "Ghostly Skull", "Guild Page", "Hawk Owl",
			"Lil' Ragnaros", "Mana Wyrmling", "Mechanical Squirrel", "Siamese Cat", "Undercity Cockroach",
			"Wood Frog");

	/**
	 * Gives the resource id the image view's drawable was made from, so a row's markers can be
	 * compared with R.drawable ids.
	 */
	static int drawable(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void allPetsAreListedByNameWithTheirMarkers() {
		AllPetListActivity all = click(start(), R.id.show_all_pets, AllPetListActivity.class);
		assertEquals("All pets", all.getTitle().toString());
		assertEquals(ALL, names(all));
		ListView list = list(all);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Azure Whelpling", ((TextView) row.findViewById(R.id.pet_name_list)).getText().toString());
		// The first row shows the launcher icon as its pet icon, the type 1 drawable, and the
		// empty drawable for the unset favorite and collected markers.
		assertEquals(R.drawable.ic_launcher, drawable(row, R.id.pet_icon_list));
		assertEquals(R.drawable.pet_type_1, drawable(row, R.id.pet_type_list));
		assertEquals(R.drawable.empty, drawable(row, R.id.favorite));
		assertEquals(R.drawable.empty, drawable(row, R.id.collected));
	}

	@Test
	public void byTypeListsOnlyThatTypesPets() {
		MainActivity main = start();
		main.findViewById(R.id.show_by_type).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog lists ten types, the same count as the type screen's rows.
		assertEquals(10, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(3); // Dragonkin
		TypePetListActivity type = next(main, TypePetListActivity.class);
		assertEquals(Arrays.asList("Azure Whelpling", "Crimson Whelpling"), names(type));

		select(type, R.id.show_pet_by_type_menu);
		// Picking a type from the menu's dialog opens a new TypePetListActivity rather than
		// refiltering this one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6); // Humanoid, code 0
		assertEquals(Arrays.asList("Father Winter's Helper", "Guild Page"), names(next(type, TypePetListActivity.class)));
	}

	@Test
	public void detailShowsThePetWithItsAbilitiesBySlot() {
		AllPetListActivity all = click(start(), R.id.show_all_pets, AllPetListActivity.class);
		PetActivity pet = openPet(all, "Mana Wyrmling");
		assertEquals("Mana Wyrmling", text(pet, R.id.pet_name_pet));
		assertEquals("It feeds on raw arcane energy.", text(pet, R.id.description_pet));
		assertEquals("Vendor: Dealer Rashaad, Netherstorm", text(pet, R.id.source_pet));
		// Mana Wyrmling can battle, so the notice that it cannot is hidden.
		assertEquals(View.GONE, pet.findViewById(R.id.canBattle).getVisibility());
		// Abilities load after the screen shows, so the slots are read only once the first one has
		// text.
		waitFor(() -> text(pet, R.id.attack_slot_one_one).length() > 0);
		// Slot n shows the abilities n-1 and n+2 by required level.
		int[][] slots = { { R.id.attack_slot_one_one, R.id.attack_slot_one_level_one },
				{ R.id.attack_slot_two_one, R.id.attack_slot_two_level_one },
				{ R.id.attack_slot_three_one, R.id.attack_slot_three_level_one },
				{ R.id.attack_slot_one_two, R.id.attack_slot_one_level_two },
				{ R.id.attack_slot_two_two, R.id.attack_slot_two_level_two },
				{ R.id.attack_slot_three_two, R.id.attack_slot_three_level_two } };
		String[] abilities = { "Feedback", "Amplify Magic", "Mana Surge", "Flurry", "Evanescence", "Deflection" };
		// As a worked case, Feedback at level 1 fills slot one's first row and Flurry at level 10
		// its second row.
		String[] levels = { "1", "2", "4", "10", "15", "20" };
		for (int i = 0; i < 6; i++) {
			assertEquals(abilities[i], text(pet, slots[i][0]));
			assertEquals(levels[i], text(pet, slots[i][1]));
		}
		// The third slot's first ability, Mana Surge, shows a cooldown of 4.
		assertEquals("4", text(pet, R.id.attack_slot_three_cd_one));

		ListView view = list(all);
		int position = names(all).indexOf("Guild Page");
		// The click passes no row view; the list opens the pet from its position alone.
		view.performItemClick(null, position, 0);
		ActivityController<PetActivity> page = Robolectric.buildActivity(PetActivity.class,
				shadowOf(all).getNextStartedActivity()).setup();
		// Guild Page cannot battle, so the notice shows and the ability slots and type icons are
		// hidden.
		assertEquals("This pet cannot battle.", text(page.get(), R.id.canBattle));
		assertEquals(View.GONE, page.get().findViewById(R.id.attack_slot_one_one).getVisibility());
		assertEquals(View.GONE, page.get().findViewById(R.id.attack_type_three_two).getVisibility());
		page.pause();

		// Opened again without an id, the detail screen shows the last pet shown.
		PetActivity again = Robolectric.buildActivity(PetActivity.class).setup().get();
		assertEquals("Guild Page", text(again, R.id.pet_name_pet));

		// A pet whose id is 1 opens as itself, not as the last pet shown.
		ContentValues one = new ContentValues();
		one.put("species_id", 1);
		one.put("name", "Aardvark");
		one.put("pet_type", 1);
		one.put("can_battle", "false");
		// The row goes straight into the pet table through Database, past the model.
		new Database(all).getWritableDatabase().insert("pet", null, one);
		// A new list activity is built so that Aardvark appears among its rows.
		PetActivity first = openPet(Robolectric.buildActivity(AllPetListActivity.class).setup().get(), "Aardvark");
		assertEquals("Aardvark", text(first, R.id.pet_name_pet));
	}

	@Test
	public void favoritesAreToggledAndKept() throws Exception {
		MainActivity main = start();
		main.findViewById(R.id.show_by_type).performClick();
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Beast
		TypePetListActivity beasts = next(main, TypePetListActivity.class);
		assertEquals(Arrays.asList("Black Tabby Cat", "Bombay Cat", "Siamese Cat"), names(beasts));
		ListView list = list(beasts);
		// A long click on position 2, Siamese Cat, toggles it to favorite, and its row's marker
		// turns yellow.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		assertEquals(R.drawable.ic_action_important_yellow, drawable(list.getAdapter().getView(2, null, list), R.id.favorite));
		// The toggled pet takes only its own place in the app's pets: the others still open.
		assertEquals("Bombay Cat", text(openPet(beasts, "Bombay Cat"), R.id.pet_name_pet));

		PetActivity pet = openPet(click(main, R.id.show_all_pets, AllPetListActivity.class), "Wood Frog");
		// Wood Frog is not a favorite yet: pet_fragment_favorite is hidden, selecting
		// pet_fragment_unfavorite turns the star yellow, and afterwards the two items swap
		// visibility.
		Menu menu = menu(pet);
		assertFalse(menu.findItem(R.id.pet_fragment_favorite).isVisible());
		assertTrue(select(pet, R.id.pet_fragment_unfavorite));
		assertEquals(R.drawable.ic_action_important_yellow,
				shadowOf(((ImageView) pet.findViewById(R.id.favorite_pet)).getDrawable()).getCreatedFromResId());
		menu = menu(pet);
		assertTrue(menu.findItem(R.id.pet_fragment_favorite).isVisible());
		assertFalse(menu.findItem(R.id.pet_fragment_unfavorite).isVisible());

		// Clearing the model singletons and starting again checks that both favorites outlive the
		// in-memory model.
		newProcess();
		FavoritePetListActivity favorites = click(start(), R.id.show_favorite, FavoritePetListActivity.class);
		assertEquals(Arrays.asList("Siamese Cat", "Wood Frog"), names(favorites));

		// Toggled again from the detail screen, the pet leaves the favourites.
		PetActivity frog = openPet(favorites, "Wood Frog");
		select(frog, R.id.pet_fragment_favorite);
		// A fresh main screen opens the favorites list again, now without Wood Frog.
		assertEquals(Arrays.asList("Siamese Cat"), names(click(start(), R.id.show_favorite, FavoritePetListActivity.class)));
	}

	@Test
	public void collectedAndNotCollectedListsWithTheirCounters() {
		MainActivity main = start();
		// Two species are marked collected directly in the model, and the counts are written to
		// preferences by hand; the counters show those stored counts.
		PetModel.get(main).setCollectedPet(57);
		PetModel.get(main).setCollectedPet(64);
		PreferenceManager.getDefaultSharedPreferences(main).edit().putInt(ImportPets.NUM_COLLECTED, 2)
				.putInt(ImportPets.NUM_NOT_COLLECTED, 12).commit();

		CollectedPetListActivity collected = click(main, R.id.show_collected, CollectedPetListActivity.class);
		assertEquals(Arrays.asList("Azure Whelpling", "Wood Frog"), names(collected));
		assertEquals("Collected: 2/14", text(collected, R.id.num_collected));
		NotCollectedPetListActivity notCollected = click(main, R.id.show_not_collected, NotCollectedPetListActivity.class);
		assertEquals(12, names(notCollected).size());
		assertFalse(names(notCollected).contains("Wood Frog"));
		assertEquals("Not collected: 12/14", text(notCollected, R.id.num_collected));

		// Deleting the collected pets empties the list, sets the stored count and the model's
		// collected list to zero, and so all 14 pets show as not collected.
		select(collected, R.id.delet_collected_pets);
		assertEquals(0, list(collected).getAdapter().getCount());
		assertEquals("Collected: 0/14", text(collected, R.id.num_collected));
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt(ImportPets.NUM_COLLECTED, -1));
		assertEquals(0, PetModel.get(main).getCollectedList().size());
		assertEquals(14, names(click(main, R.id.show_not_collected, NotCollectedPetListActivity.class)).size());
	}

	@Test
	public void listMenusOpenTheirScreensAndHideTheirOwnEntry() {
		AllPetListActivity all = click(start(), R.id.show_all_pets, AllPetListActivity.class);
		list(all);
		Object[][] entries = { { R.id.show_favorite_pet_menu, FavoritePetListActivity.class },
				{ R.id.show_collected_pet_menu, CollectedPetListActivity.class },
				{ R.id.show_not_collected_pet_menu, NotCollectedPetListActivity.class } };
		// Each list hides its own entry in the menu, and its all-pets entry starts a new
		// AllPetListActivity.
		for (Object[] entry : entries) {
			assertTrue(menu(all).findItem((Integer) entry[0]).isVisible());
			select(all, (Integer) entry[0]);
			@SuppressWarnings("unchecked")
			FragmentActivity opened = next(all, (Class<? extends FragmentActivity>) entry[1]);
			list(opened);
			assertFalse(menu(opened).findItem((Integer) entry[0]).isVisible());
			select(opened, R.id.show_all_pet_list);
			next(opened, AllPetListActivity.class);
		}
		select(all, R.id.show_pet_by_type_menu);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Up finishes the list and asks for MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
		home(all);
		assertTrue(all.isFinishing());
		Intent up = shadowOf(all).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
