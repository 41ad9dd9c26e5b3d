package org.lorberen.zesago.parametron;

import java.util.Vector;

/*========================================================================
        The FunctionBucket class relies on static methods to keep all this
	information persistent for the application. This includes a Vector
 	of Functions and settings to customize output of the graphs. Note that
	the Tabler uses Umin, Umax, and tableStep. The grapher uses them as well
	as the X & Y range.
 */

public class FunctionBucket
{

    /**
     * All state is static and shared by every activity. setUpBucket must run before any function
     * method, or functions is null.
     */
    private static Vector<Function> functions;

    private static double Xmin;
    private static double Ymin;
    private static double Xmax;
    private static double Ymax;
    private static double Umin;
    private static double Umax;
    private static double tableStep;

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //  Default values
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    private static double defaultXmin = -10,
                          defaultXmax = 10,
                          defaultYmin = -10,
                          defaultYmax = 10,
                          defaultUmin = -10,
                          defaultUmax = 10,
                          defaultTableStep = 1;

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //  Helper functions
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    /*========================================================================
       setUpBucket will assign default values for the graph output range and
       initializes the Vector that holds all our functions.
     */
    public static void setUpBucket()
    {
        // Calling this again discards all stored functions and restores every range to its
        // default.
        Xmin = defaultXmin;
        Ymin = defaultYmin;
        Xmax = defaultXmax;
        Ymax = defaultYmax;
        Umin = defaultUmin;
        Umax = defaultUmax;
        tableStep = defaultTableStep;
        functions = new Vector<Function>();
    }

    /*========================================================================
       getFunctions returns the current Vector of functions:
     */
    public static Vector<Function> getFunctions()
    {
        // Returns the live Vector, not a copy, so changes made through it change the bucket.
        return functions;
    }

    /*========================================================================
       insertFunction receives a Function f:
       and adds the given function to the end of our Vector<Function>
     */
    public static void insertFunction(Function f)
    {
        // Duplicates are accepted; nothing checks for an existing equal function.
        functions.add(f);
    }

    /*========================================================================
       removeFunction receives a Function f:
       removes the first stored function equal to f, if there is one.
     */
    public static void removeFunction(Function f)
    {
        for (int index = 0; index < functions.size(); index++) {
            // Matches by equals, so of several equal entries only the first is removed; no match
            // leaves the list unchanged.
            if (functions.get(index).equals(f)) {
                functions.removeElementAt(index);
                return;
            }
        }
    }

    public static int getNumFunctions()
    {
        return functions.size();
    }

    /*========================================================================
       Functions for getting and setting ranges.
     */
    public static double getXmin()
    {
        return Xmin;
    }

    /**
     * Setters accept any value. The grapher divides by Xmax - Xmin and Ymax - Ymin, so callers
     * keep each min below its max.
     */
    public static void setXmin(double xmin)
    {
        Xmin = xmin;
    }

    public static double getXmax()
    {
        return Xmax;
    }

    public static void setXmax(double xmax)
    {
        Xmax = xmax;
    }

    public static double getYmin()
    {
        return Ymin;
    }

    public static void setYmin(double ymin)
    {
        Ymin = ymin;
    }

    public static double getYmax()
    {
        return Ymax;
    }

    public static void setYmax(double ymax)
    {
        Ymax = ymax;
    }

    public static double getUmin()
    {
        return Umin;
    }

    public static double getTableStep()
    {
        return tableStep;
    }

    /**
     * The grapher steps u by its own pixel-based amount and does not read this value.
     */
    public static void setTableStep(double tableStep)
    {
        FunctionBucket.tableStep = tableStep;
    }

    /**
     * The default getters return the values that setUpBucket restores.
     */
    public static double getDefaultXmin()
    {
        return defaultXmin;
    }
    
    public static double getDefaultXmax()
    {
        return defaultXmax;
    }
    
    public static double getDefaultYmin()
    {
        return defaultYmin;
    }
    
    public static double getDefaultYmax()
    {
        return defaultYmax;
    }

    public static double getDefaultUmin()
    {
        return defaultUmin;
    }

    public static double getDefaultUmax()
    {
        return defaultUmax;
    }

    public static double getUmax()
    {
        return Umax;
    }

	public static void setUmax(double umax)
	{
		Umax = umax;
	}

	public static void setUmin(double umin)
	{
		Umin = umin;
	}

	public static double getDefaultTableStep()
	{
		return defaultTableStep;
	}
}
