/*
 * An immutable value for one branch row; RanksPresenter fills it from MAIN's Title, Logo and Type,
 * and ItemsPageFragment opens a branch by passing its type.
 */
package f.a.c.p;

/** A branch (a MAIN row): title, logo drawable name and type (= RanksType of its ranks). */
public class RankHeader {
    private final String title, logo;
    private final int type;

    public RankHeader(String title, String logo, int type) {
        this.title = title;
        this.logo = logo;
        this.type = type;
    }

    public String getTitle() { return title; }
    public String getLogo() { return logo; }
    public int getType() { return type; }
}
