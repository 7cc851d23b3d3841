package juan.fabian.ben10omnitrix;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Shows the large image matching the one chosen in Omnitrix and plays a sound while the screen is
 * visible.
 */
public class Results extends Activity 
{
	
	// ImageView variable to work with the image
	ImageView image;
	ImageView logo;
	ImageView share;
	
	// Integer variables storing information received from former activity
	int position, selection, imagetoShare;

	// MediaPlayer object allow us to play sound from this view
	MediaPlayer mPlayer;
	
	// Static array of sounds
	static int[] sounds = new int[] {R.raw.changer, R.raw.fullsong};
	
	// Set of arrays containing the vectors of Aliens, there is one array for every available selection from the omnitrix
		int ben10[] = { R.drawable.xlr8big, R.drawable.wildvinebig, R.drawable.wildmuttbig, R.drawable.waybigbig, R.drawable.upgradebig, R.drawable.upchuckbig, R.drawable.stinkflybig, R.drawable.ripjawsbig, R.drawable.heatblastbig, R.drawable.greymatterbig, R.drawable.ghostfreakbig, R.drawable.fourarmsbig, R.drawable.eyeguybig, R.drawable.diamondheadbig, R.drawable.cannonboltbig};
		
		/**
		 * Same length and order as the matching array in Omnitrix, because position is an index
		 * sent from there.
		 */
		int omniverse[] = {R.drawable.feedbackbig, R.drawable.bloxxbig, R.drawable.shocksquatchbig, R.drawable.gravattackbig, R.drawable.crashhopperbig, R.drawable.ballweevilbig, R.drawable.kickhawkbig, R.drawable.fourarmsbig, R.drawable.heatblastbig, R.drawable.stinkflybig, R.drawable.diamondheadbig, R.drawable.xlr8big, R.drawable.spidermonkeybig, R.drawable.armodillobig, R.drawable.humungubrownbig };
		
		int alienforce[] = {R.drawable.swampfirebig, R.drawable.spidermonkeybig, R.drawable.jetraybig, R.drawable.humungousaurbig, R.drawable.higbreedbig, R.drawable.goopbig, R.drawable.echochobig, R.drawable.dnaliensbig, R.drawable.chromastonebig, R.drawable.brainstormbig, R.drawable.bigchillbig, R.drawable.alienxbig};
		
		int ultimatealien[] = {R.drawable.waterhazzardbig, R.drawable.uswampfirebig, R.drawable.uspidermonkeybig, R.drawable.humungousauromni, R.drawable.ucannonbig, R.drawable.uechoechobig, R.drawable.ubigchillbig, R.drawable.uterraspinbig, R.drawable.nrgbig, R.drawable.nanomechbig, R.drawable.armodillobig, R.drawable.ampfibianbig };
	
	@Override
		protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultados);
		
		// The animation is called in this activity
		Animation spinin = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
		
		// We get the position of the array being displayed and the selection on the omnitrix from the user
		Bundle extras = getIntent().getExtras();
		// Index of the image shown in Omnitrix. getInt gives 0 when the key is absent.
		position = extras.getInt("position");
		selection = extras.getInt("seleccion");
		
		// ivRAlien variable connected to its corresponding resource from XML layout
		image = findViewById(R.id.ivRAlien);
		// We set the animation to the ImageView ivRAlien
		image.setAnimation(spinin);
		
		// Depending on the state of the selection made on the ominitrix it should load the corresponding array,
		// The picture at the received position of the array is inserted to the ImageView
		switch(selection){
		
		case 1:
			
			image.setImageResource(ben10[position]);
			imagetoShare = ben10[position];
			break;
		case 2:
			
			image.setImageResource(omniverse[position]);
			imagetoShare = omniverse[position];
			break;
			
		case 3:	
			
			image.setImageResource(alienforce[position]);
			imagetoShare = alienforce[position];
			break;
		
		case 4:
			
			image.setImageResource(ultimatealien[position]);
			imagetoShare = ultimatealien[position];
			break;
			
		}
		
		// Starts the sound here. onResume runs next, finds it playing and does nothing.
		playSound(sounds[1]);	
	}
	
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
	}
	
	/**
	 * Release of the media player
	 */
	@Override
	protected void onPause(){
		if (mPlayer != null){
			if (mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			// Nulled so onResume creates a new player and the sound restarts from the beginning.
			mPlayer = null;
		}
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		// After a pause this recreates the released player. On first launch the player from
		// onCreate is already playing, so this has no effect.
		playSound(sounds[1]);
		super.onResume();
	}
}
