/*
 * Single-method contract with no arguments that hands back a g2.a_2.
 */
package app.coroutine;

public interface StatementProvider {
    g2.a_2 openStatement();
}
