/*
 * Checks the start screen under Robolectric. The launcher activity resolved from the manifest must
 * be Selection, with one visible, clickable image per series. Each image starts Omnitrix with
 * series number 1 to 4. The back key asks for confirmation before leaving. launch builds the
 * activity from the real launcher intent, and pressBack opens the confirmation dialog and checks
 * its title.
 */
package juan.fabian.ben10omnitrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	/**
	 * Order matters: index i is expected to show icons[i] and to start Omnitrix with seleccion i +
	 * 1.
	 */
	int[] buttons = {R.id.ivb10, R.id.ivOmniverse, R.id.ivAlienForce, R.id.ivUltimateAlien};

	/** Starts the app as Android does: the launcher intent from the manifest, then its activity. */
	private Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no launcher activity is declared, and the
		// next line would then throw.
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	@Test
	public void startShowsOneTappableImagePerSeries() throws Exception {
		Activity selection = launch();
		assertTrue(selection instanceof Selection);
		int[] icons = {R.drawable.ben10icon, R.drawable.omniverseicon, R.drawable.alienforceicon, R.drawable.ultimateicon};
		for (int i = 0; i < buttons.length; i++) {
			ImageView button = selection.findViewById(buttons[i]);
			// isShown is true only when the view and every ancestor are visible.
			assertTrue(button.isShown() && button.isClickable());
			assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void eachSeriesOpensOmnitrixWithItsNumber() throws Exception {
		Activity selection = launch();
		for (int i = 0; i < buttons.length; i++) {
			ImageView button = selection.findViewById(buttons[i]);
			shadowOf(button).checkedPerformClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent started = shadowOf(selection).getNextStartedActivity();
			assertEquals(Omnitrix.class.getName(), started.getComponent().getClassName());
			assertEquals(i + 1, started.getIntExtra("seleccion", 0));
		}
	}

	private AlertDialog pressBack(Activity selection) {
		selection.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// getLatestDialog gives the most recently created dialog, so each call checks the dialog
		// that this key press just opened.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		Activity selection = launch();

		// The negative button opens a store search as an ACTION_VIEW intent and must leave the
		// activity running.
		pressBack(selection).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the work posted by the button click before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(selection).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=sample developer", market.getDataString());
		assertFalse(selection.isFinishing());

		// Cancelling, like the negative button, keeps the activity alive.
		pressBack(selection).cancel();
		assertFalse(selection.isFinishing());

		// Only the positive button finishes the activity.
		pressBack(selection).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(selection.isFinishing());
	}
}
