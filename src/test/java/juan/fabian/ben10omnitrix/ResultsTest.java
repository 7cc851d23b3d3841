/*
 * Checks the Results activity, opened with a list position and a series number, under Robolectric.
 * The @Before gives every sound 60 seconds, so the song is still playing after the lifecycle
 * steps. The test moves the ActivityController one lifecycle step at a time. This shows that the
 * image and spin-in exist after create, that the song starts only on resume, and that it is
 * released on pause and rebuilt on the next resume.
 */
package juan.fabian.ben10omnitrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	@Before
	public void soundsHaveALength() {
		// Host set-up: a song longer than the spin-in, which setup() lets finish.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private ActivityController<Results> results(int position, int selection) {
		Intent intent = new Intent().putExtra("position", position).putExtra("seleccion", selection);
		return Robolectric.buildActivity(Results.class, intent);
	}

	@Test
	public void showsTheBigAlienSpinningWithTheSongWhileOnScreen() {
		// Only create() runs here, so the image and its spin-in are checked before start and
		// resume; position 14 of series 2 picks the big image.
		ActivityController<Results> controller = results(14, 2).create();
		Results results = controller.get();
		assertEquals(R.drawable.humungubrownbig, shadowOf(results.image.getDrawable()).getCreatedFromResId());
		AnimationSet spinIn = (AnimationSet) results.image.getAnimation();
		assertTrue(spinIn.getAnimations().get(0) instanceof RotateAnimation);

		controller.start().resume().visible();
		MediaPlayer song = results.mPlayer;
		assertTrue(song.isPlaying());
		assertEquals(R.raw.fullsong, shadowOf(song).getSourceResId());

		// After pause the old player must be in END, meaning released, and the field null, so
		// resume has to build a fresh player.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
		assertNull(results.mPlayer);
		controller.resume();
		assertTrue(results.mPlayer.isPlaying());
	}

	@Test
	public void selectionOutsideTheFourSeriesShowsNoImage() {
		// Series 0 lies outside 1 to 4, so no drawable is set.
		assertNull(results(0, 0).setup().get().image.getDrawable());
	}
}
