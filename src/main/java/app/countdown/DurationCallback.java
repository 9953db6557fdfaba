/*
 * Single-method callback passing a long duration together with the int token of the request it
 * answers.
 */
package app.countdown;

public interface DurationCallback {

    void onDurationSet(int requestToken, long duration);
}
