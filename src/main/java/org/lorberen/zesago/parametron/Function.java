/*
 * Holds one parametric pair as the two typed expression strings plus an int color. The strings are
 * fixed once constructed, while the color can be changed in place through setColor.
 */
package org.lorberen.zesago.parametron;

/*========================================================================
        A Function is one parametric pair x(u), y(u), kept as the strings
	the user typed, together with the color it is graphed in.
 */

public class Function
{
    private String x;
    private String y;
    private int color;

    public Function(String x, String y, int color)
    {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public String getX()
    {
        return x;
    }

    public String getY()
    {
        return y;
    }

    public int getColor()
    {
        return color;
    }

    /**
     * Because equals compares color too, a stored Function that has been recolored no longer
     * equals a copy built with its old color.
     */
    public void setColor(int color)
    {
        this.color = color;
    }

    /*========================================================================
       Two functions are equal when x, y and color are: NewFunction rebuilds
       the edited function from its extras, and FunctionBucket.removeFunction
       finds the stored one with equals.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Function))
            return false;
        Function f = (Function)o;
        return x.equals(f.x) && y.equals(f.y) && color == f.color;
    }
}
