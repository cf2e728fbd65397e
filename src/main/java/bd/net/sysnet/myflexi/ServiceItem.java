package bd.net.sysnet.myflexi;

/**
 * A service tile: the service's id and its title.
 */
public class ServiceItem {
    /**
     * The id and title are fixed in the constructor because the class has no setters.
     */
    private int id;
    private String title;

    public ServiceItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
