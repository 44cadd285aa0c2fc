/*
 * Stand-in for the support library's RecyclerView: a platform ListView, whose adapter type e (the
 * shrunk name of the adapter base) is a BaseAdapter with no items until a subclass gives them.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list only lays its rows out vertically, as every manager given here asks. */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public static class e extends BaseAdapter {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }
}
