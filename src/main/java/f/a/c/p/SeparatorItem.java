/*
 * An immutable label row; RanksPresenter adds one before each new structure, and its title can be
 * "".
 */
package f.a.c.p;

/** A full-width row that names the structure (or branch) of the ranks below it. */
public class SeparatorItem {
    private final String title;

    public SeparatorItem(String title) { this.title = title; }

    public String getTitle() { return title; }
}
