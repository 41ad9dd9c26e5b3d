package org.lorberen.zesago.parametron;

/*=======================================================================
  The Evaluator class includes static functions that evaluate mathematical
  expressions as strings when given a numerical value for 'u' (the free
  parameter).

  String manipulation: this works by tearing the string down recursively,
  replacing function calls and parentheticals with their values, until it
  can evaluate a fully simplified form of the expression.
 */

public class Evaluator
{

    /*======================================================================
      Named functions are expressions like 'sin' 'cos' and 'tan'. All of these
      expect the beginning (function name) followed by an open paren and are
      closed by a close paren.
     */
    public static String[] namedFunctions = { "exp", "asin", "acos", "atan", "sin",
        "cos", "tan", "sqt", "log", "logt", "abs", "sinh", "cosh", "tanh" };

    /*======================================================================
       The ready function replaces 'u' with its value, removes whitespace,
       lowercases the rest and substitutes the value of pi.
     */
    public static String ready(String in, double u)
    {
        // Every 'u' or 'U' becomes Double.toString(u), so u = -2 inserts "-2.0". None of the named
        // functions contains a 'u', so their names pass through unchanged.
        int i;
        StringBuilder out = new StringBuilder();

        for (i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            if (c == 'u' || c == 'U') { // This appends the current 'u' value to the function string
                out.append(u);
                continue;
            } else if (!Character.isWhitespace(c))  // This is a magic spacebar remover
                out.append(Character.toLowerCase(c));
        }
        String rv = out.toString();
        // Runs after lowercasing, so "PI" and "Pi" match too; replace swaps every occurrence in
        // one pass.
        while (rv.contains("pi"))
            rv = rv.replace("pi", Double.toString(Math.PI));
        return rv;
    }

    /*======================================================================
       The evaluate function recursively tears down the string. Pseudocode/algorithm:
       1) If the string is a plain number, return it.
       2) If a named function is found, simplify the function and re-eval the whole string.
       3) Otherwise, for the first open parenthesis, simplify the parenthetical and
          re-eval the whole string.
       4) With no parens left, pull out operators in this order:
                +
                -
                /
                *
                ^
       5) Anything else evaluates to 0.
     */
    public static double evaluate(String in) throws IllegalArgumentException
    {
        // An empty string fails this parse, matches no rule below and evaluates to 0.0.
        try {
            return Double.parseDouble(in);
        }
        /* step 1 failed: not a plain number */
        catch (Exception e) {
            /* step 2: try to find a function, or an open paren  */
            for (int i=0; i < namedFunctions.length; i++) {
                /* Look for the function in this string */
                if (in.indexOf(namedFunctions[i] + "(") >= 0)
                    return doNamedFunction(in, namedFunctions[i]);
            }
            
            /* Maybe there's an open paren */
            int openparen = in.indexOf("(");
            if (openparen >= 0) {
                // Matching is by nesting depth, so the inner text of "2*(3+(1))" is "3+(1)". Its
                // value is spliced back as text: "2*(3+4)" becomes "2*7.0", then 14.0.
                int openparenmatch = findMatchingParen(in, openparen);
                if (openparenmatch < 0)throw new IllegalArgumentException(in + " ...open '(' with no ')'.");
                return evaluate(in.substring(0, openparen) + 
                                evaluate(in.substring(openparen + 1, openparenmatch)) +
                                in.substring(openparenmatch + 1, in.length()));
            } else { //no open parens left; we are dealing with a solid expression
                // Splitting at the loosest operator first leaves the tighter ones inside the
                // pieces: "1+2*3" splits at '+' into 1 and 2*3, giving 7.0. '^' is tested last, so
                // it binds tightest. The '+', '/', '*' and '^' checks use > 0, so an operator in
                // the first position is not split on.
                int i;
            
                /* Look for addition */
                if ((i=in.indexOf("+")) > 0)return evaluate(in.substring(0, i)) + evaluate(in.substring(i + 1, in.length()));
                /* Look for subtraction */
                for (i = in.length() - 1; i >= 0; i--) {
                    // A '-' after a digit is subtraction. A '-' before a non-digit is negation and
                    // becomes "-1*". A '-' before a digit at the start stays part of the number,
                    // so "-3*2" splits at '*' into -3 and 2, giving -6.0.
                    if (in.charAt(i) == '-' && i >= 1 && Character.isDigit(in.charAt(i - 1)))
                        return evaluate(in.substring(0, i)) - evaluate(in.substring(i + 1, in.length()));
                    else if (in.charAt(i) == '-' && i < in.length() - 1 && !Character.isDigit(in.charAt(i + 1)))
                        return evaluate(in.substring(0, i) + "-1*" + in.substring(i + 1, in.length()));
                }
                /* Look for division */
                if ((i=in.lastIndexOf("/")) > 0 && i > in.lastIndexOf("*")) return evaluate(in.substring(0, i)) / evaluate(in.substring(i + 1, in.length()));
                /* Look for product */
                if ((i=in.lastIndexOf("*")) > 0) return evaluate(in.substring(0, i)) * evaluate(in.substring(i + 1, in.length()));
                /* Look for exponent */
                if ((i=in.indexOf("^")) > 0) return Math.pow(evaluate(in.substring(0, i)), evaluate(in.substring(i + 1, in.length())));
            }
        }
        return 0.0;
    }

