package com.quavevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour panel of the board-selection screen: a tap on it starts a game with pegs of its colour.
 * The grey frame keeps a white or black panel visible on any background.
 */
public class SelectColorPanel extends View {

    private Paint paint = new Paint();

    public SelectColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        canvas.drawRect(6, 6, getWidth() - 6, getHeight() - 6, paint);
    }
}
