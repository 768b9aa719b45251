/*
 * Holds one board square: its grid position, owner code, jump link and on-screen rectangle, plus
 * the static shape flags, scale, offsets and bitmaps that every cell shares. The constructor
 * places the cell on a plain square layout. set recomputes the rectangle with a per-row offset
 * chosen by the shape flags, and draw paints user pegs and marked jump targets from the shared
 * bitmaps.
 */
package com.quavevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Cell 
{
	

	/**
	 * Owner codes stored in player: empty holds nothing, user holds a peg, and uservalidcoord
	 * marks a cell an engine has flagged as a jump target.
	 */
	public static final int empty=0;
	public static final int user=2;
	public static final int uservalidcoord=3;

	
	public static boolean tri         = false;
	public static boolean tri2        = false;
	public static boolean rhombus=false;
	public static boolean trapeze=false;
	public static boolean hex = false;
	
	/**
	 * Side length of the engines' square grids; engines size their arrays from it at construction,
	 * so it must be set before an engine is built.
	 */
	public static int count= 4;
	
	public static int gameareatop;
	public static int gamearealeft;
	
	public static float scalex=10,scaley=10;
	public static int usercolor;
	
	public static Bitmap hamlebitmap;
	public static Bitmap playerbitmap;
	public static Bitmap posiblebitmap;
	
	private Paint paintposible,paintselect;
	
	private int x;
	private int y;

	/**
	 * Set by an engine's isPosibleMove to the peg that would be jumped to reach this cell.
	 */
	public Cell enemy;
	/**
	 * The cell's edges on screen, passed as the RectF left, top, right and bottom.
	 */
	public volatile int left, top,right,bottom; 

	private RectF rectf;
	
	public volatile boolean posible=false;
	public volatile boolean select=false;
	
	private volatile byte  player; 
		
	public Cell(int x,int y,int player) 
	{
	 this.x=x;
	 this.y=y;
	 this.player=(byte) player;
	 
	 paintposible = new Paint();
	 paintposible.setStyle(Paint.Style.STROKE);
	 paintposible.setColor(Color.RED);
	 
     paintselect = new Paint();
	 paintselect.setStyle(Paint.Style.STROKE);
	 paintselect.setColor(Color.WHITE);
	 
	 rectf = new RectF();
	 
	 left 	=	(int) (x*scalex+2+gamearealeft);
	 top 		=	(int) (y*scaley+2+gameareatop);
	 // Example: scalex 10, x 3, gamearealeft 0 gives left 32 and right 40, a 2 pixel inset on the
	 // left only.
	 right 	=	(int) (x*scalex+2+scalex-2+gamearealeft);
	 bottom 	=	(int) (y*scaley+2+scaley-2+gameareatop);
	}
	
	 public void set() 
		 {
			    float tempx =0;
			
			   // tempx is the row's horizontal shift measured in cells; with tri, for example, y 2
			   // gives 2-1 = 1, which moves the cell right by one scalex.
			   if(trapeze) tempx  =  (float) (1.5-y*0.5);
			   else 
			   if(tri) tempx  =  (float) (2-y*0.5);
			   else 
			   if(tri2) 
			   {
			   if(y==0) tempx=3;
			   else 
			   if(y==7) tempx=(float)-0.5;
			   else tempx  =  (float) (2.5-(y-1)*0.5);
			   }
			   
			   
			   // hex is tested last, so it overrides any other flag; y 6 gives (6-4)*0.5 = 1.
			   if(hex)
			   {
				   if(y<5)
			        tempx  =  (float) (2-y*0.5);
				   else tempx  =  (float)((y-4)*0.5);
			   }
			   				   
			   left 	=	(int) (tempx*scalex+x*scalex+2+gamearealeft);
			   top 		=	(int) (y*scaley+2+gameareatop);
			   right 	=	(int) (tempx*scalex+x*scalex+2+scalex-2+gamearealeft);
			   bottom 	=	(int) (y*scaley+2+scaley-2+gameareatop);
			   
		 }
	
	 public byte get_Player()
	 {
		 return player;
	 }
	 
	 public void set_Player(int player)
	 {
		 // The value is narrowed to byte; the owner codes 0, 2 and 3 all fit.
		 this.player=(byte) player; 
	 }
	 
	 public int get_x()
	 {
		 return x;
	 }
	 
	 public int get_y() 
	 {
		 return y;
	 }
	 
	 public void setPosition(int x,int y)
	 {
		 this.x=x; 
		 this.y=y; 
	 }
	 
	 public boolean equal(Cell cell) 
	 {
		// Compares grid coordinates only, so two different Cell objects at the same spot count as
		// equal.
		return (x==cell.x && y==cell.y )?true:false;	 
	 }
	 
	 @Override
	 public String toString(){
	  return "x:"+x+" y:"+y;
	 } 
	 
     public static Bitmap createTransparentBitmapFromBitmap(Bitmap bitmap,int replaceThisColor) 
     {
    	 
    	if(bitmap != null)
    	{

    		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()]; 

    		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

    		for(int i = 0; i < pixels.length; i++) 
    		{
    			// Only exact ARGB matches are cleared; the result is a new ARGB_4444 bitmap, and a
    			// null input returns null.
    			if(pixels[i] == replaceThisColor)
    				pixels[i] = Color.TRANSPARENT; 
    		}  

    		return Bitmap.createBitmap(pixels,bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
    	}
    	return null;
     }
	 
	 public void draw(Canvas canvas) 
	 {
		 if(player==user) 
		 {
		     if(posible)
		     {
		    	rectf.set(left, top, right, bottom);
		    	canvas.drawBitmap(posiblebitmap, new Rect(0, 0,posiblebitmap.getWidth(), posiblebitmap.getHeight()), rectf, null);
		     }
		     
		     if(select)
		       canvas.drawRect(left,top, right-1, bottom-1, paintselect);
		     
		     // The source rectangle is half the sheet's width and starts at usercolor pixels, so
		     // usercolor picks which part of playerbitmap is drawn.
		     canvas.drawBitmap(playerbitmap, new Rect(usercolor, 0, usercolor+playerbitmap.getWidth()/2, playerbitmap.getHeight()),new RectF(left, top, right, bottom), null);

		 }
		 else
		 if(player== uservalidcoord)
		{
		 	set();
		 	// The set call above refreshes the shape-based position before a marked target is
		 	// drawn with hamlebitmap.
		 	rectf.set(left,top, right, bottom);
		 	canvas.drawBitmap(hamlebitmap, new Rect(0, 0, hamlebitmap.getWidth(), hamlebitmap.getHeight()), rectf, null);
		}
		
	}
}
