/*
 * Enum with two constants, BOY and GIRL, in that order.
 */
package app.purchase;

public enum ChildGender {
    BOY,
    GIRL;

    ChildGender() {
    }
}
