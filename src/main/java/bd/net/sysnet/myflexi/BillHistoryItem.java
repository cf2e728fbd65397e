package bd.net.sysnet.myflexi;

/**
 * One bill payment in the bill history, as BillHistoryAdapter shows it.
 */
public class BillHistoryItem {
    private String title, time, cost, amount, balance, transactionId;
    private int status;

    /**
     * Values are set only here and there are no setters, so an item never changes after it is
     * built. Every field stays a string except status, which is an int.
     */
    public BillHistoryItem(String title, String time, String cost, String amount, String balance, String transactionId,
                           int status) {
        this.title = title;
        this.time = time;
        this.cost = cost;
        this.amount = amount;
        this.balance = balance;
        this.transactionId = transactionId;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getStatus() {
        return status;
    }
}
