package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EvaluatorActivity extends Activity
{

	@Override
//Sets up the input field and buttons; the output is re-evaluated on changes.
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluator);
		//Input field from the layout
		final EditText text = (EditText)findViewById(R.id.input);
		//Reports back whenever key is released or held down on the keyboard
		text.setOnKeyListener(new View.OnKeyListener() {

			@Override
//Updates the output on every key event
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Returning false leaves the key for the EditText to handle. The listener runs
				// before the key reaches the text, so the Recalculate button picks up the latest
				// edit.
				updateOutput();
				return false;
			}});
//Recalculate button from the layout
		Button btnRecalc =(Button)findViewById(R.id.btnRecalc);
		btnRecalc.setOnClickListener(new Button.OnClickListener(){
//Begins calculation once button is clicked in EvaluatorActivity
			@Override
			public void onClick(View v)
			{
				updateOutput();
			}});
//Done button from the layout
		Button btnDoneEval = (Button)findViewById(R.id.btnDoneEval);
//If button is pressed, closes activity and returns to parent
		btnDoneEval.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				EvaluatorActivity.this.finish();
			}});
		
		
	}
	
	public void updateOutput()
	{
		EditText et = (EditText)findViewById(R.id.input);
		TextView out = (TextView)findViewById(R.id.eOutput);
		
		try{
			// The expression is evaluated at u = 0. Any parse or evaluation error is dropped and
			// the previous output stays shown.
			out.setText(Double.toString(Evaluator.evaluate(Evaluator.ready(et.getText().toString(), 0))));
		}
		catch (Exception e){}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
