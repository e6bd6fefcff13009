/*
 * Runs one round of a word-building game: it fetches a word and a picture name from the server,
 * lays out eighteen letter tiles that include the word's letters, and lets the player drag tiles
 * onto the board grid. onCreate fetches first because the adapter, the drag controller and the
 * tiles all read the word stored in the Umumi singleton. It also resets the shared slot marks and
 * result flag before any drop can update them. Tiles are ImageCell views wired to this activity's
 * touch and long-click listeners, which hand them to the DragController, and the picture loads in
 * the background from the fetched link.
 */
package telronia.oyun.yarishaq.herfler;

import telronia.oyun.yarishaq.login.esas;
import telronia.oyun.yarishaq.login.login_http;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HerflerActivity extends Activity implements
		View.OnLongClickListener, View.OnClickListener, View.OnTouchListener {

	/**
	 * herfSayi is the word length, set in onCreate only when the grid view exists.
	 */
	public int herfSayi, log=0;
	/**
	 * The word for this round, copied from Umumi after getHerfler and passed to every tile, the
	 * adapter and the drag controller.
	 */
	public String soz;
	// number of board positions that setupViews reserves for the word
	private static final int SOZ_YERLERI = 10;
	private int mImageCount = 0;
	private ImageCell mLastNewCell = null;

	/**
	 * Puts a tile showing the given drawable into the frame with the given id, filling it; nothing
	 * happens if no view has that id. Cell number -1 makes it a source tile, which acceptDrop
	 * refuses as a target, and its tag is the drawable id that ImageCell.tapSoz later compares
	 * against the word's letters.
	 */
	public void addNewImageToScreen(int resource, int cellId) {
		FrameLayout cell = (FrameLayout) findViewById(cellId);
		if (cell != null) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
					Gravity.CENTER);
			ImageCell new_image = new ImageCell(HerflerActivity.this,soz );
			new_image.setImageResource(resource);

			cell.addView(new_image, lp);
			new_image.mEmpty = false;
			new_image.mCellNumber = -1;
			mLastNewCell = new_image;
			mImageCount++;
			new_image.setTag(resource);
			new_image.setOnLongClickListener(this);
			new_image.setOnTouchListener(this);
		}
	}

	private DragController mDragController;
	private DragLayer mDragLayer;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.herfler);
		// Must run before soz is read, because it replaces Umumi.soz and soz_link when the server
		// returns a usable word.
		getHerfler();	
		soz=Umumi.getInstance().soz;
		Umumi.getInstance().duzgun=0;
		// Ten unmarked slots, one per possible word position; tapSoz writes '1' or '0' into them
		// and checkSoz counts the ones.
		Umumi.getInstance().setSlotMarks("..........");
		GridView gridview = (GridView) findViewById(R.id.image_grid_view);
		if (gridview != null) {
			herfSayi=soz.length();
			gridview.setAdapter(new ImageCellAdapter(this, soz));
		}

		// The controller, drag layer and grid are linked both ways, so drags pass through the
		// layer and it can find drop targets among the grid cells.
		mDragController = new DragController(this,soz );
		mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
		mDragLayer.setDragController(mDragController);
		mDragLayer.setGridView(gridview);
		mDragController.setDragListener(mDragLayer);

		// Tiles are added only after the drag wiring exists, since each tile's touch listener
		// calls into mDragController.
		setupViews();
		setupShekil();

	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
	}

	public void onClick(View v) {
	}

	public boolean onLongClick(View v) {
		// Outside touch mode a long click does not start a drag, and returning false leaves
		// default handling in place.
		if (!v.isInTouchMode()) {
			return false;
		}
		return startDrag(v);
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handledHere = false;

		final int action = event.getAction();
		// A drag begins on the first touch without waiting for a long press; other actions return
		// false.
		if (action == MotionEvent.ACTION_DOWN) {
			handledHere = startDrag(v);
		}
		return handledHere;
	}

	/**
	 * The cast assumes the view implements DragSource, as every tile from addNewImageToScreen
	 * does. The same view is passed as both source and drag info, and true is returned whatever
	 * the controller does with the drag.
	 */
	public boolean startDrag(View v) {
		DragSource dragSource = (DragSource) v;
		mDragController.startDrag(v, dragSource, dragSource,
				DragController.DRAG_ACTION_MOVE);

		return true;
	}

	/**
	 * Chooses images for the eighteen source tiles: distinct random letters, a vowel top-up, then
	 * the word's letters at distinct random positions. It assumes the letter drawables have
	 * consecutive resource ids starting at hr2a, and the frames have consecutive ids starting at
	 * image_source_frame1.
	 */
	private void setupViews() {

		int i, j, rn, rn2;
		int[] wordPositions = new int[20];
		int[] draws = new int[21];
		int[] tileImages = new int[21];
		int nm_images = 18;

		int sait = 0;
		// assign value from the random generator to each image
		for (i = 0; i < nm_images; i++) {
			rn = new Random().nextInt(32);

			// On a clash, j = -1 restarts the scan so the loop increment lands on 0. Unfilled
			// entries still hold 0, so a draw of 0 always clashes and is redrawn; the values kept
			// are distinct and lie in 1..31, which means this loop never picks hr2a itself.
			for (j = 0; j < nm_images; j++) {
				if (draws[j] == rn) {
					// restart the check from the first entry
					j = -1;
					rn = new Random().nextInt(32);
				}

			}

			draws[i] = rn;

			tileImages[i] = draws[i]+R.drawable.hr2a;
			// sait counts vowel tiles among those drawn.
			if (tileImages[i] ==R.drawable.hr2a)sait++;
			if (tileImages[i] ==R.drawable.hr2e)sait++;
			if (tileImages[i] ==R.drawable.hr2i)sait++;
			if (tileImages[i] ==R.drawable.hr2ee)sait++;
			if (tileImages[i] ==R.drawable.hr2ii)sait++;
			if (tileImages[i] ==R.drawable.hr2o)sait++;
			if (tileImages[i] ==R.drawable.hr2u)sait++;
			
			
		}
		
		// make sure a few vowels are on the board
		if(sait<3)
		{
			
			// Each of the two indices is drawn from 0..10 and they can coincide; word letters
			// placed below can also overwrite them.
			int rn3=new Random().nextInt(11);
			tileImages[rn3] = R.drawable.hr2a;
			int rn4=new Random().nextInt(11);
			tileImages[rn4] = R.drawable.hr2ee;
			
		}
		

		// randomise locations of soz
		for (i = 0; i < SOZ_YERLERI; i++) {
			// Same redraw scheme over positions 0..17; because wordPositions starts as zeros,
			// position 0 is never chosen, and the ten positions are distinct.
			rn2 = new Random().nextInt(nm_images);

			for (j = 0; j < SOZ_YERLERI; j++) {
				if (wordPositions[j] == rn2) {
					// restart the check from the first entry
					j = -1;
					rn2 = new Random().nextInt(nm_images);
				}

			}
			wordPositions[i] = rn2;
		}
		// Only the first soz.length() positions are used, and wordPositions is filled only for
		// indices below SOZ_YERLERI, so this relies on the word having at most that many letters.
		for (i = 0; i < soz.length(); i++) {
			tileImages[wordPositions[i]] =Umumi.getInstance().herfShekli(soz.charAt(i));
		}
		
		
		// hr2w is shown as hr2a
		for(i=0;i<nm_images;i++)
		{
			if(tileImages[i]==R.drawable.hr2w)
				tileImages[i]=R.drawable.hr2a;
		}

		// display
		for (i = 0; i < nm_images; i++)
			addNewImageToScreen(tileImages[i], i + R.id.image_source_frame1);

		
	}
	/**
	 * Downloads the round's picture off the UI thread and shows it in ImageView01; a failed
	 * download is logged and leaves the view unchanged.
	 */
	public void setupShekil() {


		  new AsyncTask<String, Void, Bitmap>() {
		        protected Bitmap doInBackground(String... params) {
		          try {
		            return loadBitmap(params[0]);
		          } catch (Exception e) {
		            Log.e("imagetask", "error loading bitmap", e);
		            return null;
		          }
		        }

		        protected Bitmap loadBitmap(String urlSpec) throws IOException {
		          InputStream is = new URL(urlSpec).openStream();
		          try {
		        	  // decodeStream yields null for data it cannot decode, which onPostExecute
		        	  // skips; the finally block closes the stream even if decoding throws.
		        	  return BitmapFactory.decodeStream(is);
		          } finally {
		            is.close();
		          }
		        }

		        protected void onPostExecute(Bitmap bitmap) {
		          if (bitmap != null) {
		            ImageView iv = (ImageView) findViewById(R.id.ImageView01);
		            iv.setImageBitmap(bitmap);
		          }
		        }
		      }.execute(Umumi.getInstance().soz_link);

		
		

	}
	
	/**
	 * Posts the user name and level to the server and updates the shared word and picture link
	 * from the comma-separated reply. It waits for executeHttpPost to return, so onCreate does not
	 * go on until there is a reply or an exception.
	 */
	void getHerfler()
	{

		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		String response=null;
		
		postParameters.add(new BasicNameValuePair("user", Umumi.getInstance().usern));
		postParameters.add(new BasicNameValuePair("level", Umumi.getInstance().level));
		
		
		
		
		try {
			   response = login_http.executeHttpPost("http://www.game-server.example/yarishaq/get_herfler.php",
			   postParameters);
			    // Whitespace is stripped before splitting on commas. words[1] names the picture
			    // and words[2] is the word. The word is accepted only if it has 1..SOZ_YERLERI
			    // letters. Otherwise, or on any exception, the previous Umumi values stay, and an
			    // exception is shown as a toast.
			    response = response.replaceAll("\\s+","");
			    String[] words = response.split(",");
			    if (words.length > 2 && words[2].length() > 0
			    		&& words[2].length() <= SOZ_YERLERI) {
					Umumi.getInstance().soz=words[2];
					Umumi.getInstance().soz_link="http://www.game-server.example/yarishaq/shekiller/"+words[1];
			    }
				Log.i("+__+",response);
			   } catch (Exception e) {
			    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			   }
		

		
		

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back leaves the round for the esas activity and finishes this one; other keys get
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent inte = new Intent(this,esas.class); 
            startActivity(inte) ;
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
	}

}
