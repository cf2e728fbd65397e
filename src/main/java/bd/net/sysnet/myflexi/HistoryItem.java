package bd.net.sysnet.myflexi;

/**
 * One sent SMS in the SMS history, as SmsHistoryAdapter shows it.
 */
public class HistoryItem {
    private String number, message, cost, time;
    private int status;

    /**
     * Values are set only here and there are no setters, so a row is fixed once built. status is
     * the one int field.
     */
    public HistoryItem(String number, String message, String cost, String time, int status) {
        this.number = number;
        this.message = message;
        this.cost = cost;
        this.time = time;
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }

    public String getCost() {
        return cost;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
