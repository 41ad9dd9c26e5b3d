package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/*========================================================
       Menu is hosted in this activity:
 */
public class MenuActivity extends Activity
{
    /**
     * Set by a Color button right before ColorChooser starts and read when the result arrives; it
     * holds only the most recent request. Static, like FunctionBucket, so a recreated menu still
     * has it.
     */
    private static Function editFunctionColor;

    /*====================================================================
       Receives the result of the ColorChooser and applies the chosen
       color to the function whose Color button was pressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK carries an Intent with "color"; a cancel leaves the function unchanged,
        // and so does a restarted process, which has neither the bucket nor the function.
        if (resultCode == Activity.RESULT_OK && editFunctionColor != null) {
            editFunctionColor.setColor(data.getExtras().getInt("color"));
            // Rebuilding redraws the Color button with the new background.
            rebuildList();
        }
        Log.w("MATHELITE","Got the activity result!");
    }

    /*========================================================
       Rebuilds the list of function views from scratch.
 */
    public void rebuildList()
    {
        LinearLayout l = (LinearLayout)findViewById(R.id.fnList);
        // Views are discarded and recreated so the list matches the bucket's current contents and
        // order.
        l.removeAllViews();

        Log.i("MATHELITE", "Removed items...");

        for (int i = 0, n = FunctionBucket.getNumFunctions(); i < n; i++) {
            l.addView(new FunctionView(this, FunctionBucket.getFunctions().get(i)));
            Log.i("MATHELITE", "Re-added: " + i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Runs only when the process has no bucket yet, so a recreated menu keeps the functions
        // and ranges.
        if (FunctionBucket.getFunctions() == null)
            FunctionBucket.setUpBucket(); // Create our data container
        final Activity activity = this; // Activity for onclicks, context for newfunctionbtns

        Button windowBtn = (Button)findViewById(R.id.windowBtn);

        windowBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent t = new Intent(activity, WindowSetup.class);
                activity.startActivity(t);
            }
        });

        Button quickEvalBtn = (Button)findViewById(R.id.quickEvalBtn);
        
        quickEvalBtn.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		Intent t = new Intent(activity, EvaluatorActivity.class);
        		activity.startActivity(t);
        	}
        });

        // And our grapher activity
        Button graphBtn = (Button)findViewById(R.id.graphBtn);

        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent t = new Intent(activity, Grapher.class);
                activity.startActivity(t);
            }
        });

        Button add = (Button)findViewById(R.id.newFuncBtn);
        add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent t = new Intent(activity, NewFunction.class);
                activity.startActivity(t);
            }
        });

        Button table = (Button)findViewById(R.id.tableBtn);
        table.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		Intent t = new Intent(activity, Tabler.class);
        		activity.startActivity(t);
        	}
        });
    }

    /**
     * At this point, start from scratch. Update the list.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the list, since other activities may have changed the bucket.
        rebuildList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * FunctionView shows a function's x and y expressions
     * together with Edit, Remove and Color buttons.
     */
    class FunctionView extends LinearLayout
    {
        public FunctionView(final Activity context, final Function f)
        {
            super(context);
            setOrientation(LinearLayout.VERTICAL);

            LinearLayout btns = new LinearLayout(context);
            btns.setOrientation(LinearLayout.HORIZONTAL);

            // Generate labels
            TextView xtv = new TextView(context);
            xtv.setText("x := " + f.getX());
            xtv.setPadding(20, 5, 20, 5);
            TextView ytv = new TextView(context);
            ytv.setText("y := " + f.getY());
            ytv.setPadding(20, 5, 20, 5);

            // Edit/remove/color buttons
            Button edit = new Button(context);
            edit.setText("Edit");
            edit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the current x, y and color to NewFunction; this view does not change
                    // f itself.
                    Intent t = new Intent(context, NewFunction.class);
                    t.putExtra("x", f.getX());
                    t.putExtra("y", f.getY());
                    t.putExtra("color", f.getColor());
                    context.startActivity(t);
                }
            });
            Button rm = new Button(context);
            rm.setText("Remove");
            rm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Removes the first entry equal to f, then rebuilds so this view disappears.
                    FunctionBucket.removeFunction(f);
                    rebuildList();
                }
            });

            Button color = new Button(context);
            color.setText("Color");
            color.setBackgroundColor(f.getColor());
            color.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent t = new Intent(context, ColorChooser.class);
					// Recorded before launch so onActivityResult knows which function to recolor.
					editFunctionColor = f;
					t.putExtra("color", f.getColor());
					// Called on MenuActivity, so the result reaches onActivityResult above;
					// request code 0 is not checked there.
					context.startActivityForResult(t, 0);
				}
            	
            });

            addView(xtv);
            addView(ytv);
            btns.addView(edit);
            btns.addView(rm);
            btns.addView(color);

            addView(btns);
        }
    };
}
