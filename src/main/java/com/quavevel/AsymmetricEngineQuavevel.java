/*
 * Runs a single-player jump game on a square Cell grid. The constructor lays out a cross of user
 * pegs with one hole, and isGrid cuts four corner blocks out of the board. isPosibleMove finds
 * jumps over an adjacent peg into an empty or marked cell and overwrites the shared moves list on
 * every call, so ValidMove, isValidMove and updateValidMove act on the targets of whichever cell
 * was checked last. game clears and re-flags movable pegs and sets gameover when none remain, and
 * draw hands each non-empty cell to Cell.draw.
 */
package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

public class AsymmetricEngineQuavevel extends Engine 
{
	/**
	 * Jump targets from the latest isPosibleMove call; it stays null until that method first runs,
	 * so ValidMove, isValidMove and updateValidMove need it called before them.
	 */
	private ArrayList<Cell> moves;
	private volatile Cell [][] grid;
	
	private final byte [][] direction = {{0,1},{1,0},{0,-1},{-1,0}};
	
    public AsymmetricEngineQuavevel()
    {
    	 // Clearing every shape flag makes Cell.set use a row offset of zero, so cells keep a
    	 // plain square layout.
    	 Cell.tri=false;
    	 Cell.rhombus=false;
    	 Cell.trapeze=false;
    	 Cell.hex =false;
    	 Cell.tri2 =false;
    	 grid = new Cell[Cell.count][Cell.count]; 
      	 for(int x=0;x<Cell.count;x++)
      		for(int y=0;y<Cell.count;y++) 
      		{
      			grid[x][y]=new Cell(x,y,Cell.empty);
      		}  
      	
      	   for(int x=2;x<5;x++)
        		for(int y=0;y<Cell.count;y++) 
        				grid[x][y].set_Player(Cell.user);
      	   
      	 for(int x=0;x<Cell.count;x++)
      			for(int y=3;y<6;y++) 
      			  grid[x][y].set_Player(Cell.user);
      	
      	// Pegs fill columns 2 to 4 and rows 3 to 5; emptying (3,4) opens the first jump, for
      	// example from (3,2) over (3,3).
      	grid[3][4].set_Player(Cell.empty);
    }
    
    public boolean isGrid(int x,int y)
    {
    	// The corner blocks differ in size (y 6 to 7 at the bottom against y 0 to 2 at the top),
    	// which is what makes the board asymmetric.
    	if(x>=0&&y>=0&&x<=1&&y<=2) return false;
    	if(x>=0&&y>=6&&x<=1&&y<=7) return false;
    	if(x>=5&&y>=0&&x<=7&&y<=2) return false;
    	if(x>=5&&y>=6&&x<=7&&y<=7) return false;	
    
    	return x<0||x>=Cell.count||y<0||y>=Cell.count?false:true;
    }
    
    //returnet poengene for de levende cellene
    public Score getScore()
    {
     int count=0;
     
     for(int x=0;x<Cell.count;x++)
   	  for(int y=0;y<Cell.count;y++)
   	  {
   		    
   		     if(grid[x][y].get_Player()==Cell.user)count++;    		
   	  }
     
	 return new Score(count);	
    }
    
    public ArrayList<Cell> getPosibleMoves(int player)
    {
    	ArrayList<Cell> cells= new ArrayList<Cell>();

    	for(int x=0;x<Cell.count;x++)
    		for(int y=0;y<Cell.count;y++) 
    		{
    			Cell cell = grid[x][y];
    			if(cell.get_Player()==player)
    				if(isPosibleMove(player,x,y))
    					cells.add(cell);
    		}
    	return cells;
    }
    
    @Override
	public void ValidMove()
	{
		if(!moves.isEmpty())
    		for(int i=0;i<moves.size();i++)
    			(moves.get(i)).set_Player(Cell.uservalidcoord);
	}
   
    @Override
	public boolean isValidMove(Cell cell)
	{
    	if(!moves.isEmpty())
    		for(int i=0;i<moves.size();i++)
    			if((moves.get(i)).equal(cell)) return true;
			
		return false;
	}
	
	@Override
	public void updateValidMove()
	{
		if(!moves.isEmpty())
			for(int i=0;i<moves.size();i++)
				if((moves.get(i)).get_Player()==Cell.uservalidcoord )(moves.get(i)).set_Player(Cell.empty) ;		
	}
	
	public Cell isValid(int player,int x,int y) 
	{
		if(isGrid(x,y))
		 {
   		  Cell cell = get_GridCell(x, y);
   	      // Accepts a cell already marked as a jump target, or a user peg that has a jump; the
   	      // isPosibleMove call also refreshes moves as a side effect.
   	      if(cell.get_Player()==Cell.uservalidcoord||isPosibleMove(Cell.user,x,y))
   			return cell;
		 }	
		 return null;
	}
	
	public boolean isPosibleMove(int player,int x,int y) 
	{
		if(!isGrid(x,y))
			return false;
		
		if(grid[x][y].get_Player()!=player)
			 return false;
		
		moves = new ArrayList<Cell>();
		
		 for(int i=0;i<4;i++) 
		 {		
			 byte dx= direction[i][0], dy=direction[i][1];
			 int tempx = (x+dx), tempy=(y+dy);
			 
			 if(isGrid(tempx,tempy))
			 {
				 // Example: peg (3,2) with direction {0,1} checks (3,3), finds a user peg, then
				 // steps on to (3,4); if that cell is empty it becomes a target whose enemy is
				 // (3,3), the jumped peg.
				 if(grid[tempx][tempy].get_Player()==player) 
				 {
					 Cell temp = grid[tempx][tempy];
					 
					 tempx+=dx;tempy+=dy;
					 
					 if(isGrid(tempx,tempy)) 
						if(grid[tempx][tempy].get_Player()==Cell.empty||grid[tempx][tempy].get_Player()==Cell.uservalidcoord)
						{
							grid[tempx][tempy].enemy = temp;
							moves.add(grid[tempx][tempy]);
						}						
				} 
			 }
		 }		 
		 return moves.isEmpty()?false:true;
	}
	
	public Cell get_GridCell(int x,int y) 
	{
		if(isGrid(x, y))
			return grid[x][y];

		return null;
	}

	@Override
	public void set()
	{
		for(int x=0;x<Cell.count;x++)
    		for(int y=0;y<Cell.count;y++)           		 	
    			grid[x][y].set();					
}
	
	@Override
	public void asingmentmove()
	{
		ArrayList<Cell> moves = getPosibleMoves(Cell.user);
	
		for(int i=0;i<moves.size();i++)
				moves.get(i).posible=true;
	}
	
	public void asingmentnormal() 
	{
		for(int x=0;x<Cell.count;x++)
    		for(int y=0;y<Cell.count;y++) 
    			grid[x][y].posible=false;       		 	
    }
	
	 public void game() 
	 {
		 if(!gameover)
		 {
			 asingmentnormal();
	         // Ends the game once no user peg has a jump left; after this scan, moves holds only
	         // the targets of the last cell that was checked.
	         if(getPosibleMoves(Cell.user).isEmpty()) 
	          gameover=true;
			 asingmentmove();		
		 } 
	} 
	
	@Override
	public void draw(Canvas canvas)
	{
    	for(int x=0;x<Cell.count;x++)
      		for(int y=0;y<Cell.count;y++) 
      		if(grid[x][y].get_Player()!=Cell.empty)
      				grid[x][y].draw(canvas);
	}
}
