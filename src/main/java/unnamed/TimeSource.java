/*
 * Gives a resettable measure of elapsed time as a long, through reset and getElapsed.
 */
package unnamed;

public interface TimeSource {
    void reset();

    long getElapsed();
}
