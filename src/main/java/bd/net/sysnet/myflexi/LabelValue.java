/*
 * Holds one String value, fixed at construction and read through getValue.
 */
package bd.net.sysnet.myflexi;

public class LabelValue {
    private String value;

    public LabelValue(String value) {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
