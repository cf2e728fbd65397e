package bd.net.sysnet.myflexi;

/**
 * One row of the flexiload and transfer history, as HistoryAdapter shows it.
 */
public class FlexiHistoryItem {
    private String number, cost, time, amount, balance, tId, name;
    private int type, status;

    /**
     * Values are set only here and never changed. The seven strings come first and share one type,
     * so passing them in the wrong order still compiles. Type and status follow as ints.
     */
    public FlexiHistoryItem(String number, String cost, String time, String amount, String balance, String tId,
                            String name, int type, int status) {
        this.number = number;
        this.cost = cost;
        this.time = time;
        this.amount = amount;
        this.balance = balance;
        this.tId = tId;
        this.name = name;
        this.type = type;
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public String getCost() {
        return cost;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getTId() {
        return tId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
