/*
 * Lets the user enter or edit a function given as two expression strings, x and y, plus a color.
 * When the launching intent carries extras, the two fields are prefilled from the "x", "y" and
 * "color" keys, and the old function is kept so OK can replace it; otherwise the color stays
 * white. OK builds a Function from both fields and hands it to FunctionBucket before finishing,
 * while Cancel only finishes.
 */
package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class NewFunction extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_function);
		
		int color = Color.WHITE;
		final Function oldFunction;
		final Bundle extras = getIntent().getExtras();
		if(extras != null) {
			oldFunction = new Function(extras.getString("x"), extras.getString("y"), extras.getInt("color"));
			final EditText inX = (EditText)findViewById(R.id.editText1);
			inX.setText(extras.getString("x"));
			final EditText inY = (EditText)findViewById(R.id.editText2);
			inY.setText(extras.getString("y"));
			color = extras.getInt("color");
		} else
			oldFunction = null;
		
		// The anonymous listener below can only capture final locals, and color may be reassigned
		// above, so a final copy is taken here.
		final int finalColor = color;
		
		final NewFunction activity = this;
		final Button ok = (Button)findViewById(R.id.okBtn);
		ok.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				final Function f = new Function(((EditText)findViewById(R.id.editText1)).getText().toString(), ((EditText)findViewById(R.id.editText2)).getText().toString(), finalColor);
				FunctionBucket.insertFunction(f);
				// When editing, the edited function replaces the old one
				if(extras != null)
					FunctionBucket.removeFunction(oldFunction);
				activity.finish();
			}
		});
		
		final Button cancel = (Button)findViewById(R.id.btnCancel);
		cancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				activity.finish();				
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
