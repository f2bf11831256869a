// Stand-in for the Android-PickerView options picker (com.bigkoo.pickerview, not served by a registry), under the
// obfuscated names the callers use: a_2 is the picker, a_2.a its builder, a_2.b the listener that gets the chosen
// indices. It shows up to three linked lists in a dialog; "submit" hands the chosen indices to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the lists as plain ListViews side by side in a Dialog, where Android-PickerView draws
 * scrolling wheels. Each tap, new data or preselection runs refresh, which takes the second list
 * from the first index and the third from the first two, hiding any list with no data. Submit
 * closes the dialog before it passes the three indices to the listener.
 */
public class a_2<T> {

    /** Listener: the chosen index in each list (0 for a list not shown) and the submit view. */
    public interface b {
        void a(int options1, int options2, int options3, View v);
    }

    /** Builder. The style setters (sizes, colours, cycling) are taken and not applied. */
    public static class a {
        private final Context context;
        private final b listener;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private String title = "";

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        public a b(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public a a(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public a c(String title) {
            this.title = title;
            return this;
        }

        public a g(int size) {
            return this;
        }

        public a f(int size) {
            return this;
        }

        public a a(boolean flag) {
            return this;
        }

        public a a(int color) {
            return this;
        }

        public a b(int color) {
            return this;
        }

        public a c(int color) {
            return this;
        }

        public a d(int color) {
            return this;
        }

        public a e(int color) {
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private final Dialog dialog;
    private final ListView[] lists = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private a_2(final a builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        final TextView submit = new TextView(context);
        submit.setText(builder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[level] = position;
                    // Choosing in one list starts the lists after it again from their first item.
                    for (int next = level + 1; next < 3; next++) {
                        chosen[next] = 0;
                    }
                    refresh();
                }
            });
            wheels.addView(lists[i], new LinearLayout.LayoutParams(0, 600, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.a(chosen[0], chosen[1], chosen[2], submit);
                }
            }
        });
    }

    public void a(List<T> options1) {
        a(options1, null, null);
    }

    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    /** Preselects an item of the first list. */
    public void a(int option1) {
        chosen[0] = option1;
        refresh();
    }

    public void e() {
        dialog.show();
    }

    public boolean f() {
        return dialog.isShowing();
    }

    private void refresh() {
        List<?> second = options2 == null || chosen[0] >= options2.size() ? null : options2.get(chosen[0]);
        List<List<T>> thirds = options3 == null || chosen[0] >= options3.size() ? null : options3.get(chosen[0]);
        List<?> third = thirds == null || chosen[1] >= thirds.size() ? null : thirds.get(chosen[1]);
        fill(0, options1);
        fill(1, second);
        fill(2, third);
    }

    private void fill(int level, List<?> items) {
        ListView list = lists[level];
        list.setVisibility(items == null ? View.GONE : View.VISIBLE);
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof com.bigkoo.pickerview.c.a ? ((com.bigkoo.pickerview.c.a) item).getPickerViewText() : String.valueOf(item));
            }
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_single_choice, texts));
        if (chosen[level] < texts.size()) {
            list.setItemChecked(chosen[level], true);
            list.setSelection(chosen[level]);
        }
    }
}
