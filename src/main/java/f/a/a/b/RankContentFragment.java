/*
 * Shows one page, with its title and content carried in the arguments bundle. When the content is
 * empty, the text is looked up as a string resource named from the stamp. The HTML is rendered
 * with an image getter that resolves drawable names, and links in it are made clickable.
 */
package f.a.a.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.ralvadex.ranksgerman.R;

/** One page: its title, and its content as HTML; a page without content shows the string TEG_<stamp> if there is one. */
public class RankContentFragment extends Fragment {

    public static Fragment newInstance(String title, String content, long timeStamp) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", content);
        b.putLong("stamp", timeStamp);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /** The two-pane detail: the page addressed by its stamp / content id alone. */
    public static Fragment newInstance(String title, long id) {
        // Empty content forces the resource lookup in onCreateView: an id of 42 reads the string
        // TEG_42.
        return newInstance(title, "", id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_content, container, false);
        Context c = requireContext();
        Bundle b = requireArguments();
        String content = b.getString("content");
        if (content == null || content.isEmpty()) {
            // getIdentifier returns 0 when no such string exists, which leaves the page text empty
            // rather than failing.
            int id = c.getResources().getIdentifier("TEG_" + b.getLong("stamp"), "string", c.getPackageName());
            content = id != 0 ? c.getString(id) : "";
        }
        ((TextView) view.findViewById(R.id.content_title)).setText(b.getString("title"));
        TextView text = view.findViewById(R.id.content_text);
        // <img src="name"> names a drawable, as in ContentPageActivity.share; unknown names are not drawn.
        text.setText(Html.fromHtml(content, source -> {
            int id = c.getResources().getIdentifier(source, "drawable", c.getPackageName());
            if (id == 0) return null;
            Drawable d = c.getResources().getDrawable(id);
            // A drawable's bounds start empty, so without this the image would take no space in
            // the text.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }, null));
        // Links in the HTML respond to taps only with this movement method; setText alone leaves
        // them inert.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
