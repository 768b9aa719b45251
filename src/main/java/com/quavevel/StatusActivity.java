package com.quavevel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Result screen that Game opens at game over: the pegs left, with statusBitmap when only one is
 * left (the board is solved) and nostatusBitmap otherwise. Back returns to the finished board.
 */
public class StatusActivity extends Activity {

    public static int statusvalue;
    public static Bitmap statusBitmap;
    public static Bitmap nostatusBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_status);

        ((TextView) findViewById(R.id.statusvalue)).setText("user : " + statusvalue);
        ((ImageView) findViewById(R.id.statusimage)).setImageBitmap(statusvalue == 1 ? statusBitmap : nostatusBitmap);
    }
}
