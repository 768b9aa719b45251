package com.quavevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game area of Game. The board-selection screen sets board and game before Game starts; this
 * view fits the board's cells into its size, draws the board picture and the engine's cells, and
 * redraws after each touch.
 */
public class MyPanel extends View {

    public static Bitmap board;
    public static Engine game;

    public MyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Square cells, Cell.count of them across the board and half a cell spare on each side for the
     * shifted rows (triangular-2's last row starts half a cell left of the board), the board
     * centred. Then every cell takes its place and the pegs that can jump are flagged.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Cell.scalex = Cell.scaley = Math.min(w, h) / (Cell.count + 1f);
        Cell.gamearealeft = (int) ((w - Cell.count * Cell.scalex) / 2);
        Cell.gameareatop = (int) ((h - Cell.count * Cell.scaley) / 2);
        game.set();
        game.game();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(board, null, new RectF(Cell.gamearealeft, Cell.gameareatop,
                Cell.gamearealeft + Cell.count * Cell.scalex, Cell.gameareatop + Cell.count * Cell.scaley), null);
        game.draw(canvas);
    }

    /**
     * Game's touch listener moves and changes cells without asking for a redraw.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        invalidate();
        return handled;
    }
}
