/*
 * An immutable value for one rank row that can cross activities in a Parcel. RanksPresenter builds
 * it from RANKS with every string non-null, while the three-argument constructor builds a page
 * that holds only a title, a language and a stamp. The stamp is what the list screens pass on to
 * identify the tapped rank.
 */
package f.a.c.p;

import android.os.Parcel;
import android.os.Parcelable;

/** One rank (a RANKS row), or an information page (about, corps colours, ...) that has only a title and a stamp. */
public class RankItem implements Parcelable {
    private final String title, description, image, structure, language, group, content;
    private final int type;
    private final long stamp;

    public RankItem(String title, String language, long stamp) {
        // Every other string is "" and the type is 0, so those getters never return null for these
        // pages.
        this(title, "", "", 0, "", language, "", "", stamp);
    }

    public RankItem(String title, String description, String image, int type, String structure,
                    String language, String group, String content, long stamp) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.type = type;
        this.structure = structure;
        this.language = language;
        this.group = group;
        this.content = content;
        this.stamp = stamp;
    }

    public String getRanksTitle() { return title; }
    public String getRanksDescription() { return description; }
    public String getRanksImage() { return image; }
    public int getRanksType() { return type; }
    public String getRanksStructure() { return structure; }
    public String getRanksGroup() { return group; }
    public String getRanksContent() { return content; }
    public long getTimeStamp() { return stamp; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(type);
        dest.writeString(structure);
        dest.writeString(language);
        dest.writeString(group);
        dest.writeString(content);
        dest.writeLong(stamp);
    }

    public static final Creator<RankItem> CREATOR = new Creator<RankItem>() {
        @Override
        public RankItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read takes the next value in write
            // order.
            return new RankItem(in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public RankItem[] newArray(int size) { return new RankItem[size]; }
    };
}
