package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Engine for the square board: every hole of the Cell.count x Cell.count grid, jumps along rows
 * and columns, the centre empty. The other shaped boards extend it and change only isGrid, the
 * directions, the starting hole and, for the hexagon, the step from one hole to the next. Cell
 * states: 0 empty, 2 peg, 3 highlighted landing cell.
 */
public class SquareEngineQuavevel extends Engine {

    private volatile Cell[][] grid;
    protected byte[][] direction = {{0, +1}, {+1, 0}, {0, -1}, {-1, 0}};

    private ArrayList<Cell> moves;

    public SquareEngineQuavevel() {
        this(3, 3);
    }

    /**
     * Clears every shape flag (they are static and outlive earlier engines), puts a peg in every
     * hole that isGrid allows and leaves (emptyx, emptyy) empty. A subclass sets its own flag
     * after this.
     */
    protected SquareEngineQuavevel(int emptyx, int emptyy) {
        Cell.tri = false;
        Cell.tri2 = false;
        Cell.rhombus = false;
        Cell.trapeze = false;
        Cell.hex = false;

        grid = new Cell[Cell.count][Cell.count];
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y] = new Cell(x, y, isGrid(x, y) ? Cell.user : Cell.empty);
        grid[emptyx][emptyy].set_Player(Cell.empty);
    }

    public boolean isGrid(int x, int y) {
        return x >= 0 && x < Cell.count && y >= 0 && y < Cell.count;
    }

    /**
     * The hole that lies steps holes from (x, y) in direction d, or null off the board.
     */
    protected Cell step(int x, int y, byte[] d, int steps) {
        return get_GridCell(x + d[0] * steps, y + d[1] * steps);
    }

    @Override
    public Score getScore() {
        int user = 0;
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                if (grid[x][y].get_Player() == Cell.user)
                    user++;
            }
        return new Score(user);
    }

    /**
     * Each isPosibleMove call replaces this.moves, so afterwards it holds the targets of the last
     * peg checked.
     */
    public ArrayList<Cell> getPosibleMoves(int playerIndex) {
        ArrayList<Cell> moves = new ArrayList<Cell>();
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                Cell cell = grid[x][y];
                if (cell.get_Player() == playerIndex && isPosibleMove(playerIndex, x, y))
                    moves.add(cell);
            }
        return moves;
    }

    @Override
    public void ValidMove() {
        for (int i = 0; i < this.moves.size(); i++) {
            this.moves.get(i).set_Player(Cell.uservalidcoord);
        }
    }

    @Override
    public boolean isValidMove(Cell cell) {
        for (int i = 0; i < this.moves.size(); i++) {
            if (this.moves.get(i).equal(cell))
                return true;
        }
        return false;
    }

    /**
     * Resets only cells still at 3. A landing cell already set to 2 by the jump keeps its peg.
     */
    @Override
    public void updateValidMove() {
        for (int i = 0; i < this.moves.size(); i++) {
            if (this.moves.get(i).get_Player() == Cell.uservalidcoord)
                this.moves.get(i).set_Player(Cell.empty);
        }
    }

    /**
     * A jump needs a peg of playerIndex next to this one and a free hole (0 or 3) just beyond it,
     * in one of the board's directions. Each landing cell stores the jumped peg in enemy.
     */
    @Override
    public boolean isPosibleMove(int playerIndex, int x, int y) {
        if (!this.isGrid(x, y)) return false;
        if (grid[x][y].get_Player() != playerIndex) return false;
        this.moves = new ArrayList<Cell>();
        for (int d = 0; d < direction.length; d++) {
            Cell en = step(x, y, direction[d], 1);
            Cell end = step(x, y, direction[d], 2);
            if (en != null && end != null && en.get_Player() == playerIndex
                    && (end.get_Player() == Cell.empty || end.get_Player() == Cell.uservalidcoord)) {
                end.enemy = en;
                this.moves.add(end);
            }
        }
        return !this.moves.isEmpty();
    }

    @Override
    public Cell get_GridCell(int x, int y) {
        if (isGrid(x, y)) {
            return this.grid[x][y];
        }
        return null;
    }

    @Override
    public void set() {
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y].set();
    }

    @Override
    public void asingmentmove() {
        ArrayList<Cell> moves = this.getPosibleMoves(Cell.user);
        for (int i = 0; i < moves.size(); i++) {
            moves.get(i).posible = true;
        }
    }

    public void asingmentnormal() {
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                this.grid[x][y].posible = false;
            }
    }

    /**
     * Clears all posible flags, decides game over, then flags the pegs that can jump.
     */
    @Override
    public void game() {
        if (!this.gameover) {
            asingmentnormal();
            if (this.getPosibleMoves(Cell.user).isEmpty()) {
                this.gameover = true;
            }
            asingmentmove();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                if (grid[x][y].get_Player() != Cell.empty)
                    grid[x][y].draw(canvas);
            }
    }
}
