/*
 * Plays peg solitaire on the cross-shaped German board, a 9 by 9 grid with its four 3 by 3 corners
 * cut away. The constructor fills the board. isPosibleMove finds the jumps for one peg and stores
 * their landing cells in the shared moves list. ValidMove, isValidMove and updateValidMove then
 * mark, test and clear those landings. game() refreshes which pegs can move and ends play when
 * none can.
 */
package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

public class GermanEngineQuavevel extends Engine {

	private volatile Cell[][] grid;
    private ArrayList<Cell> moves;
	
    /**
     * Four orthogonal unit steps; diagonal jumps are never considered.
     */
    private final byte[][] direction ={{0,1},{1,0},{0,-1},{-1,0}};
    
	public GermanEngineQuavevel() {
		super();
		// The shape flags in Cell are static and shared by all engines, so this engine clears the
		// flags that other boards set.
		Cell.rhombus=false;
		Cell.tri=false;
		Cell.trapeze=false;
		Cell.hex=false;
		Cell.tri2=false;
		
		grid=new Cell[Cell.count][Cell.count];

		for(int i=0;i<Cell.count;i++) {
		    for(int j=0;j<Cell.count;j++) {
			   grid[i][j] = new Cell(i,j,Cell.empty);
		    }
		}
		  
		
		// Columns 3 to 5 of every row, and then rows 3 to 5 of every column, get a peg, which
		// forms the 45-cell cross. Clearing the centre leaves 44 pegs, which is the value getScore
		// starts from.
		for(int i=3;i<6;i++) {
			for(int j=0;j<Cell.count;j++) {
				grid[j][i].set_Player(Cell.user);
			}
		}
		
		for(int i=0;i<Cell.count;i++) {
			  for(int j=3;j<6;j++) {
				  grid[j][i].set_Player(Cell.user);
			}
		}
		grid[4][4].set_Player(Cell.empty);
	}

	// The four 3x3 corners of the 9x9 square lie outside the cross-shaped board.
	public boolean isGrid(int x,int y) {			
		if(x>=0 && y>=0 && x<=2 && y<=2) {
		   return false;
		}
			
		if(x>=6 && y>=0 && x<=8 && y<=2) {
		   return false;
		}
		
		if(x>=0 && y>=6 && x<=2 && y<=8) {
		   return false;
		}
		
		if(x>=6 && y>= 6 && x<=8 && y<=8) {
		   return false;
		}
			
		if(x<0 || y<0 || x>= Cell.count || y>=Cell.count) {
		   return false;
		}
		return true;
	}
	
	@Override
	public Score getScore() {	
		int pawn=0;
		for(int i=0;i< Cell.count;i++) {
		    for(int j=0;j<Cell.count;j++) {
		    	if(grid[i][j].get_Player()==Cell.user) pawn++;
			}
		}
		return new Score(pawn);
	}
	
	
	/**
	 * Each isPosibleMove call rebuilds the moves field, so after this loop the field holds the
	 * landings of the last peg tested.
	 */
	public ArrayList<Cell> getPosibleMoves(int player) {
		ArrayList<Cell> moves = new ArrayList<Cell>();
		Cell gridNode;
		for (int i = 0; i < Cell.count; i++) {
		   for (int j = 0; j < Cell.count; j++) {
			   gridNode=grid[i][j];
			   if(gridNode.get_Player()==player && isPosibleMove(player, i, j)) {
			      moves.add(gridNode);
			   }
			}	
		}
		
		return moves;
	}
	
	@Override
	public void ValidMove() {
		if(!moves.isEmpty()) {
		    for(int i=0;i<moves.size();i++) {
			    moves.get(i).set_Player(Cell.uservalidcoord);
		    }
		}
	}
	
	@Override
	public boolean isValidMove(Cell cell) {
		if(!moves.isEmpty()) {
		    for(int i=0;i<moves.size();i++) {
		    	if(moves.get(i).equal(cell)) return true;
		    }
		}
		return false;	
	}
	
