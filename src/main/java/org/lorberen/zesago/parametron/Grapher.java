package org.lorberen.zesago.parametron;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

/*======================================================================
  The Grapher activity sets up a fullscreen activity view that simply hosts an instance
  of the GraphView class. 
 */
public class Grapher extends Activity
{
    private GraphView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fullscreen, without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gv = new GraphView(this);

        // Must follow requestWindowFeature; requesting a window feature after content is set
        // throws.
        setContentView(R.layout.activity_grapher);
        ((RelativeLayout)findViewById(R.id.rlGrapher)).addView(gv);

        // Handler that repaints the graph view on request
        animator = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                gv.invalidate();
            }
        };
    }

    /**
     * Static so the polling thread in onResume can reach it. It is created in onCreate on the main
     * thread and bound to that Looper, so invalidate runs on the UI thread.
     */
    static Handler animator;

    /*======================================================================
       Stop the drawing thread when paused; it is re-created when resumed.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            gv.stop();
        } catch (Exception e) { }
    }

    /*======================================================================
       Request a redraw and keep repainting while the drawer is running.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        gv.redraw();

        // Polls every 100 ms, about ten repaints a second, so the partly drawn bitmap shows
        // progress. GraphView.isRunning is true while a redraw waits for its drawer, so polling
        // continues until a drawer has started and finished, or the screen pauses; one last
        // message then shows the final bitmap.
        new Thread() {
            public void run() {
                while (gv.isRunning()) {
                    animator.sendEmptyMessage(1);
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) { }
                }

                // Last one to clear up any stragglers
                animator.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /*======================================================================
       GraphView shows the bitmap rendered by a background GraphDrawer thread,
       which draws the grid and every function into a bitmap of the view's size.
    */
    private class GraphView extends View
    {
        private class GraphDrawer extends Thread {
            private volatile boolean running = true;
            private GraphView view;
            private Bitmap bitmap;
            public GraphDrawer(GraphView v) { view = v; }

            @Override
            public void run() {
                running = true;
                // The drawer is started only from onDraw, once the view has a size; createBitmap
                // rejects a zero width or height.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                Paint paint = new Paint();
                Canvas canvas = new Canvas(bitmap);
                double oldx = 0, oldy = 0;
                boolean first = true;
                paint.setStrokeWidth(2);
                paint.setAntiAlias(true);
                // Pixels per unit: a width of 800 over the X range -10..10 gives 40.
                double xscale = rect.width() / (FunctionBucket.getXmax() - FunctionBucket.getXmin());
                double yscale = rect.height() / (FunctionBucket.getYmax() - FunctionBucket.getYmin());
                // Units per pixel on the denser axis, used as the u step: xscale 40 and yscale 60
                // give a step of 1/60.
                double scale = xscale > yscale ? Math.pow(xscale, -1.0) : Math.pow(yscale, -1.0); // the higher res, the lower this values
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawRect(rect, paint);

                // Draw the grid.
                paint.setColor(Color.rgb(50,50,50));
                // Integer division puts a line every width/20 pixels, about 20 columns.
                for (int i = 0; i < rect.width(); i += rect.width() / 20)
                    canvas.drawLine(i, 0, i, rect.height(), paint);
                for (int i = 0; i < rect.height(); i += rect.height() / 20)
                    canvas.drawLine(0, i, rect.width(), i, paint);

                for (int i = 0; i < FunctionBucket.getNumFunctions(); i++) {
                    // u runs from Umin up to but not including Umax.
                    for (double u = FunctionBucket.getUmin(); u < FunctionBucket.getUmax(); u += scale) {
                        Function f = FunctionBucket.getFunctions().get(i);
                        paint.setColor(f.getColor());

                        double x = 0;
                        double y = 0;
                        try {
                            x = Evaluator.evaluate(Evaluator.ready(f.getX(), u));
                            y = Evaluator.evaluate(Evaluator.ready(f.getY(), u));
                        } catch (final Exception e) {
                            // The toast is shown on the UI thread, whose Looper runs.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(Grapher.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                            running = false;
                            return;
                        }

                        // Maps units to pixels: x = (x - Xmin) * xscale, so with Xmin -10 and
                        // xscale 40, x = 0 lands at 400. y is flipped to height - (y - Ymin) *
                        // yscale, so height 600, Ymin -10 and yscale 30 put y = 0 at 300.
                        x = (xscale * x) - (FunctionBucket.getXmin() * xscale);
                        y = (-yscale * y) + (rect.height() + (FunctionBucket.getYmin() * yscale));

                        // The first sample of each function only sets the start point; each later
                        // one draws a segment from the previous.
                        if (first) {
                            oldx = x;
                            oldy = y;
                            first = false;
                        }
                        else {
                            canvas.drawLine((float)oldx, (float)oldy, (float)x, (float)y, paint);
                            oldx = x;
                            oldy = y;
                        }
                    }
                    // Reset so the next function's curve is not joined to this one's last point.
                    first = true;
                }

                // Ends the polling loop started in onResume.
                running = false;
            }

            public void stopRunning() {
                running = false;
            }

            public boolean isRunning() {
                return running;
            }

            public Bitmap getBitmap() {
                return bitmap;
            }
        };

        private Paint defaultPaint;
        private Matrix identity;
        private GraphDrawer drawer;

        public void stop() {
            dirty = false; // ends the polling thread
            drawer.stopRunning();
            drawer = null;
        }

        public boolean isRunning() {
            if (drawer == null) return dirty; // No drawer yet; redraw asked for one on the next draw
            else return drawer.isRunning();
         }

        public GraphView(Context context) {
            super(context);
            identity = new Matrix();
            defaultPaint = new Paint();
        }

        private volatile boolean dirty;

        @Override
        public void onDraw(Canvas c) {
             // Create a graph drawer thread if one doesn't yet exist
            if (drawer == null || dirty) {
                // redraw sets dirty so the current drawer is replaced by a fresh one that re-reads
                // the ranges and functions.
                dirty = false;
                drawer = new GraphDrawer(this);
                drawer.start();
            }

            // Show whatever the drawer has rendered so far
            if (drawer != null && drawer.getBitmap() != null)
                c.drawBitmap(drawer.getBitmap(), identity, defaultPaint);
        }

        public void redraw() {
            dirty = true;
            invalidate();
        }
    };
}
