package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import de.rensarex.wowpetdex.model.AbilityModel;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a new app process for each test, the app's start, and the host's part of
 * opening screens, menus and waiting for the app's background tasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The model singletons live as long as the app's process; each test and restart is a new one. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> model : new Class<?>[] { PetModel.class, AbilityModel.class }) {
			for (Field field : model.getDeclaredFields()) {
				if (field.getType() == model) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's AsyncTasks run until done holds. */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** Starts the activity that from asked for last, which must be of class expected. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, intent).setup().visible().get();
		idle();
		return activity;
	}

	static <T extends Activity> T click(Activity from, int buttonId, Class<T> expected) {
		from.findViewById(buttonId).performClick();
		idle();
		return next(from, expected);
	}

	static Menu menu(FragmentActivity activity) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	static boolean select(FragmentActivity activity, int itemId) {
		boolean handled = activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(activity).findItem(itemId));
		idle();
		return handled;
	}

	static boolean home(FragmentActivity activity) {
		boolean handled = activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		idle();
		return handled;
	}

	/** The list's rows as the adapter gives them, once the list is loaded. */
	static ListView list(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static List<String> names(Activity activity) {
		ListAdapter adapter = list(activity).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			names.add(item instanceof Pet ? ((Pet) item).getName() : item.toString());
		}
		return names;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the row of the pet with that name and opens the detail screen it asks for. */
	static PetActivity openPet(Activity list, String name) {
		ListView view = list(list);
		int position = names(list).indexOf(name);
		view.performItemClick(view.getAdapter().getView(position, null, view), position, 0);
		return next(list, PetActivity.class);
	}
}
