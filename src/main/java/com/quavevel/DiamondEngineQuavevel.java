/*
 * Runs the same jump game on a diamond board. The constructor fills every playable cell with a
 * user peg and empties the centre (4,4), and isGrid accepts only cells inside the diamond.
 * isPosibleMove scans four directions for a jump over an adjacent peg into an empty or marked cell
 * and replaces the shared moves list each time, so ValidMove, isValidMove and updateValidMove act
 * on the last cell checked. game resets and re-flags movable pegs, ending the game when no peg can
 * jump.
 */
package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

public class DiamondEngineQuavevel extends Engine 
{
	/**
	 * Targets found by the latest isPosibleMove call, each with enemy set to the peg it jumps; it
	 * stays null until that first call.
	 */
	private ArrayList<Cell> moves;
	private volatile Cell [][] grid;
	
	private final byte [][] direction = {{0,1},{1,0},{0,-1},{-1,0}};
	
    public DiamondEngineQuavevel()
    {
    	 Cell.tri=false;
    	 Cell.rhombus=false;
    	 Cell.trapeze=false;
    	 Cell.hex =false;
    	 Cell.tri2 =false;
    	 // Needs a Cell.count of at least 9, since the layout below writes to column 8 and row 8.
    	 grid = new Cell[Cell.count][Cell.count]; 
      	 for(int x=0;x<Cell.count;x++)
      		for(int y=0;y<Cell.count;y++) 
      		{
      			grid[x][y]=new Cell(x,y,Cell.empty);
      		}  
      	
      	   grid[0][4].set_Player(Cell.user);
      	   
      	   // Each pass widens the column by one row in each direction: x 1 covers rows 3 to 5, and
      	   // x 4 covers rows 0 to 8.
      	   for(int x=1,y=5,l=3;x<5;x++,y++,l--)
      	   {
             for(int i=l;i<=y;i++)
             {
            	 grid[x][i].set_Player(Cell.user);
             }      
      	   }
      	   
      	   grid[8][4].set_Player(Cell.user);
      	   
      	   // Mirrors the left half: x 7 covers rows 3 to 5, down to x 5 covering rows 1 to 7.
      	   for(int x=7,y=5,l=3;x>=5;x--,y++,l--)
         	   {
                for(int i=l;i<=y;i++)
                {
               	 grid[x][i].set_Player(Cell.user);
                }      
         	   }
      	      		    	   
      	   grid[4][4].set_Player(Cell.empty);
    }
    
    public boolean isGrid(int x,int y)
    {
    	// Each block cuts one corner triangle; on a 9 by 9 grid the cells left are those where
    	// |x-4|+|y-4| is at most 4. For example, (2,1) gives 2+3 = 5 and is cut by the y==1 rule.
    	if( (x==0||x==1||x==2||x==3)&&y==0) return false;
    	if( (x==0||x==1||x==2  )&&y==1) return false;
    	if( (x==0||x==1        )&&y==2) return false;
    	if( (x==0              )&&y==3) return false;
    	
    	if( (x==5||x==6||x==7||x==8)&&y==0) return false;
    	if( (x==6||x==7||x==8  )&&y==1) return false;
    	if( (x==7||x==8        )&&y==2) return false;
    	if( (x==8              )&&y==3) return false;
    	
    	if( (x==0||x==1||x==2||x==3)&&y==8) return false;
    	if( (x==0||x==1||x==2  )&&y==7) return false;
    	if( (x==0||x==1        )&&y==6) return false;
    	if( (x==0              )&&y==5) return false;
    	
    	if( (x==5||x==6||x==7||x==8)&&y==8) return false;
    	if( (x==6||x==7||x==8  )&&y==7) return false;
    	if( (x==7||x==8        )&&y==6) return false;
    	if( (x==8              )&&y==5) return false;
    	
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
   	      // The player argument is not read here; both checks use Cell.user.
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
				 // Example: peg (4,2) looks down at (4,3), a peg, then at (4,4), the emptied
				 // centre, which becomes a target with enemy (4,3).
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
	         // Sets gameover when no user peg has a jump; asingmentmove then scans the board again
	         // to set the posible flags used for drawing.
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
