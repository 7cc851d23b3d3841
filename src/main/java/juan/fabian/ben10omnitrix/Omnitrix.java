package juan.fabian.ben10omnitrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows one alien image at a time from the array picked by "seleccion". A tap moves to the next
 * image, and a long press fades the screen and opens Results with the index of the image shown.
 */
public class Omnitrix extends Activity implements View.OnClickListener
{	
	// Here we store the position of the array being displayed
	int position = 0;

	// The selection of Aliens that the user has selected
	int selection;
	
	// Variable to handle vibrations
	Vibrator v;

	// instance of the ImageView
	ImageView ivAlien;

	// An intent which object is use to switch to a new activity
	Intent intent;

	// The main layout of this activity
	RelativeLayout layout;

	// An animation object
	Animation animation;

	// static variable to store the sounds being used 
	static int[] sounds = new int[] {R.raw.changer, R.raw.fullsong};
	
	// A pointer for the current instance of the media player being used
	MediaPlayer mPlayer;

	
	/*
	 * Arrays containing the vectors of Aliens, there is one array for every available selection from the omnitrix
	 */
	int ben10[] = { R.drawable.xlr8, R.drawable.wildvine, R.drawable.wildmutt, R.drawable.waybig, R.drawable.upgrade, R.drawable.upchuck, R.drawable.stinkfly, R.drawable.ripjaws, R.drawable.heatblast, R.drawable.greymatter, R.drawable.ghostfreak, R.drawable.fourarms, R.drawable.eyeguy, R.drawable.diamondhead, R.drawable.cannonbolt};
	
	/**
	 * Each array here must keep the same length and order as its counterpart in Results, because
	 * Results indexes its own array with the position sent from here.
	 */
	int omniverse[] = {R.drawable.feedback, R.drawable.bloxx, R.drawable.shocksquatch, R.drawable.gravattack, R.drawable.crashhopper, R.drawable.ballweevil, R.drawable.kickhawk, R.drawable.fourarms, R.drawable.heatblast, R.drawable.stinkfly, R.drawable.diamondhead, R.drawable.xlr8, R.drawable.spidermonkey, R.drawable.armodillo, R.drawable.humungousaurbrown };
	
	int alienforce[] = {R.drawable.swampfire, R.drawable.spidermonkey, R.drawable.jetray, R.drawable.humungousauromni, R.drawable.higbreed, R.drawable.goop, R.drawable.echoecho, R.drawable.dnaliens, R.drawable.chromastone, R.drawable.brainstorm, R.drawable.bigchill, R.drawable.alienx};
	
