/*
 * Immutable holder of one String value, set once and returned by getValue.
 */
package bd.net.sysnet.myflexi;

public class TextValue {
    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
