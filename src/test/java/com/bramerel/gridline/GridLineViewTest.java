/*
 * Draws GridLineView at fixed sizes on a Canvas that records every drawLine call, then checks the
 * lines by orientation and colour: white for ordinary lines and yellow for highlighted ones. draw
 * must run before lines(), which only filters the last recording.
 */
package com.bramerel.gridline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridLineViewTest {
    /** Each drawLine call as {x0, y0, x1, y1, color}. */
    private final List<float[]> lines = new ArrayList<>();
    private final GridLineView view = new GridLineView(RuntimeEnvironment.getApplication());

    private void draw(int width, int height) {
        // The cell is 30px at Robolectric's default density of 1.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        lines.clear();
        // Only drawLine is overridden, so any other drawing goes to the plain Canvas and is not
        // recorded.
        view.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[] {x0, y0, x1, y1, paint.getColor()});
            }
        });
    }

    private List<float[]> lines(boolean vertical, int color) {
        List<float[]> found = new ArrayList<>();
        for (float[] line : lines) {
            // A line counts as vertical when x0 equals x1. The int color widens to float, which is
            // exact for the colors used here.
            if ((line[0] == line[2]) == vertical && line[4] == color) {
                found.add(line);
            }
        }
        return found;
    }

    @Test
    public void evenColumnsWithTheHighlightedLinesAtTheMiddleAndFourRowsAboveTheBottom() {
        draw(270, 600);
        assertEquals(10, view.getNumberOfColumns());
        // Nine vertical lines, eight white and one yellow, split 270px into 10 columns, and the
        // yellow one sits at 270 / 2 = 135.
        assertEquals(8, lines(true, Color.WHITE).size());
        assertEquals(135f, lines(true, Color.YELLOW).get(0)[0], 0f);
        // 600 / 30 = 20 rows give 19 inner lines: 18 white and one yellow at 600 − 4 × 30 = 480.
        assertEquals(18, lines(false, Color.WHITE).size());
        assertEquals(480f, lines(false, Color.YELLOW).get(0)[1], 0f);

        draw(270, 120);
        assertEquals(3, lines(false, Color.WHITE).size());
        // 120 / 30 = 4 rows, whose three inner lines all stay white, since four rows above the
        // bottom is the top edge itself.
        assertEquals(0, lines(false, Color.YELLOW).size());
    }

    @Test
    public void lineColorChangesOnlyTheOrdinaryLines() {
        view.setLineColor(Color.RED);
        draw(270, 600);
        assertEquals(0, lines(true, Color.WHITE).size());
        assertEquals(8, lines(true, Color.RED).size());
        assertEquals(1, lines(true, Color.YELLOW).size());
        assertEquals(1, lines(false, Color.YELLOW).size());
    }

    @Test
    public void zeroRowsOrColumnsAreRejected() {
        assertThrows(RuntimeException.class, () -> view.setNumberOfRows(0));
        assertThrows(RuntimeException.class, () -> view.setNumberOfColumns(0));
    }
}
