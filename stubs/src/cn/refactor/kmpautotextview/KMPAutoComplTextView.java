// Stand-in for KMPAutoComplTextView (cn.refactor.kmpautotextview): a text field whose pop-up offers
// every entry that contains the typed text anywhere (not only at the start), ignoring case.
package cn.refactor.kmpautotextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KMPAutoComplTextView extends AppCompatAutoCompleteTextView {

    public interface OnPopupItemClickListener {
        void onPopupItemClick(CharSequence charSequence, int index);
    }

    private ContainsAdapter adapter;
    private OnPopupItemClickListener popupItemClickListener;

    public KMPAutoComplTextView(Context context) {
        super(context);
        init();
    }

    public KMPAutoComplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setThreshold(1);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupItemClickListener != null) {
                    popupItemClickListener.onPopupItemClick(adapter.getItem(position), position);
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        adapter = new ContainsAdapter(getContext(), datas);
        setAdapter(adapter);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.popupItemClickListener = listener;
    }

    private static class ContainsAdapter extends ArrayAdapter<String> {

        private final List<String> all;

        ContainsAdapter(Context context, List<String> datas) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
            all = new ArrayList<>(datas);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> matches = new ArrayList<>();
                    String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    for (String item : all) {
                        if (item.toLowerCase(Locale.ROOT).contains(typed)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<String>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
    }
}
