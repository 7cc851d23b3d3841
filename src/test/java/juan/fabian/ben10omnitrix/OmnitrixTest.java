/*
 * Drives the Omnitrix activity under Robolectric, opened with a "seleccion" extra, and checks its
 * taps, long press and pause behaviour. Every test relies on the @Before provider giving each
 * sound SOUND_MS of length, so idling the main looper that long lets the changer sound complete
 * and the image become clickable again. open builds and fully sets up the activity, shown reads
 * back which drawable resource the image was created from, and idle advances the main looper's
 * clock.
 */
package juan.fabian.ben10omnitrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OmnitrixTest {
	/**
	 * Length in ms given to every sound, so idle(SOUND_MS) is exactly enough for one sound to
	 * complete.
	 */
	static final int SOUND_MS = 1000;

	@Before
	public void soundsHaveALength() {
		// Host set-up: Robolectric's player needs a length for each sound, so that it completes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
	}

	private Omnitrix open(int selection) {
		Intent intent = new Intent().putExtra("seleccion", selection);
		return Robolectric.buildActivity(Omnitrix.class, intent).setup().get();
	}

	private int shown(Omnitrix omnitrix) {
		// This only works for a drawable created from a resource, which is why the out-of-range
		// test calls getDrawable directly instead.
		return shadowOf(omnitrix.ivAlien.getDrawable()).getCreatedFromResId();
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void tapsBrowseTheSeriesAfterEachChangerSound() {
		Omnitrix omnitrix = open(1);
		assertEquals(R.drawable.xlr8, shown(omnitrix));
		assertTrue(omnitrix.mPlayer.isPlaying());
		assertEquals(R.raw.changer, shadowOf(omnitrix.mPlayer).getSourceResId());
		// Clicks stay off while the changer sound plays and come back once the player reports
		// completion.
		assertFalse(omnitrix.ivAlien.isClickable());
		idle(SOUND_MS);
		assertTrue(omnitrix.ivAlien.isClickable());

		shadowOf(omnitrix.ivAlien).checkedPerformClick();
		assertEquals(R.drawable.wildvine, shown(omnitrix));
		assertFalse(omnitrix.ivAlien.isClickable());
		// Trace: tap 1 moved index 0 to 1, and taps 2 to 14 reach index 14, the last image of
		// series 1. Tap 15 then wraps back to index 0.
		for (int tap = 2; tap < 15; tap++) {
			idle(SOUND_MS);
			shadowOf(omnitrix.ivAlien).checkedPerformClick();
		}
		assertEquals(R.drawable.cannonbolt, shown(omnitrix));
		idle(SOUND_MS);
		shadowOf(omnitrix.ivAlien).checkedPerformClick();
		assertEquals(R.drawable.xlr8, shown(omnitrix));
	}

	@Test
	public void longPressFadesVibratesThenOpensResults() {
		Omnitrix omnitrix = open(3);
		idle(SOUND_MS);
		// One tap moves to position 1, which the results intent must carry.
		shadowOf(omnitrix.ivAlien).checkedPerformClick();
		omnitrix.ivAlien.performLongClick();
		Animation fade = omnitrix.layout.getAnimation();
		assertTrue(fade instanceof AlphaAnimation);
		// computeDurationHint multiplies one pass by the repeat count plus one, so 2400 ms stands
		// for six 400 ms passes.
		assertEquals(6 * 400, fade.computeDurationHint());

		// Robolectric runs the whole fade on its next frames.
		idle(100);
		Vibrator vibrator = (Vibrator) omnitrix.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(2500, shadowOf(vibrator).getMilliseconds());
		Intent results = shadowOf(omnitrix).getNextStartedActivity();
		assertEquals(Results.class.getName(), results.getComponent().getClassName());
		assertEquals(1, results.getIntExtra("position", -1));
		assertEquals(3, results.getIntExtra("seleccion", 0));
	}

	@Test
	public void leavingDuringTheFadeCancelsTheVibration() {
		ActivityController<Omnitrix> controller =
				Robolectric.buildActivity(Omnitrix.class, new Intent().putExtra("seleccion", 2)).setup();
		// The long press is made at once, before the first changer sound has ended.
		controller.get().ivAlien.performLongClick();
		idle(100);
		// Pausing 100 ms in, while the vibration is still running, must cancel it.
		controller.pause();
		Vibrator vibrator = (Vibrator) controller.get().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isCancelled());
	}

	@Test
	public void selectionOutsideTheFourSeriesShowsNoImage() {
		// Selection 5 lies outside 1 to 4, so no drawable is set at all.
		assertNull(open(5).ivAlien.getDrawable());
	}
}
