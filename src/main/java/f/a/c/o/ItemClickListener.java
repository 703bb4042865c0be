/*
 * A single-method interface, usable as a lambda or a method reference.
 */
package f.a.c.o;

/** Click on an adapter row, by its position. */
public interface ItemClickListener {
    void onItemClick(int position);
}
