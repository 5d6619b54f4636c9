/*
 * Adds text to pref's hash, then multiplies by max; overflow wraps, and a null pref throws.
 */
package serialization;

public abstract class HashUtil {
    public static int hashCodeMix(String pref, int text, int max) {
        return (pref.hashCode() + text) * max;
    }
}
