/*
 * A tile view that serves as both a drag source and a drop target in the letter game. Source
 * tiles, with cell number -1, only give up their image, while board cells with a non-negative
 * number accept drops while they are empty. tapSoz compares a cell's tag with the word's letter
 * for that cell and records '1' or '0' in the slot marks string held by Umumi. After each
 * successful drag, checkSoz ends the round once every letter slot reads '1'.
 */
package telronia.oyun.yarishaq.herfler;

import telronia.oyun.yarishaq.login.PreferenceConnector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageCell extends ImageView implements DragSource, DropTarget {

	/**
	 * True when the cell shows no tile; it blocks dragging, clicks and long clicks, and a drop is
	 * accepted only while it is true.
	 */
	public boolean mEmpty = true;
	/**
	 * -1 marks a source tile; any other value is a board position that tapSoz maps to a word slot.
	 */
	public int mCellNumber = -1;
	public GridView mGrid;
	public String soz ;
	public int herfSayi;
	/**
	 * Local copy of the slot marks string, reread from Umumi before each use.
	 */
	public String duzgun;
	Context context2;
	
	
	/**
	 * These two constructors leave soz null and herfSayi 0.
	 */
	public ImageCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	

	/**
	 * Used for tiles created in code; it stores the word and caches its length.
	 */
	public ImageCell(Context context,String sz) {
		super(context);
		soz=sz;
		herfSayi=sz.length();
		context2=context;
	}

	/**
	 * 
	 * DragSource interface methods
	 * 
	 */

	/**
	 * Returns true if this object can be dragged.
	 */
	public boolean allowDrag() {
		return !mEmpty;
	}

	public void setDragController(DragController dragger) {
	}

	/**
	 * Called when a drag from this cell has ended. On success the cell is
	 * cleared and the word is checked.
	 */
	public void onDropCompleted(View target, boolean success) {
		if (success) {
			mEmpty = true;
			// A board cell loses its tile and has its slot re-marked; the tag is cleared first, so
			// tapSoz receives null and records '0' for that slot.
			if (mCellNumber >= 0) {
				setImageDrawable(null);
				setTag(null);
				tapSoz(this.getTag() );
				
			} else {
				// erase image resource
				setImageResource(0);
				// erase tag
				setTag(null);
			}
			
			// Runs on every successful drag, whether the tile left a board cell or a source tile.
			checkSoz();
			
		}

	}

	/**
	 * 
	 * DropTarget interface methods
	 * 
	 */

	public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView part, Object dragInfo) {
		// Only empty board cells accept a drop; source tiles never do, even after they are
		// emptied.
		return mEmpty && mCellNumber >= 0;
	}

	public Rect estimateDropLocation(DragSource source, int x, int y,
			int xOffset, int yOffset, DragView part, Object dragInfo,
			Rect recycle) {
		return null;
	}

	public void onDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// The cell counts as full even when the source has no drawable, in which case it shows
		// nothing and its slot is not updated.
		mEmpty = false;
		// Grab image form view that's being dragged.
		ImageView this_v = (ImageView) source;
		Drawable dr = this_v.getDrawable();
		// Draw new view with this image, and set tag to be resource number
		if (dr != null) {
			setImageDrawable(dr);
			// The tag comes from the drag view, and it is the value tapSoz matches against the
			// word's letter images.
			setTag(dragView.getTag());
			tapSoz(this.getTag() );
			
		}
	}

	public void onDragEnter(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	public void onDragOver(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	public void onDragExit(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	public boolean isEmpty() {
		return mEmpty;
	}

	@Override
	public boolean performClick() {
		return mEmpty ? false : super.performClick();
	}

	@Override
	public boolean performLongClick() {
		return mEmpty ? false : super.performLongClick();
	}

	/**
	 * The word lies over the cells centred on cell 4: with pos = herfSayi/2 it spans cells 4-pos
	 * to 4+herfSayi-pos-1, and cell c maps to letter c-(4-pos). For a five-letter word pos is 2,
	 * so cells 2..6 are covered and cell 3 checks letter 1 and writes slot 1. Cells outside that
	 * span change nothing.
	 */
	public void tapSoz(Object tag)
	{
		if(soz!=null)
			herfSayi=soz.length();
		int pos=herfSayi/2;
		int flag=0;
		
		// the word occupies the cells centred on cell 4
		if(mCellNumber<=4+herfSayi-pos-1 && mCellNumber>=4-pos ){
			Log.i("OK1","--"+String.valueOf(4+herfSayi-pos-1)+"--"+String.valueOf(4-pos)+"--"+String.valueOf(mCellNumber));

			
			// A null tag, or one that differs from that letter's image, leaves flag at 0.
			if(tag!=null && tag.equals(Umumi.getInstance().herfShekli(soz.charAt(mCellNumber-(4-pos)))) )
			{	
				Log.i("OK","OK");
				flag=1;
			}

			if(herfSayi>=(mCellNumber-(4-pos)+1)){
			
					duzgun=Umumi.getInstance().getSlotMarks();
					// Rebuilds the marks string with only the character for this slot replaced, so
					// its length is kept.
					String before=duzgun.substring(0, (mCellNumber-(4-pos)));
				    String after=duzgun.substring(mCellNumber-(4-pos)+1,duzgun.length());
					
					if(flag==1)
						duzgun=before+"1"+after;
					else
						duzgun=before+"0"+after;
				    Umumi.getInstance().setSlotMarks(duzgun);
				     
				}
				 
		}
		
	}
	
		/**
		 * Counts the '1' marks in the first herfSayi slots. When all of them match, it adds 3 to
		 * the stored "bal" preference, sets Umumi.duzgun to 1, calls son, opens Tebrik and
		 * finishes the hosting activity, which the cast requires to be an Activity. It always
		 * returns false.
		 */
		public Boolean checkSoz()
		{
			duzgun=Umumi.getInstance().getSlotMarks();
			int i,j=0;
			for(i=0;i<herfSayi;i++)
			{
				if(duzgun.charAt(i)=='1')j++;
			}
			if(herfSayi==j)
			{	
				Log.i("---TEBRIK---", duzgun+"++"+j);
				
				int bal=PreferenceConnector.readInteger(this.getContext(), "bal", 0);
				
				PreferenceConnector.writeInteger(this.getContext(), "bal", bal+3);
				Log.i("---bal---", String.valueOf(bal+3));
				Umumi.getInstance().duzgun=1;
				Umumi.getInstance().son();
				Intent inte = new Intent(getContext(),Tebrik.class); 
		           
				getContext().startActivity(inte) ;
				((Activity)getContext()).finish();
			}
			return false;
		}
		
}
