/*
 * Drives the app through Robolectric the way a user would. Each tap's started intent is turned
 * into a real activity by next, and that activity's widgets are filled and tapped. The menu is
 * then paused and resumed so it redraws from the static FunctionBucket. Checks read the menu's row
 * views, the bucket, toasts and activity results.
 */
package org.lorberen.zesago.parametron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/*========================================================================
   The jobs of the app, run from MenuActivity as a person taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest
{
    /**
     * Rebuilt before every test; all helpers read the list and start screens through it.
     */
    private ActivityController<MenuActivity> menu;

    /* Starts the app the way the launcher does. */
    @Before
    public void launch()
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("org.lorberen.zesago.parametron");
        // Fails if the launcher entry point is no longer MenuActivity.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        // Must run before the menu is built, since the menu shows whatever the static bucket
        // holds.
        FunctionBucket.setUpBucket(); // a fresh process
        menu = Robolectric.buildActivity(MenuActivity.class, launch).setup();
    }

    /* Runs the screen that the last tap started. */
    private <T extends Activity> T next(Class<T> c)
    {
        // Takes the intent the last tap started, checks that it targets c, and runs it through
        // setup so the screen is created, started and resumed with that intent's extras.
        Intent t = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(c.getName(), t.getComponent().getClassName());
        return Robolectric.buildActivity(c, t).setup().get();
    }

    /* Back on the menu after another screen. */
    private void back()
    {
        // Pausing and resuming stands in for returning from a child screen, letting the menu
        // rebuild its list from the bucket.
        menu.pause().resume();
    }

    private static String text(Activity a, int id)
    {
        return ((TextView)a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s)
    {
        ((EditText)a.findViewById(id)).setText(s);
    }

    private LinearLayout function(int i)
    {
        // One child of fnList per function, indexed from 0 in the order shown.
        return (LinearLayout)((LinearLayout)menu.get().findViewById(R.id.fnList)).getChildAt(i);
    }

    /* Button 0 is Edit, 1 Remove, 2 Color. */
    private Button button(int i, int b)
    {
        return (Button)((LinearLayout)function(i).getChildAt(2)).getChildAt(b);
    }

    private String shown(int i)
    {
        // Child 0 holds the x text and child 1 the y text, both already prefixed by the menu, for
        // example x := cos(u) y := sin(u).
        return ((TextView)function(i).getChildAt(0)).getText() + " " + ((TextView)function(i).getChildAt(1)).getText();
    }

    private int count()
    {
        return ((LinearLayout)menu.get().findViewById(R.id.fnList)).getChildCount();
    }

    private void add(String x, String y)
    {
        menu.get().findViewById(R.id.newFuncBtn).performClick();
        NewFunction nf = next(NewFunction.class);
        type(nf, R.id.editText1, x);
        type(nf, R.id.editText2, y);
        nf.findViewById(R.id.okBtn).performClick();
        assertTrue(nf.isFinishing());
        back();
    }

    @Test
    public void startShowsFiveButtonsAndAnEmptyList()
    {
        MenuActivity m = menu.get();
        assertEquals("New function", text(m, R.id.newFuncBtn));
        assertEquals("Window", text(m, R.id.windowBtn));
        assertEquals("Evaluate", text(m, R.id.quickEvalBtn));
        assertEquals("Graph", text(m, R.id.graphBtn));
        assertEquals("Table", text(m, R.id.tableBtn));
        assertEquals(0, count());
    }

    @Test
    public void addShowsTheFunctionAndCancelStoresNothing()
    {
        add("cos(u)", "sin(u)");
        assertEquals(1, count());
        assertEquals("x := cos(u) y := sin(u)", shown(0));
        assertEquals("Edit", button(0, 0).getText().toString());
        assertEquals("Remove", button(0, 1).getText().toString());
        assertEquals("Color", button(0, 2).getText().toString());

        menu.get().findViewById(R.id.newFuncBtn).performClick();
        NewFunction nf = next(NewFunction.class);
        type(nf, R.id.editText1, "u");
        // Cancel after typing finishes the screen without adding anything, so the count stays at
        // 1.
        nf.findViewById(R.id.btnCancel).performClick();
        assertTrue(nf.isFinishing());
        back();
        assertEquals(1, count());
    }

    @Test
    public void editReplacesTheFunction()
    {
        add("u", "u");
        add("1", "2");
        button(0, 0).performClick();
        NewFunction nf = next(NewFunction.class);
        assertEquals("u", text(nf, R.id.editText1));
        assertEquals("u", text(nf, R.id.editText2));
        type(nf, R.id.editText1, "2*u");
        nf.findViewById(R.id.okBtn).performClick();
        back();
        // The edited function ends up last, after 1, 2, while the count stays at 2, so the edit
        // replaces the old entry rather than adding one beside it.
        assertEquals(2, count());
        assertEquals("x := 1 y := 2", shown(0));
        assertEquals("x := 2*u y := u", shown(1));
    }

    @Test
    public void removeTakesTheFunctionOff()
    {
        add("u", "u");
        add("1", "2");
        // Remove acts at once, with no other screen and no resume, leaving 1, 2 as the only row.
        button(0, 1).performClick();
        assertEquals(1, count());
        assertEquals("x := 1 y := 2", shown(0));
    }

    /* Runs ColorChooser from the Color button, sets the sliders, taps id and hands the result back. */
    private void recolour(int startGreen, int red, int green, int blue, int id)
    {
        button(0, 2).performClick();
        // peek leaves the request queued so it can be handed to receiveResult; the get at the end
        // drains it so the next recolour finds only its own request.
        ShadowActivity.IntentForResult request = shadowOf(menu.get()).peekNextStartedActivityForResult();
        ColorChooser chooser = Robolectric.buildActivity(ColorChooser.class, request.intent).setup().get();
        // The chooser's green slider starts at the function's current green, which shows that the
        // color was passed in.
        assertEquals(startGreen, ((SeekBar)chooser.findViewById(R.id.sbGreen)).getProgress());
        ((SeekBar)chooser.findViewById(R.id.sbRed)).setProgress(red);
        ((SeekBar)chooser.findViewById(R.id.sbGreen)).setProgress(green);
        ((SeekBar)chooser.findViewById(R.id.sbBlue)).setProgress(blue);
        chooser.findViewById(id).performClick();
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result code and intent to the menu, as the platform does after
        // the chooser finishes.
        shadowOf(menu.get()).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(menu.get()).getNextStartedActivityForResult();
    }

    @Test
    public void colorGivesTheFunctionTheChosenColor()
    {
        add("cos(u)", "sin(u)");
        // Sliders 255, 128, 0 give 0xFFFF8000: opaque alpha, red FF, green 0x80 = 128 and blue 00.
        // Both the stored color and the Color button's background must take it.
        recolour(255, 255, 128, 0, R.id.btnColorOk);
        assertEquals(0xFFFF8000, FunctionBucket.getFunctions().get(0).getColor());
        assertEquals(0xFFFF8000, ((ColorDrawable)button(0, 2).getBackground()).getColor());

        // Green starts at 128 from the color just set, and Cancel must leave that color unchanged
        // despite the moved sliders.
        recolour(128, 0, 0, 255, R.id.btnColorCancel);
        assertEquals(0xFFFF8000, FunctionBucket.getFunctions().get(0).getColor());

        // The menu is recreated, as on rotation, while ColorChooser is open.
        button(0, 2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(menu.get()).getNextStartedActivityForResult();
        // The result arrives at a new menu instance, which must still show the list and apply the
        // color, here opaque blue, to the stored function.
        menu.recreate();
        assertEquals("x := cos(u) y := sin(u)", shown(0));
        shadowOf(menu.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("color", 0xFF0000FF));
        assertEquals(0xFF0000FF, FunctionBucket.getFunctions().get(0).getColor());
    }

    @Test
    public void windowStoresNumbersAndRefusesOthers()
    {
        menu.get().findViewById(R.id.windowBtn).performClick();
        WindowSetup w = next(WindowSetup.class);
        // Fresh window fields show the defaults: -10.0 for x min and 1.0 for the table step.
        assertEquals("-10.0", text(w, R.id.editXmin));
        assertEquals("1.0", text(w, R.id.editTableStep));
        type(w, R.id.editXmin, "-5");
        type(w, R.id.editUmax, "3");
        w.findViewById(R.id.windOkBtn).performClick();
        assertTrue(w.isFinishing());
        assertEquals(-5.0, FunctionBucket.getXmin(), 0);
        assertEquals(3.0, FunctionBucket.getUmax(), 0);

        menu.get().findViewById(R.id.windowBtn).performClick();
        w = next(WindowSetup.class);
        assertEquals("-5.0", text(w, R.id.editXmin));
        type(w, R.id.editYmax, "ten");
        w.findViewById(R.id.windOkBtn).performClick();
        // A non-number in any field gives this toast and keeps the screen open. Reset refills the
        // fields with the defaults, and Cancel leaves the stored -5 in place.
        assertEquals("Error: All entries must be numbers.", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        w.findViewById(R.id.reset).performClick();
        assertEquals("-10.0", text(w, R.id.editXmin));
        assertEquals("10.0", text(w, R.id.editYmax));
        w.findViewById(R.id.windCancelBtn).performClick();
        assertTrue(w.isFinishing());
        assertEquals(-5.0, FunctionBucket.getXmin(), 0);
    }

    @Test
    public void evaluateShowsTheValueAndKeepsItOnAnError()
    {
        menu.get().findViewById(R.id.quickEvalBtn).performClick();
        EvaluatorActivity e = next(EvaluatorActivity.class);
        type(e, R.id.input, "2+3*4");
        e.findViewById(R.id.btnRecalc).performClick();
        // 2+3*4 shows 14.0, the double's string form; an unclosed parenthesis then keeps the last
        // good value on screen instead of clearing it.
        assertEquals("14.0", text(e, R.id.eOutput));
        type(e, R.id.input, "(1+2");
        e.findViewById(R.id.btnRecalc).performClick();
        assertEquals("14.0", text(e, R.id.eOutput));
        e.findViewById(R.id.btnDoneEval).performClick();
        assertTrue(e.isFinishing());
    }

    private static String row(TableLayout t, int r)
    {
        TableRow row = (TableRow)t.getChildAt(r);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++)
            s.append(((TextView)row.getChildAt(i)).getText()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void tableHasAColumnPairPerFunction()
    {
        add("u", "2*u");
        add("u^2", "1");
        menu.get().findViewById(R.id.windowBtn).performClick();
        WindowSetup w = next(WindowSetup.class);
        // With u from 0 to 2 and the default step of 1.0, the table has a header and rows for u =
        // 0, 1, 2, four rows in all.
        type(w, R.id.editUmin, "0");
        type(w, R.id.editUmax, "2");
        w.findViewById(R.id.windOkBtn).performClick();
        back();

        menu.get().findViewById(R.id.tableBtn).performClick();
        Tabler t = next(Tabler.class);
        TableLayout table = (TableLayout)t.findViewById(R.id.numberTable);
        assertEquals(4, table.getChildCount());
        assertEquals("u x(0) y(0) x(1) y(1)", row(table, 0));
        assertEquals("0.0 0.0 0.0 0.0 1.0", row(table, 1));
        // At u = 1: x(0) = u = 1, y(0) = 2*u = 2, x(1) = u^2 = 1 and y(1) = 1; each function adds
        // one x column and one y column after u.
        assertEquals("1.0 1.0 2.0 1.0 1.0", row(table, 2));
        assertEquals("2.0 2.0 4.0 4.0 1.0", row(table, 3));
        t.findViewById(R.id.btnTableClose).performClick();
        assertTrue(t.isFinishing());
    }
}
