/*
 * Holds the French peg-solitaire board: the same square Cell array, but only three cells at each
 * corner are off the board, which adds a diagonal cell at each corner to the cross. isPosibleMove
 * lists the jumps one peg can make into a move list shared with ValidMove, isValidMove and
 * updateValidMove. Game calls it for the lifted peg before using those three methods.
 * getPosibleMoves and game() sweep the whole board after each jump to refresh the selectable flags
 * and detect the end of play.
 */
package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

public class FrenchEngineQuavevel extends Engine {
    /**
     * Addressed as grid[x][y]. The twelve off-board cells exist but are never filled, so draw
     * skips them.
     */
    private volatile Cell[][] grid;
    /**
     * Right-angle steps only, as (dx, dy) pairs; a jump covers exactly two of these in one
     * direction.
     */
    private final byte[][] direction = {{0, +1}, {+1, 0}, {0, -1}, {-1, 0}};

    /**
     * Landing cells for the peg last passed to isPosibleMove. It starts null, so ValidMove,
     * isValidMove and updateValidMove depend on an earlier isPosibleMove call.
     */
    private ArrayList<Cell> moves;

    public boolean isGrid(int x, int y){

        // Each corner loses an L of three cells: the corner itself and its two edge neighbours.
        // Its inner diagonal cell, such as (1,1) or (5,5), stays on the board.
        if (x == 0 && y == 0 ){
            return false;
        }
        if (x == 0 && y == 1){
            return false;
        }

        if (x == 1 && y == 0){
            return false;
        }
        if (x == 5 && y == 0){
            return false;
        }
        if (x == 6 && y == 0){
            return false;
        }
        if (x == 6 && y == 1){
            return false;
        }

        if (x == 0 && y == 5){
            return false;
        }
        if (x == 0 && y == 6){
            return false;
        }

        if (x == 1 && y == 6){
            return false;
        }
        if (x == 5 && y == 6){
            return false;
        }
        if (x == 6 && y == 5){
            return false;
        }
        if (x == 6 && y == 6){
            return false;
        }
        // Anything not excluded above still has to lie inside the Cell.count square.
        if (x >= 0 && x < Cell.count && y >= 0 && y < Cell.count){
            return  true;
        }else {
            return false;
        }

    }

    public FrenchEngineQuavevel() {

        // With every Cell shape flag off, Game computes touch columns with no per-row shift.
        Cell.tri = false;
        Cell.rhombus = false;
        Cell.trapeze = false;
        Cell.hex = false;
        Cell.tri2 = false;
        grid = new Cell[Cell.count][Cell.count];

        // INITIALISATION DE LA GRILLE: REMPLISSAGE
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y] = new Cell(x, y, Cell.empty);