	int ultimatealien[] = {R.drawable.waterhazzard, R.drawable.uswampfire, R.drawable.uspidermonkey, R.drawable.uhumungus, R.drawable.ucannon, R.drawable.uechoecho, R.drawable.ubigchill, R.drawable.uterraspin, R.drawable.nrg, R.drawable.nanomech, R.drawable.uarmodillo, R.drawable.ampfibian };
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ominitrix);
		
		// layout variable used for an animation
		layout = findViewById(R.id.layout);

		// intent object
		intent = new Intent(this, Results.class);
		
		// Retrieve the selection that the user marked
		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when the key is absent, and any value outside 1 to 4 matches no case
		// below, so no image is set.
		selection = extras.getInt("seleccion");

		// ivAlien connected to the ImageView of the xml
		ivAlien = findViewById(R.id.ivAlien);

		// Set the image view to be clickable and add to it a onClickListener in order to deal with the click events
		ivAlien.setClickable(true);
		ivAlien.setOnClickListener(this);
		
		// Change the images according to the selection selected by the user
		switch (selection){
		
			case 1:	
				// This first call shows index 0 and leaves position at 1.
				ChangeImages(ben10);
				break;
			case 2:	
				ChangeImages(omniverse);
				break;
			case 3:	
				ChangeImages(alienforce);
				break;
			case 4:	
				ChangeImages(ultimatealien);
				break;
		}
		
		// Long click listener, when this event happens the app will switch to the Results.java activity calling the 
		// animate method to set the animation to the main layout 
		ivAlien.setOnLongClickListener(new View.OnLongClickListener() {
			 @Override
			 public boolean onLongClick(View arg0){
				 
				 /* Put the position of the displayed image and the selection into the intent object */
				 intent.putExtra("position", position-1);
				 // Results reads the selection under this key.
				 intent.putExtra("seleccion", selection);
				 animate(layout, intent);
				 return true;
			 }
		});
	}

	
	/**
	 * Method that fades the given layout in and out and then starts the given activity
	 * @param layout the layout to be animated
	 * @param intent the intent to start when the animation ends
	 */
	private void animate(RelativeLayout layout, final Intent intent){
		
		// Create a Fading animation 
		animation = new AlphaAnimation(1.0f, 0.0f);
		
		// Set duration to 400 milliseconds
		animation.setDuration(400);
		
		animation.setInterpolator(new LinearInterpolator());
		// Set the animation to repeat 5 times
		animation.setRepeatCount(5);
		
		// Make the animation to reverse, that is instead of going from completely visible to completely invisible and vice versa the animation
		// is cycling between this two states until it ends
		animation.setRepeatMode(Animation.REVERSE);
		
		// Start the animation taking as a parameter the layout that you want to animate
		layout.startAnimation(animation);
		
		// Listen to animation events, either starting or ending an animation.
		animation.setAnimationListener(new Animation.AnimationListener() {

			// As soon as an animation starts, the phone will vibrate
			@Override
			public void onAnimationStart(Animation arg0) {
				// Lasts 2500 ms, just longer than the animation: the first run plus 5 repeats is 6
				// runs of 400 ms, or 2400 ms.
				vibrate(2500);
			}
			
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			/* When an animation ends the startActivity method is called taking as a parameter the intent. After
			* startActivity has been called next activity will be loaded according to the selection selected by the
			* user */
			public void onAnimationEnd(Animation arg0) {
				// Runs once, after the sixth run has finished.
				startActivity(intent);
			}
		});

	}
	
	/**
	 * Shows mArray[position], then advances position. Taps stay disabled until the sound
	 * completes.
	 */
	private void ChangeImages(int[] mArray){
		
		// Making the imageview non clickable untill the onCompletionListener calls setClickable(true)
				ivAlien.setClickable(false);
				
				// Play the sound
				playSound(sounds[0]);
				// Change the images
				if ((position > (mArray.length-1))){
					// Wraps to the start. With 15 images, position is 15 after index 14 is shown,
					// so the next call shows index 0.
					position = 0;
				}
				ivAlien.setImageResource(mArray[position]);
				position++;
				
	}
	
	/**
	 * The player is created only when none exists, so mID takes effect only on the first call
	 * after onPause released it. Later calls replay the same sound.
	 */
	private void playSound(int mID){
		// We make mPlayer point to the instance of MediaPlayer
		if (mPlayer == null){
			mPlayer = MediaPlayer.create(this, mID);
		}
		
		// We make sure that the player is not already playing and if it is not, we
		// start playing it again
			if  (!mPlayer.isPlaying()){
				mPlayer.start();
			}
			
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Re-enables the taps that ChangeImages disabled, once the sound has played
				// through.
				ivAlien.setClickable(true);
			}
		});
			
	}
	
	@Override
	public void onClick(View arg0) {
		
		/* Switch statement to check the value of the selection, Here is where content of the ImageView
		* will be changed according to the omnitrix selection made from the selection screen. */
		switch (arg0.getId())
		{
		case R.id.ivAlien:
			
			switch (selection)
			{
				case 1:
					ChangeImages(ben10);
					intent.putExtra("selection", 1);
					break;
					
				case 2:
					ChangeImages(omniverse);
					intent.putExtra("selection", 2);
					break;	
					
				case 3:
					ChangeImages(alienforce);
					intent.putExtra("selection", 3);
					break;
					
				case 4:
					ChangeImages(ultimatealien);
					intent.putExtra("selection", 4);
					break;
						
			}// END Inner Switch Statement
				break;
				
		} // END Switch statement
		
		
	}
	
	/**
	 * Release the music when activity is being closed by the user
	 */
	@Override
	protected void onPause(){
		if (mPlayer != null){
			if (mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			// Cleared so the next playSound builds a new player, since a released player cannot be
			// started again.
			mPlayer = null;
		}
		
		if (v != null)
			v.cancel();
		
		super.onPause();
	}

		public void vibrate(int milisegundos){
			//Vibration variale
			v = (Vibrator) Omnitrix.this.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(milisegundos);
	}
}
