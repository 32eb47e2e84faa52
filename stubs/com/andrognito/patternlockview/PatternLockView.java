/*
 * Stand-in for the pattern lock view library, which no registry serves here: a 3 x 3 grid of
 * dots that the user joins by dragging. Only what the app calls.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static final int DOT_COUNT = 3;

    public enum PatternViewMode {
        CORRECT, WRONG
    }

    /** A dot of the grid, by row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stateColor = Color.DKGRAY;
    private float lastX, lastY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View: this stub reads none of the library's XML settings, so the
     * grid always has 3 x 3 dots and the colours are fixed, unlike the library, whose dot count
     * and state colours can be set in a layout.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(PatternViewMode mode) {
        stateColor = mode == PatternViewMode.CORRECT ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40);
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        stateColor = Color.DKGRAY;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / DOT_COUNT;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / DOT_COUNT;
    }

    private boolean isSelected(int row, int column) {
        for (Dot dot : pattern) {
            if (dot.row == row && dot.column == column) {
                return true;
            }
        }
        return false;
    }

    /** The dot under (x, y), within a third of a cell from its centre, not yet in the pattern. */
    private Dot dotAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / (DOT_COUNT * 3f);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return isSelected(row, column) ? null : new Dot(row, column);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                stateColor = Color.DKGRAY;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the dot under the finger is added, so a fast drag from dot 0 to dot 2 gives
                // "02", unlike the library, which also adds a dot that the line passes over.
                addDotAt(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                addDotAt(lastX, lastY);
                if (!pattern.isEmpty()) {
                    List<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(drawn);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot != null) {
            pattern.add(dot);
            List<Dot> progress = new ArrayList<>(pattern);
            for (PatternLockViewListener listener : listeners) {
                listener.onProgress(progress);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / (DOT_COUNT * 8f);
        paint.setStrokeWidth(size);
        paint.setColor(stateColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = isSelected(row, column);
                paint.setColor(selected ? stateColor : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), selected ? size * 1.5f : size, paint);
            }
        }
    }
}