        // Pegs go into both arms of the cross through grid[y][x]; cells where the arms meet are
        // written by both loops.
        for (int x = 2; x < 5; x++) {
            for (int y = 0; y < Cell.count; y++) {
                grid[y][x].set_Player(Cell.user);
            }
        }
        for (int x = 0; x < Cell.count; x++) {
            for (int y = 2; y < 5; y++) {
                grid[y][x].set_Player(Cell.user);
            }
        }
        // These four pegs fill the diagonal cells that this board keeps and the cross-shaped board
        // rules out.
        grid[1][1].set_Player(Cell.user);
        grid[1][5].set_Player(Cell.user);
        grid[5][1].set_Player(Cell.user);
        grid[5][5].set_Player(Cell.user);
        // The starting hole sits just off the centre, at (3,2). Four jumps can open the game, e.g.
        // (3,0) over (3,1) or (5,2) over (4,2).
        grid[3][2].set_Player(Cell.empty);
    }

    @Override
    public Score getScore() {
        // The result is the number of cells holding a peg; each jump lowers it by one.
        int user = 0;
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                if (grid[x][y].get_Player() == Cell.user)
                    user++;
            }
        return new Score(user);
    }

    public ArrayList<Cell> getPosibleMoves(int playerIndex) {
        // Returns the pegs that have a jump, in x-then-y order. The engine's own moves field ends
        // up holding just the last such peg's landings, not this combined list.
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
        // Each landing cell of the lifted peg is given the uservalidcoord mark.
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                this.moves.get(i).set_Player(Cell.uservalidcoord);//valid
            }
        }
    }

    @Override
    public boolean isValidMove(Cell cell) {
        // True when cell matches one of the current landing cells under Cell.equal; false when
        // there are none.
        boolean valid = false;
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                if (this.moves.get(i).equal(cell))
                    valid = true;
            }
        }
        return valid;
    }

    @Override
    public void updateValidMove() {
        // Marked landing cells revert to Cell.empty. A cell that has already received the moved
        // peg is no longer marked, so it is left alone.
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                if (this.moves.get(i).get_Player() == Cell.uservalidcoord)
                    this.moves.get(i).set_Player(Cell.empty); //nopossible
            }
        }
    }

    public Cell isValid(int player, int x, int y) {
        // Yields the cell if it is a marked landing or a user peg with a jump, and null otherwise,
        // including for off-board coordinates.
        if (this.isGrid(x, y)) {
            Cell cell = this.get_GridCell(x, y);
            if (cell.get_Player() == Cell.uservalidcoord || isPosibleMove(Cell.user, x, y)) {
                return cell;
            }
        }
        return null;
    }

    @Override
    public boolean isPosibleMove(int playerIndex, int x, int y) {
        if (!this.isGrid(x, y)) return false;
        if (grid[x][y].get_Player() != playerIndex) return false;
        // Rebuilt here, after the ownership check, so a peg with no jumps yields an empty list
        // rather than another peg's landings.
        this.moves = new ArrayList<Cell>();
        for (int d = 0; d < direction.length; d++) {
            byte dx = direction[d][0];
            byte dy = direction[d][1];

            int endx = x + dx;
            int endy = y + dy;
            if (isGrid(endx, endy)) {

                // A jump needs the player's own peg next door and a hole or marked cell beyond it.
                // From (1,2), step (+1,0) passes (2,2) and lands on the opening hole (3,2).
                if (grid[endx][endy].get_Player() == playerIndex) {
                    Cell en = grid[endx][endy];
                    endx += dx;
                    endy += dy;
                    if (isGrid(endx, endy)) {
                        if (grid[endx][endy].get_Player() == Cell.empty || grid[endx][endy].get_Player() == Cell.uservalidcoord){
                            // The jumped peg is remembered on the landing cell, so Game can clear
                            // it when the peg is dropped there.
                            grid[endx][endy].enemy = en;
                            this.moves.add(grid[endx][endy]);
                        }
                    }
                }


            }
        }
        return !this.moves.isEmpty();
    }


    @Override
    public Cell get_GridCell(int x, int y)
    {
        if(isGrid(x,y))
        {
            return this.grid[x][y];
        }
        return null;
    }

    @Override
    public void set(){
        // Calls set() on each Cell in the array, on the board or not.
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y].set();
    }

    @Override
    public void asingmentmove() {
        // Every peg returned by getPosibleMoves becomes posible, i.e. eligible to be picked up in
        // Game.
        ArrayList<Cell> moves = this.getPosibleMoves(Cell.user);
        for (int i = 0; i < moves.size(); i++) {
            moves.get(i).posible = true;
        }
    }

    public void asingmentnormal() {
        // Resets posible on all cells, so a peg left without a jump cannot be lifted.
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                this.grid[x][y].posible=false;
            }
    }

    @Override
    public void game(){
        // This sequence runs only while play continues: clear all flags, end the game if no peg
        // can jump, then re-flag the pegs that still can.
        if(!this.gameover) {
            asingmentnormal();
            if (this.getPosibleMoves(Cell.user).isEmpty()) {
                this.gameover = true;
            }
            asingmentmove();
        }
    }

    @Override
    public void draw(Canvas canvas){
        for(int x=0; x<Cell.count;x++)
            for(int y=0; y<Cell.count;y++)
            {
                // Holes are not painted.
                if(grid[x][y].get_Player() !=Cell.empty)
                    grid[x][y].draw(canvas);
            }

    }
}
