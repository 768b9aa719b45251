/*
 * Declares the board operations each game engine supplies, and holds the selected cell and the
 * game-over flag that game and its callers share.
 */
package com.quavevel;

import android.graphics.Canvas;

public abstract class Engine 
{
  public Cell selectcell=null;
  public boolean gameover=false;
  
  public abstract void ValidMove();
  public abstract boolean isValidMove(Cell cell);
  public abstract void updateValidMove();
  public abstract boolean isPosibleMove(int player,int x,int y);
  public abstract Cell get_GridCell(int x,int y);
  public abstract void set();
  public abstract void asingmentmove();
  public abstract void game();
  abstract Score getScore();
  public abstract void draw(Canvas canvas);
}
