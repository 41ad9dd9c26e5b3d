/*
 * Lets the user pick a color with red, green and blue seek bars, preloading them from an incoming
 * "color" extra when the starting intent has extras. Each slider change rebuilds the color field
 * and paints the preview button with it. OK returns that value under "color" with RESULT_OK;
 * Cancel returns RESULT_CANCELED with no data.
 */
package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

/*
 * Allows the selection of a 24-bit color. The chosen color is returned to the
 * calling activity under the key "color".
 */

public class ColorChooser extends Activity
{
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Last color built from the sliders and the value OK returns; it stays 0 if there are no
     * extras and no slider moves.
     */
    private int color;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_chooser);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// Bundle.getInt gives 0 when "color" is absent. Each channel is split out for its bar,
        	// e.g. 0xFF336699 sets red 51, green 102, blue 153.
        	int def_color = extras.getInt("color");
        	((SeekBar) findViewById(R.id.sbRed)).setProgress(Color.red(def_color));
        	((SeekBar) findViewById(R.id.sbGreen)).setProgress(Color.green(def_color));
        	((SeekBar) findViewById(R.id.sbBlue)).setProgress(Color.blue(def_color));
            // Needed here because the listener is attached only later, so these setProgress calls
            // don't update the preview by themselves.
            updateColorFromUI();
        }
        
        seekBarListener = new SeekBar.OnSeekBarChangeListener()
        {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				updateColorFromUI();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}        	
        };
        
        try {
            getIntent().getExtras().getInt("color");
        } catch (Exception e) {
        }

        ((SeekBar)(findViewById(R.id.sbRed))).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar)(findViewById(R.id.sbGreen))).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar)(findViewById(R.id.sbBlue))).setOnSeekBarChangeListener(seekBarListener);
        
        ((Button)(findViewById(R.id.btnColorCancel))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				ColorChooser.this.setResult(Activity.RESULT_CANCELED);
				ColorChooser.this.finish();
			}
        });
        
        ((Button)(findViewById(R.id.btnColorOk))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent t = new Intent();
				t.putExtra("color", color);
				
				ColorChooser.this.setResult(Activity.RESULT_OK, t);
				ColorChooser.this.finish();
			}        	
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    
    public void updateColorFromUI()
    {
    	// Color.rgb packs the three progress values into an opaque color, e.g. 255, 128, 0 gives
    	// 0xFFFF8000.
    	color = Color.rgb(
        		((SeekBar)(findViewById(R.id.sbRed))).getProgress(),
        		((SeekBar)(findViewById(R.id.sbGreen))).getProgress(),
        		((SeekBar)(findViewById(R.id.sbBlue))).getProgress());
        ((Button)findViewById(R.id.btnColorPreview)).setBackgroundColor(color);
    }

}
