/*
 * Shows a menu of four tappable images. Each tap opens the Omnitrix activity with an integer extra
 * "seleccion" from 1 to 4 that says which image was tapped. A back press opens a confirmation
 * dialog instead of leaving at once: OK finishes this activity, and the other button opens a
 * market search.
 */
package juan.fabian.ben10omnitrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class Selection extends Activity implements View.OnClickListener {
	ImageView b10, bOmniverse, bAlienForce, bUltimateAlien;
	Animation fadein;
	Intent omni;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selection);
		// One Intent is built here and reused for every tap; putExtra overwrites "seleccion" each
		// time, so each launch carries only the latest choice.
		omni=new Intent(this,Omnitrix.class);
		b10 = findViewById(R.id.ivb10);
		b10.setClickable(true);
		b10.setOnClickListener(this);

		bOmniverse = findViewById(R.id.ivOmniverse);
		bOmniverse.setClickable(true);
		bOmniverse.setOnClickListener(this);
		
		bAlienForce = findViewById(R.id.ivAlienForce);
		bAlienForce.setClickable(true);
		bAlienForce.setOnClickListener(this);
		
		bUltimateAlien = findViewById(R.id.ivUltimateAlien);
		bUltimateAlien.setClickable(true);
		bUltimateAlien.setOnClickListener(this);
	}

	

	@Override
	public void onClick(View v) {
		// Mapping: ivb10 sends 1, ivOmniverse 2, ivAlienForce 3 and ivUltimateAlien 4; a view with
		// any other id launches nothing.
		switch(v.getId()){
		case R.id.ivOmniverse:
			omni.putExtra("seleccion", 2);
			startActivity(omni);
			break;
		case R.id.ivb10:
			omni.putExtra("seleccion", 1);
			startActivity(omni);
			break;
		case R.id.ivAlienForce:
			omni.putExtra("seleccion", 3);
			startActivity(omni);
			break;
		case R.id.ivUltimateAlien:
			omni.putExtra("seleccion", 4);
			startActivity(omni);
			break;
		}
		
	}
	@Override
	  public boolean onKeyDown(int keycode, KeyEvent e) {
	    switch(keycode) {
	        case KeyEvent.KEYCODE_BACK:

	            new AlertDialog.Builder(this).setTitle("Are you sure you want to exit?")
	            .setNegativeButton("Market", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface arg0, int arg1) {
						Intent intent2 = new Intent(Intent.ACTION_VIEW);
						intent2.setData(Uri
								.parse("market://search?q=sample developer"));
						startActivity(intent2);
					}
	                })
	            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface arg0, int arg1) {
	                	
	                	finish();
	                }
	                })
	                .setCancelable(true)
	                .create()
	                .show();
	            // Returning true consumes the back press, so the activity stays open until OK is
	            // chosen; other keys fall through to default handling below.
	            return true;
	    }
	    return super.onKeyDown(keycode, e);
	}
}
