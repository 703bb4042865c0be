package f.a.c.p;

/** A branch (a MAIN row): title, logo drawable name, type (= RanksType of its ranks) and description. */
public class RankHeader {
    private final String title, logo, description;
    private final int type;

    public RankHeader(String title, String logo, int type, String description) {
        this.title = title; this.logo = logo; this.type = type; this.description = description;
    }

    public String getTitle() { return title; }
    public String getLogo() { return logo; }
    public int getType() { return type; }
    public String getDescription() { return description; }
}
