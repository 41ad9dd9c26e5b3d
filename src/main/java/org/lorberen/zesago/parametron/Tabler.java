/*
 * Builds a numeric table of every stored function over the parameter u. The column count comes
 * from FunctionBucket.getNumFunctions and the row count from the u range divided by the table
 * step. The header labels column 0 "u" and then pairs x(k), y(k). Each body cell evaluates the
 * matching function's x or y expression at that row's u through Evaluator.ready and
 * Evaluator.evaluate.
 */
package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Tabler extends Activity {

	private final int vpadding = 5;
	private final int hpadding = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabler);
		
		TableLayout tl = (TableLayout)findViewById(R.id.numberTable);
		TableLayout.LayoutParams tllp = new TableLayout.LayoutParams();
		TableRow.LayoutParams trlp = new TableRow.LayoutParams();
		tllp.setMargins(hpadding, vpadding, hpadding, vpadding);
		trlp.setMargins(hpadding, vpadding, hpadding, vpadding);
		
		// One column for u, then an x and a y column per function
		final int colCount = 2 * FunctionBucket.getNumFunctions() + 1;
		// The cast truncates toward zero: umin 0, umax 1 and step 0.3 give 3.33, so rowCount is 3.
		final int rowCount = (int)((FunctionBucket.getUmax() - FunctionBucket.getUmin()) / FunctionBucket.getTableStep());
		
		final Tabler tabler = this;
		
		final Button closeBtn = (Button)findViewById(R.id.btnTableClose);
		closeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				tabler.finish();
			}
		});
		
		final TableRow header = new TableRow(this);
		
		for(int i = 0 ; i < colCount ; i++) {
			final TextView ht = new TextView(this);
			if(i == 0)
				ht.setText("u");
			else if(i % 2 == 1)
				ht.setText("x(" + Integer.toString((i - 1) / 2) + ")");
			else
				ht.setText("y(" + Integer.toString((i - 1) / 2) + ")");
			header.addView(ht, trlp);
		}
		tl.addView(header);
		
		// The bound is inclusive, so rowCount 3 yields four rows and both umin and umax appear.
		for(int j = 0 ; j <= rowCount ; j++) {
			TableRow tr = new TableRow(this);
			for(int i = 0 ; i < colCount ; i++) {
				TextView tv = new TextView(this);
	        	// u is spread evenly by j/rowCount rather than stepped by the table step, so range
	        	// 0..1 with rowCount 3 gives 0, 0.333.., 0.666.., 1. Math.max keeps the divisor at
	        	// 1 when the range is shorter than one step, and then only umin is shown.
	        	final double u = FunctionBucket.getUmin() + ((double)j/Math.max(rowCount, 1))*(FunctionBucket.getUmax() - FunctionBucket.getUmin());
	        	double ans;
	        	
	        	if(i == 0) {
	        		tv.setText(Double.toString(u));
	        	} else {
	        		// Odd i is an x column and even i a y column. For i=3 and i=4 both pick
	        		// function 1, since 3/2 and (4-1)/2 are both 1, matching the header labels.
	        		if(((i - 1) % 2) == 0)
	        			ans = Evaluator.evaluate(Evaluator.ready(FunctionBucket.getFunctions().get(i/2).getX(), u));
	        		else
	        			ans = Evaluator.evaluate(Evaluator.ready(FunctionBucket.getFunctions().get((i - 1)/2).getY(), u));
	        		tv.setText(Double.toString(ans));
	        	}
	        	tr.addView(tv, trlp);
			}
			tl.addView(tr, tllp);
		}
		
		Log.w("MATHELITE", rowCount + " rows, " + colCount + " columns");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
