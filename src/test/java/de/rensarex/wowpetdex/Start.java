package de.rensarex.wowpetdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start, as the host does it: builds MainActivity, sets it up and visible, and prints
 * what the screen shows. Run by the README's start command, not by the tests.
 */
public class Start extends AppTest {

	@Test
	public void mainScreen() {
		MainActivity main = start();
		System.out.println("== " + main.getTitle() + " ==");
		print(main.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof Button) {
			System.out.println("[ " + ((Button) view).getText() + " ]");
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
