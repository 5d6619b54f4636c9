/*
 * Mutates sb by appending current and split, then returns sb's entire content.
 */
package serialization;

public abstract class StringBuilderUtil {

    public static String appendToString(StringBuilder sb, String current, char split) {
        sb.append(current);
        sb.append(split);
        return sb.toString();
    }
}