    /*======================================================================
      doNamedFunction evaluates the first call of the named function fn,
      substitutes its value into the string and evaluates the result.
     */
    private static double doNamedFunction(String in, String fn)
    {
        int openparen = in.indexOf(fn + "(");
        if (openparen < 0)throw new IllegalArgumentException("Invalid input: " + in);
        // The argument ends at the ')' that matches the '(' after the name.
        int closeparen = findMatchingParen(in, openparen + fn.length());
        if (closeparen < 0)throw new IllegalArgumentException(in + " ...open '" + fn + "(' with no ')'.");
        double answer = 0.0;
        
        if (fn.equals("sin"))
            answer = Math.sin(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("cos"))
            answer = Math.cos(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("tan"))
            answer = Math.tan(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("asin"))
            answer = Math.asin(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("acos"))
            answer = Math.acos(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("atan"))
            answer = Math.atan(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("sqt"))
            answer = Math.sqrt(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("log"))
            answer = Math.log(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("logt"))
            answer = Math.log10(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("sinh"))
            answer = Math.sinh(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("cosh"))
            answer = Math.cosh(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("tanh"))
            answer = Math.tanh(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("abs"))
            answer = Math.abs(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        else if (fn.equals("exp"))
            answer = Math.exp(evaluate(in.substring(openparen + fn.length() + 1, closeparen)));
        
        in = in.substring(0, openparen) + Double.toString(answer) + in.substring(closeparen + 1, in.length());
        // Each pass replaces one call with its value; evaluating the rebuilt string handles the
        // remaining calls and operators. "sin(0)+1" becomes "0.0+1", then 1.0.
        return evaluate(in);
    }

    /*=======================================================================
       findMatchingParen returns the index of the ')' that matches the
       opening paren at index open, or -1 if there is none.
     */
    private static int findMatchingParen(String in, int open)
    {
        // depth counts '(' opened after index open and not yet closed; only a ')' at depth 0
        // matches.
        int depth = 0;
        int close;
        for (close = open + 1; close < in.length(); close++) {
            if (in.charAt(close) == ')' && depth == 0) // A close paren with no open? we've found it
                break;
            else if (in.charAt(close) == ')') // A close paren with an open? lower the depth
                depth--;
            else if (in.charAt(close) == '(') // If we open a new paren, up the depth
                depth++;
        }
        // Reaching the end without a match gives -1, which evaluate reports as an unclosed paren.
        return close >= in.length() ? -1 : close;
    }
}
