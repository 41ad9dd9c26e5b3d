/*
 * Shows and edits the shared plotting and table settings held in FunctionBucket: the x and y
 * window bounds, the u range and the table step. The fields start from FunctionBucket's current
 * values. Reset refills them with its default values but saves nothing. OK parses each field and
 * writes it back, finishing only if every parse succeeded, while Cancel discards edits by just
 * finishing.
 */
package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class WindowSetup extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_window_setup);
		((EditText)findViewById(R.id.editXmin)).setText(Double.toString(FunctionBucket.getXmin()));
		((EditText)findViewById(R.id.editXmax)).setText(Double.toString(FunctionBucket.getXmax()));
		((EditText)findViewById(R.id.editYmin)).setText(Double.toString(FunctionBucket.getYmin()));
		((EditText)findViewById(R.id.editYmax)).setText(Double.toString(FunctionBucket.getYmax()));
		
		((EditText)findViewById(R.id.editUmin)).setText(Double.toString(FunctionBucket.getUmin()));
		((EditText)findViewById(R.id.editUmax)).setText(Double.toString(FunctionBucket.getUmax()));
		((EditText)findViewById(R.id.editTableStep)).setText(Double.toString(FunctionBucket.getTableStep()));
		
		
		final Button reset = (Button)findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				((EditText)findViewById(R.id.editXmin)).setText(Double.toString(FunctionBucket.getDefaultXmin()));
				((EditText)findViewById(R.id.editXmax)).setText(Double.toString(FunctionBucket.getDefaultXmax()));
				((EditText)findViewById(R.id.editYmin)).setText(Double.toString(FunctionBucket.getDefaultYmin()));
				((EditText)findViewById(R.id.editYmax)).setText(Double.toString(FunctionBucket.getDefaultYmax()));
				((EditText)findViewById(R.id.editUmin)).setText(Double.toString(FunctionBucket.getDefaultUmin()));
				((EditText)findViewById(R.id.editUmax)).setText(Double.toString(FunctionBucket.getDefaultUmax()));
				((EditText)findViewById(R.id.editTableStep)).setText(Double.toString(FunctionBucket.getDefaultTableStep()));
			}
		});
				
		// Kept so the anonymous listeners can pass the activity to Toast and call finish on it.
		final WindowSetup setup = this;
		
		final Button windOkBtn = (Button)findViewById(R.id.windOkBtn);
		windOkBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				boolean error = false;
				// The setters run one at a time in this order, so a later parse failure leaves
				// earlier values already stored. For example, a bad Ymin keeps the new Xmin and
				// Xmax, while Ymin through the table step keep their old values.
				try {					
					FunctionBucket.setXmin(Double.parseDouble(((EditText)findViewById(R.id.editXmin)).getText().toString()));
					FunctionBucket.setXmax(Double.parseDouble(((EditText)findViewById(R.id.editXmax)).getText().toString()));
					FunctionBucket.setYmin(Double.parseDouble(((EditText)findViewById(R.id.editYmin)).getText().toString()));
					FunctionBucket.setYmax(Double.parseDouble(((EditText)findViewById(R.id.editYmax)).getText().toString()));
					FunctionBucket.setUmin(Double.parseDouble(((EditText)findViewById(R.id.editUmin)).getText().toString()));
					FunctionBucket.setUmax(Double.parseDouble(((EditText)findViewById(R.id.editUmax)).getText().toString()));
					FunctionBucket.setTableStep(Double.parseDouble(((EditText)findViewById(R.id.editTableStep)).getText().toString()));
				} catch(Exception e) {
					// Any exception lands here, including an empty field, which Double.parseDouble
					// rejects. The activity stays open so the entry can be corrected.
					error = true;
					Toast.makeText(setup, "Error: All entries must be numbers.", Toast.LENGTH_SHORT).show();
				}
				if(!error)
					setup.finish();				
			}
		});
		
		final Button windCancelBtn = (Button)findViewById(R.id.windCancelBtn);
		windCancelBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setup.finish();				
			}
		});		
	}

	/**
	 * Returning true without inflating a menu resource leaves the options menu empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
