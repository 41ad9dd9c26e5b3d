/*
 * Checks Evaluator.ready followed by Evaluator.evaluate with u fixed at 0.5, covering named calls,
 * letter case, nesting, precedence, chaining and unclosed parentheses.
 */
package org.lorberen.zesago.parametron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/*========================================================================
   The expression language that the evaluator, the table and the graph
   rest on, at u = 0.5.
 */
public class EvaluatorTest
{
    private static void check(double expected, String in)
    {
        // Each input is readied with u bound to 0.5 and then evaluated; the input doubles as the
        // failure message, and results must agree within 1e-12.
        assertEquals(in, expected, Evaluator.evaluate(Evaluator.ready(in, 0.5)), 1e-12);
    }

    @Test
    public void namedFunctionsAndConstants()
    {
        check(Math.exp(0.5), "exp(u)");
        check(Math.sin(0.5), "sin(u)");
        // Upper-case names and an upper-case variable must give the same value as lower case.
        check(Math.cos(0.5), "COS(U)");
        check(Math.tan(0.5), "tan(u)");
        check(Math.PI / 2, "asin(1)");
        check(Math.PI / 2, "acos(0)");
        check(Math.PI / 4, "atan(1)");
        check(1.5, "sqt(2.25)");
        check(1.0, "log(exp(1))");
        check(2.0, "logt(100)");
        check(2.5, "abs(-2.5)");
        check(Math.sinh(0.5), "sinh(u)");
        check(Math.cosh(0.5), "cosh(u)");
        check(Math.tanh(0.5), "tanh(u)");
        check(Math.PI, "pi");
    }

    @Test
    public void nestedCallsAndParentheses()
    {
        check(Math.sin(1), "sin(cos(0))");
        check(Math.sin(3), "sin(2*(u+1))");
        check(14.0, "2*(3+(1+3))");
    }

    @Test
    public void operatorsBindAndChainAsWritten()
    {
        check(7.0, "1+2*3");
        // Operators of the same level group left to right: 10-4-3 is (10-4)-3 = 3, and 8/2*4 is
        // (8/2)*4 = 16.
        check(3.0, "10-4-3");
        check(1.0, "8/4/2");
        check(16.0, "8/2*4");
        // Power binds tighter than product, so 2*3^2 is 2*9 = 18, not 6^2 = 36.
        check(18.0, "2*3^2");
        check(-1.5, "-3*u");
        check(-3.0, "-(1+2)");
        check(0.0, "");
    }

    @Test
    public void anUnclosedParenthesisThrows()
    {
        // A missing ')' must throw IllegalArgumentException, both after a plain group and inside a
        // named call.
        for (String in : new String[] { "(1+2", "cos(u" }) {
            try {
                Evaluator.evaluate(Evaluator.ready(in, 0.5));
                fail(in);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
