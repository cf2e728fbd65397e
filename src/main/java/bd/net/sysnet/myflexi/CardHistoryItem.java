package bd.net.sysnet.myflexi;

/**
 * One bought card in the prepaid card history, as CardHistoryAdapter shows it.
 */
public class CardHistoryItem {
    private String title, amount, time, cost, balance, pin;

    /**
     * Arguments map one to one onto fields. Here amount comes before time, unlike BillHistoryItem,
     * so a swapped call still compiles but shows the wrong values.
     */
    public CardHistoryItem(String title, String amount, String time, String cost, String balance, String pin) {
        this.title = title;
        this.amount = amount;
        this.time = time;
        this.cost = cost;
        this.balance = balance;
        this.pin = pin;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }

    public String getBalance() {
        return balance;
    }

    public String getPin() {
        return pin;
    }
}
