/*
 * Runs the board-selection screen of the peg solitaire app: the player taps one of eleven board
 * layouts, sets the sound box, then taps the white or black colour panel to start a game. Tapping
 * a layout only records a name in kind and moves the red highlight; nothing is built yet. Tapping
 * a colour panel turns kind into a board bitmap, a grid size in Cell.count and an engine, all
 * stored in static fields of MyPanel and Cell, and then launches the Game activity. onCreate must
 * run first, since it loads the shared bitmaps and wires every listener.
 */
package com.quavevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class GamePegsolitairegame extends Activity {
	
	/**
	 * Holds all eleven board layouts so setColorLayout can reset every highlight in one loop; the
	 * order of the entries has no effect on the result.
	 */
	LinearLayout[] groupLinearLayout;
	
	LinearLayout frenchlinearlayout;
	LinearLayout englishlinearlayout;
	LinearLayout germanlinearlayout;
	LinearLayout asymmetriclinearlayout;
	LinearLayout diamondlinearlayout;
	LinearLayout triangularlinearlayout;
	LinearLayout squarelinearlayout;
	LinearLayout rhombuslinearlayout;
	LinearLayout hexagonallinearlayout;
	LinearLayout trapezelinearlayout;
	LinearLayout triangular2linearlayout;
	
	SelectColorPanel white;
	SelectColorPanel black;
	
    /**
     * Name of the selected board. The colour handlers compare it against exactly these eleven
     * strings, so a new board needs the same spelling in its layout listener and in both colour
     * handlers. It starts as english to match the red highlight set in onCreate.
     */
    String kind="english";
    
    CheckBox sound;
    
    /**
     * Paints every board layout gray, which clears the previous red highlight before a layout
     * listener marks its own layout red.
     */
    void setColorLayout() {
    	for (LinearLayout linearLayout : groupLinearLayout) {
    		linearLayout.setBackgroundColor(Color.GRAY);
		}
    	
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
        
        // The bitmaps are stored once in static fields of Cell and StatusActivity, so they exist
        // before any engine or game screen is built. The black handler also reads the width of
        // playerbitmap, so that handler depends on this step having run.
        Cell.playerbitmap=BitmapFactory.decodeResource(getResources(),R.drawable.checkerspawn);
        Cell.hamlebitmap=BitmapFactory.decodeResource(getResources(),R.drawable.checkershamle);
        Cell.posiblebitmap=BitmapFactory.decodeResource(getResources(),R.drawable.posible);
   
        StatusActivity.statusBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.solotestdeger);
        StatusActivity.nostatusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nostatus);
      
        sound = findViewById(R.id.sound);
        
        frenchlinearlayout = findViewById(R.id.FrenchLinearlayout);
        englishlinearlayout = findViewById(R.id.EnglishLinearlayout);
        germanlinearlayout = findViewById(R.id.GermanLinearlayout);
        asymmetriclinearlayout = findViewById(R.id.AsymmetricLinearlayout);
        diamondlinearlayout = findViewById(R.id.DiamondLinearlayout);
        triangularlinearlayout = findViewById(R.id.TriangularLinearlayout);
        squarelinearlayout = findViewById(R.id.SquareLinearlayout);
        rhombuslinearlayout = findViewById(R.id.RhombusLinearlayout);
        hexagonallinearlayout = findViewById(R.id.HexagonalLinearlayout);
        trapezelinearlayout = findViewById(R.id.TrapezeLinearlayout);
        triangular2linearlayout = findViewById(R.id.Triangular2Linearlayout);
        
        // The array size must equal the number of layouts assigned below, because an unfilled slot
        // stays null and setColorLayout would fail when it reaches it.
        groupLinearLayout = new LinearLayout[11];
        groupLinearLayout[0] = trapezelinearlayout;
        groupLinearLayout[1] = hexagonallinearlayout;
        groupLinearLayout[2] = rhombuslinearlayout;
        groupLinearLayout[3] = frenchlinearlayout;
        groupLinearLayout[4] = englishlinearlayout;
        groupLinearLayout[5] = germanlinearlayout;
        groupLinearLayout[6] = asymmetriclinearlayout;
        groupLinearLayout[7] = diamondlinearlayout;
        groupLinearLayout[8] = triangularlinearlayout;
        groupLinearLayout[9] = squarelinearlayout;
        groupLinearLayout[10] = triangular2linearlayout;
        
        // The two panels get their display colours here; which panel is tapped decides the value
        // of Cell.usercolor.
        white  = findViewById(R.id.selectcolorpanel1);
        white.setColor(Color.WHITE);
        black  = findViewById(R.id.selectcolorpanel2);
        black.setColor(Color.BLACK);
        
         
        // Each layout listener follows the same three steps: gray out all layouts, mark this
        // layout red, and store its board name in kind.
        frenchlinearlayout.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				frenchlinearlayout.setBackgroundColor(Color.RED);
				kind="french";
			}
		});
        
        englishlinearlayout.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				englishlinearlayout.setBackgroundColor(Color.RED);
				kind="english";
			}
		});
        // Shows the default English board as selected before any tap, so the highlight and the
        // value of kind agree from the start.
        englishlinearlayout.setBackgroundColor(Color.RED);
   
        germanlinearlayout.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				germanlinearlayout.setBackgroundColor(Color.RED);
				kind="german";
			}
		});
        
        asymmetriclinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				asymmetriclinearlayout.setBackgroundColor(Color.RED);
				kind="asymmetric";
			}
		});
        
        diamondlinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				diamondlinearlayout.setBackgroundColor(Color.RED);
				kind="diamond";
			}
		});
        
        triangularlinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				triangularlinearlayout.setBackgroundColor(Color.RED);
				kind="triangular";
			}
		});
        
        squarelinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				squarelinearlayout.setBackgroundColor(Color.RED);
				kind="square";
			}
		});
        
        rhombuslinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				rhombuslinearlayout.setBackgroundColor(Color.RED);
				kind="rhombus";
			}
		});
        
        hexagonallinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				hexagonallinearlayout.setBackgroundColor(Color.RED);
				kind="hexagonal";
			}
		});
        
        trapezelinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				trapezelinearlayout.setBackgroundColor(Color.RED);
				kind="trapeze";
			}
		});
        
        triangular2linearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setColorLayout();
				triangular2linearlayout.setBackgroundColor(Color.RED);
				kind="triangular-2";
			}
		});
        
        
        
        // Starts a game with the white pieces on the board named by kind.
        white.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// White uses 0, while black uses half the width of the pawn bitmap. The value is
				// set before the board and engine are chosen.
				Cell.usercolor=0;      
				// Cell.count is set before the engine is built because engine constructors size
				// their grid from it. GermanEngineQuavevel, for one, allocates Cell.count by
				// Cell.count cells and assumes 9.
				if(kind.equals("french")) {
					  // Every one of the eleven names has a branch here, so exactly one always
					  // runs. The bitmap, the size and the engine in a branch must belong
					  // together; for example, triangular pairs triangularboard1 with a size of 5.
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.frenchboard);
					  Cell.count=7;
				      MyPanel.game=new FrenchEngineQuavevel(); 
				      
				} else if(kind.equals("english")) {
				      MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.englishboard);
					  Cell.count=7;
				      MyPanel.game=new EnglishEngineQuavevel();	   
					
				} else if(kind.equals("german")) {
					   MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.germanboard);
					   Cell.count=9;
					   MyPanel.game=new GermanEngineQuavevel();					
				      
				} else if(kind.equals("asymmetric")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.asymmetricboard);
					  Cell.count=8;
					  MyPanel.game=new AsymmetricEngineQuavevel();	
				    
				}  else if(kind.equals("diamond")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.diamondboard);
					  Cell.count=9;
					  MyPanel.game=new DiamondEngineQuavevel();
				} else if(kind.equals("triangular")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.triangularboard1);
					  Cell.count=5;
					  MyPanel.game=new TriangularEngineQuavevel();
				} else if(kind.equals("square")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.squareboard);
					  Cell.count=7;
					  MyPanel.game=new SquareEngineQuavevel();
				} else if(kind.equals("rhombus")) {
				  	  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.rhombusboard);
					  Cell.count=5;
					  MyPanel.game=new RhombusEngineQuavevel();
				} else if(kind.equals("hexagonal")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.hexagonalboard);
					  Cell.count=9;
					  MyPanel.game=new HexagonalEngineQuavevel();
				} else if(kind.equals("trapeze")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.trapezeboard);
					  Cell.count=7;
					  MyPanel.game=new TrapezeEngineQuavevel();
				} else if(kind.equals("triangular-2")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.triangularboard_2);
					  Cell.count=8;
					  MyPanel.game=new Triangular2EngineQuavevel();
				}
				  
				  // Before the Game activity starts, it is given a static reference to this screen
				  // and the current state of the sound box.
				  Game.dialog=GamePegsolitairegame.this;
				  Game.soundactive=sound.isChecked();
				  Intent myIntent = new Intent(getApplicationContext(), Game.class);
				  // With CLEAR_TOP, if a Game activity is already in the task, the activities
				  // above it are closed instead of another copy being stacked on top.
				  myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  startActivity(myIntent);
				
			}
		});
        
        // Same as the white handler except for usercolor. Both chains must list the same boards
        // with the same sizes and engines.
        black.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Half the width of the pawn bitmap loaded in onCreate; for example, a bitmap 100
				// pixels wide gives 50.
				Cell.usercolor=Cell.playerbitmap.getWidth()/2;
				if(kind.equals("french")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.frenchboard);
					  Cell.count=7;
				      MyPanel.game=new FrenchEngineQuavevel();
				      
				} else if(kind.equals("english")) {
				      MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.englishboard);
					  Cell.count=7;
				      MyPanel.game=new EnglishEngineQuavevel();
				     
				} else if(kind.equals("german")) {
					   MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.germanboard);
					   Cell.count=9;
					   MyPanel.game=new GermanEngineQuavevel();					
				      
				} else if(kind.equals("asymmetric")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.asymmetricboard);
					  Cell.count=8;
					  MyPanel.game=new AsymmetricEngineQuavevel();
					  
				}  else if(kind.equals("diamond")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.diamondboard);
					  Cell.count=9;
					  MyPanel.game=new DiamondEngineQuavevel();
				} else if(kind.equals("triangular")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.triangularboard1);
					  Cell.count=5;
					  MyPanel.game=new TriangularEngineQuavevel();		  
				} else if(kind.equals("square")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.squareboard);
					  Cell.count=7;
					  MyPanel.game=new SquareEngineQuavevel();
				} else if(kind.equals("rhombus")) {
				  	  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.rhombusboard);
					  Cell.count=5;
					  MyPanel.game=new RhombusEngineQuavevel(); 
				} else if(kind.equals("hexagonal")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.hexagonalboard);
					  Cell.count=9;
					  MyPanel.game=new HexagonalEngineQuavevel(); 
				} else if(kind.equals("trapeze")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.trapezeboard);
					  Cell.count=7;
					  MyPanel.game=new TrapezeEngineQuavevel(); 
				} else if(kind.equals("triangular-2")) {
					  MyPanel.board=BitmapFactory.decodeResource(GamePegsolitairegame.this.getResources(),R.drawable.triangularboard_2);
					  Cell.count=8;
					  MyPanel.game=new Triangular2EngineQuavevel(); 
				}
				 
				 Game.dialog=GamePegsolitairegame.this;
				 Game.soundactive=sound.isChecked();
			     Intent myIntent = new Intent(getApplicationContext(), Game.class);
				 myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(myIntent);
				   
			}
		});
        

   }
}