	@Override
	public void updateValidMove() {
		// Only cells still marked as landings go back to empty, so a landing that now holds a peg
		// keeps it.
		if(!moves.isEmpty()) {
		    for(int i=0;i<moves.size();i++) {
		    if(moves.get(i).get_Player()==Cell.uservalidcoord)
			   moves.get(i).set_Player(Cell.empty);
		    }
	   }
	}
		
	public Cell isValid(int player,int a,int b) {
		if(isGrid(a, b)) {
		  Cell pos=get_GridCell(a, b);
		  // Returns the cell if it is a marked landing, or if it holds a user peg with a jump. The
		  // second test also replaces the moves field.
		  if(pos.get_Player() == Cell.uservalidcoord || isPosibleMove(Cell.user, a, b)) return pos;
		}
		return null;
	}

	@Override
	public boolean isPosibleMove(int player,int x, int y) {
		
		if(!isGrid(x, y)) return false;
		if(grid[x][y].get_Player()!=player) return false;
		Cell hamle;
 
		moves=new ArrayList<Cell>();
		 
		// For each direction, the neighbour must hold this player's peg, and the cell past it must
		// be empty or a marked landing; that landing then records the jumped peg in enemy. For
		// example, from (4,2) in direction {0,1}, (4,3) holds a peg and (4,4) starts empty, so
		// (4,4) is added with enemy (4,3). Both steps are undone before the next direction, so x
		// and y always return to the start cell.
		for(int i=0;i<4;i++) {
			
			int tur1=direction[i][0];
			int tur2=direction[i][1];
			
			x+=tur1;
			y+=tur2;
				
			if(isGrid(x, y)) {
				if(grid[x][y].get_Player()==player) {
			       hamle=grid[x][y];
			    }
			    else {
			       x-=tur1;
				   y-=tur2;
			       continue;
			    }
			} else {
				x-=tur1;
				y-=tur2;
				continue;
			}
				
			x+=tur1;
			y+=tur2;
				
			if(isGrid(x, y)) {
				if(grid[x][y].get_Player() == Cell.empty || grid[x][y].get_Player() == Cell.uservalidcoord) {
					 grid[x][y].enemy=hamle;
					 moves.add(grid[x][y]);
				}
			}
				
			x-=tur1;
			y-=tur2;
			x-=tur1;
			y-=tur2;
		}
		
		return !moves.isEmpty();
	}

	@Override
	public Cell get_GridCell(int x, int y) {
		if(isGrid(x, y)) {
			return grid[x][y];
		}
		return null;
	}
	
	@Override
	public void set() {
		for(int i=0;i<Cell.count;i++) {
			for(int j=0;j<Cell.count;j++) {
				  grid[i][j].set();	
			}
		}
	}
	
	@Override
	public void asingmentmove() {	
		ArrayList<Cell> posible=getPosibleMoves(Cell.user);
		for(int i=0;i<posible.size();i++)	{
			   posible.get(i).posible=true;
        }
	}
	
	public void asingmentnormal() {
		for(int i=0;i< Cell.count;i++) {
			for(int j=0;j< Cell.count;j++) {
			    grid[i][j].posible=false;
			}
		}
	}
	
	
	@Override
	public void game() {
		// All flags are cleared before the check and then set again, which removes the marks from
		// pegs that have lost their jumps. Once gameover is set, the flags stay as they were last
		// set.
		if(gameover) return;
		asingmentnormal();
		if(getPosibleMoves(Cell.user).isEmpty()) {
		    gameover=true;
		}
		asingmentmove();
	}

	@Override
	public void draw(Canvas canvas) {
		for(int i=0;i< Cell.count;i++) {
			for(int j=0;j< Cell.count;j++) {
				// Cells marked as landings are not empty, so they are drawn along with the pegs.
				if(grid[i][j].get_Player()!=Cell.empty)
				   grid[i][j].draw(canvas);
			}
		}		
	}
}
