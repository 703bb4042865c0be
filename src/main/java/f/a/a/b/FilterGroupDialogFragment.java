/*
 * Builds a list dialog from a title and items kept in the arguments bundle, so both survive the
 * fragment being recreated. A tap reports the chosen string to the hosting activity, if it
 * implements OnGroupClickListener, and then closes the dialog.
 */
package f.a.a.b;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Group filter dialog: lists the groups; the pick goes to the host's OnGroupClickListener. */
public class FilterGroupDialogFragment extends DialogFragment {

    public interface OnGroupClickListener {
        void onItemClick(String group);
    }

    public static FilterGroupDialogFragment newInstance(String title, String[] items) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putStringArray("items", items);
        FilterGroupDialogFragment dialog = new FilterGroupDialogFragment();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click lambda captures this array, and which indexes straight into it.
        String[] items = requireArguments().getStringArray("items");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString("title"))
                .setItems(items, (d, which) -> {
                    // A host that does not implement the listener gets no callback; the tap still
                    // dismisses the dialog.
                    if (getActivity() instanceof OnGroupClickListener) {
                        ((OnGroupClickListener) getActivity()).onItemClick(items[which]);
                    }
                    dismiss();
                })
                .create();
    }
}
