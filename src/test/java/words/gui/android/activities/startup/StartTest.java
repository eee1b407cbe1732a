/*
 * Launches the app the way the launcher does and waits until the startup screen starts the main
 * menu after loading the dictionary. It then checks that the progress bar is full and the startup
 * screen is finishing, runs the menu, and prints the texts of its visible views, which describe
 * collects by walking the view tree.
 */
package words.gui.android.activities.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import words.gui.android.TestSupport;
import words.gui.android.activities.mainmenu.MainMenuActivity;

/** The app starts, loads the dictionary behind a progress bar and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsTheDictionaryAndOpensTheMainMenu() throws Exception {
		// A launcher intent for the app's package, the same one that a tap on its icon sends.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("words.gui.android");
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
		TestSupport.waitFor(() -> shadowOf(startup).peekNextStartedActivity() != null);

		Intent next = shadowOf(startup).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		// The bar stands at 100 once loading is done.
		assertEquals(100, startup.progressBar.getProgress());
		assertTrue(startup.isFinishing());

		Activity menu = TestSupport.follow(next).get();
		StringBuilder screen = new StringBuilder(menu.getClass().getSimpleName()).append(':');
		describe(menu.getWindow().getDecorView(), screen);
		// The output is printed, not asserted; it only shows the menu as a player sees it.
		System.out.println(screen);
	}

	/** The texts a player sees on the screen, in layout order. */
	private static void describe(View view, StringBuilder screen) {
		// An invisible view hides its whole subtree, so nothing under it is described.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with empty text falls through to the tag check, so each view is listed by its
		// text or, failing that, by a String tag.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			screen.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
		} else if (view.getTag() instanceof String) {
			screen.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(view.getTag());
		}
		if (view instanceof ViewGroup) {
			// Children are visited in index order, depth first, which gives layout order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
