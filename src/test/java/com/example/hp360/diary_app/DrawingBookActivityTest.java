/*
 * Draws one stroke on the drawing page with made-up touch events and checks that it lands in the
 * static DrawingCache.savedBitmap. A second activity built afterwards reads that same cache, so it
 * should show the stroke. The clear button should then empty both the cache and the page on
 * screen. The touch helper sends the events, and pixelOf reads what the view itself paints rather
 * than the cache.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBookActivityTest {

    @Before
    public void setUp() {
        // savedBitmap is static, so it outlives every activity and every test; clearing it keeps
        // an earlier stroke from showing up here.
        DrawingCache.savedBitmap = null;
    }

    @Test
    public void aStrokeIsKeptAndShowsAgainUntilCleared() {
        DrawingBookActivity drawing = Robolectric.buildActivity(DrawingBookActivity.class).setup().get();
        View page = drawing.findViewById(R.id.drawingPage);
        touch(page, MotionEvent.ACTION_DOWN, 20, 100);
        touch(page, MotionEvent.ACTION_MOVE, 100, 100);
        touch(page, MotionEvent.ACTION_UP, 180, 100);
        // The stroke runs from x 20 to x 180 at y 100, so (100, 100) lies on it; a pixel value of
        // 0 is fully transparent, so any other value means paint was stored.
        assertNotEquals(0, DrawingCache.savedBitmap.getPixel(100, 100));

        DrawingBookActivity reopened = Robolectric.buildActivity(DrawingBookActivity.class).setup().get();
        View shownPage = reopened.findViewById(R.id.drawingPage);
        // 0xFFFFFFFF is opaque white, the blank page; the new activity must draw the cached stroke
        // instead.
        assertNotEquals(0xFFFFFFFF, pixelOf(shownPage, 100, 100));

        reopened.findViewById(R.id.clearDrawing).performClick();
        assertEquals(0, DrawingCache.savedBitmap.getPixel(100, 100));
        assertEquals(0xFFFFFFFF, pixelOf(shownPage, 100, 100));
    }

    private static void touch(View page, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and metaState is 0, because the view only needs
        // the action and position.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        page.dispatchTouchEvent(event);
        // The event goes back to the shared pool once it has been dispatched.
        event.recycle();
    }

    private static int pixelOf(View page, int x, int y) {
        // The whole view is drawn into a bitmap of its own size, so the pixel is what the page
        // shows; createBitmap throws if the view has not been laid out and has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
