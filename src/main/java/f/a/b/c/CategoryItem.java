/*
 * Holds one category's resource names, its number and a mutable checked flag, and writes them into
 * a Parcel so that lists of categories can be passed in bundles. Only checked can change after
 * construction.
 */
package f.a.b.c;

import android.os.Parcel;
import android.os.Parcelable;

/** A quiz category: title (a string resource name), image (a drawable name), number and checked state. */
public class CategoryItem implements Parcelable {
    private final String title, image, num;
    private boolean checked;

    public CategoryItem(String title, String image, String num, boolean checked) {
        this.title = title;
        this.image = image;
        this.num = num;
        this.checked = checked;
    }

    public String getCategoryTitle() { return title; }
    public String getCategoryImg() { return image; }
    public String getCategoryNum() { return num; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in exactly this order: title, image, num, then checked.
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(num);
        // checked is stored as 1 or 0 and reads back as true only for 1.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public CategoryItem[] newArray(int size) { return new CategoryItem[size]; }
    };
}
