/*
 * Lets the user draw black strokes with a finger on a view added to the page frame. A stroke in
 * progress lives in a Path that is drawn over a bitmap, and when the finger lifts, the stroke is
 * painted into that bitmap. The bitmap is held in the static DrawingCache.savedBitmap, so it
 * outlives the activity. Each size change copies it onto a fresh bitmap of the new size.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A blank page to draw on with a finger. The drawing is kept in DrawingCache.savedBitmap, so it
 * shows again when the page is opened again; "Clear" empties it.
 */
public class DrawingBookActivity extends Activity {

    DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_book);

        drawingView = new DrawingView(this);
        FrameLayout page = findViewById(R.id.drawingPage);
        page.addView(drawingView);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.clearDrawing).setOnClickListener(view -> drawingView.clear());
    }

    /** Draws each finger stroke as a Path into DrawingCache.savedBitmap. */
    static class DrawingView extends View {
        Paint paint;
        Path path = new Path();
        Canvas bitmapCanvas;

        DrawingView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // 8 dp converted to pixels: at density 2 the line is 16 px wide.
            paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A page of the view's size, with the drawing kept from before copied onto it.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // bitmapCanvas writes into the same bitmap that becomes savedBitmap, so finished
            // strokes land in the cache.
            bitmapCanvas = new Canvas(bitmap);
            if (DrawingCache.savedBitmap != null) {
                // Copied at the top-left corner. When the new size is smaller, the parts beyond it
                // are cut off.
                bitmapCanvas.drawBitmap(DrawingCache.savedBitmap, 0, 0, null);
            }
            DrawingCache.savedBitmap = bitmap;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(DrawingCache.savedBitmap, 0, 0, null);
            // The unfinished stroke is drawn on top until it reaches the bitmap.
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    // The stroke becomes permanent only when the finger lifts. reset then starts
                    // the next stroke from an empty path.
                    bitmapCanvas.drawPath(path, paint);
                    path.reset();
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so its MOVE and UP events keep arriving.
            return true;
        }

        void clear() {
            // Erases the cached bitmap itself, so the drawing stays gone when the page is opened
            // again.
            DrawingCache.savedBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }
}
