package f.a.a.b;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Group filter dialog: lists the groups; the pick goes to the host's b_3.onItemClick. */
public class b_2 extends DialogFragment {

    public interface b_3 {
        void onItemClick(String str);
    }

    public static b_2 newInstance(String title, String[] items) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putStringArray("items", items);
        b_2 dialog = new b_2();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = requireArguments().getStringArray("items");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString("title"))
                .setItems(items, (d, which) -> {
                    if (getActivity() instanceof b_3) {
                        ((b_3) getActivity()).onItemClick(items[which]);
                    }
                    dismiss();
                })
                .create();
    }
}
