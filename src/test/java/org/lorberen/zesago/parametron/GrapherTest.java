/*
 * Adds a circle and a function whose y lacks a closing parenthesis through the menu, opens Grapher
 * from the Graph button, and checks natively rendered pixels. It also checks that the bad
 * expression is reported in a toast and that no Grapher-nested thread outlives the screen.
 */
package org.lorberen.zesago.parametron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/*========================================================================
   The graph, drawn for real pixels, from MenuActivity's Graph button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrapherTest
{
    /**
     * Grapher is built from the exact intent the menu started, so it sees whatever extras
     * MenuActivity put on it.
     */
    private ActivityController<Grapher> graph(MenuActivity menu)
    {
        menu.findViewById(R.id.graphBtn).performClick();
        Intent t = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Grapher.class, t).setup();
    }

    private static Bitmap draw(View v)
    {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void graphDrawsEachCurveAndToastsAnError() throws Exception
    {
        // The function store is static, so it is reset here to keep other tests' functions out of
        // this graph.
        FunctionBucket.setUpBucket(); // a fresh process
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        for (String[] f : new String[][] { { "5*cos(u)", "5*sin(u)" }, { "u", "cos(u" } }) {
            menu.get().findViewById(R.id.newFuncBtn).performClick();
            NewFunction nf = Robolectric.buildActivity(NewFunction.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
            ((EditText)nf.findViewById(R.id.editText1)).setText(f[0]);
            ((EditText)nf.findViewById(R.id.editText2)).setText(f[1]);
            nf.findViewById(R.id.okBtn).performClick();
        }
        menu.pause().resume();

        ActivityController<Grapher> g = graph(menu.get());
        View gv = ((RelativeLayout)g.get().findViewById(R.id.rlGrapher)).getChildAt(0);
        draw(gv); // starts the drawer
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each pass so
        // that a toast posted from another thread gets shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no ')'"));

        Bitmap b = draw(gv);
        int w = b.getWidth(), h = b.getHeight();
        assertEquals(Color.rgb(50, 50, 50), b.getPixel(w / 20, 5));
        assertEquals(Color.BLACK, b.getPixel(w / 20 + w / 40, 5));
        boolean white = false;
        // The circle 5*cos(u), 5*sin(u) passes x = 5, y = 0 at u = 0, which the test expects at
        // three quarters of the width and half the height; the 7 by 7 box allows for rounding and
        // line width.
        for (int x = w * 3 / 4 - 3; x <= w * 3 / 4 + 3; x++)
            for (int y = h / 2 - 3; y <= h / 2 + 3; y++)
                white |= b.getPixel(x, y) == Color.WHITE;
        assertTrue(white);
        g.pause().stop().destroy();

        // A second Grapher is closed without ever drawing, then after a 300 ms wait no live thread
        // may belong to a class nested in Grapher.
        graph(menu.get()).pause().stop().destroy();
        Thread.sleep(300);
        for (Thread t : Thread.getAllStackTraces().keySet())
            assertFalse("polling after the graph closed", t.getClass().getEnclosingClass() == Grapher.class);
    }
}
