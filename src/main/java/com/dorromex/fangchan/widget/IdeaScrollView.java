package com.dorromex.fangchan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView split into sections that start at the given scroll offsets. setPosition scrolls to a
 * section, and the listener hears which section the top of the view is in whenever that changes.
 */
public class IdeaScrollView extends ScrollView {

    private List<Integer> arrayDistance = new ArrayList<>();
    private OnSelectedIndicateChangedListener listener;
    private int position;

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArrayDistance(List<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        this.listener = listener;
    }

    public void setPosition(int index) {
        scrollTo(0, arrayDistance.get(index));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int current = 0;
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                current = i;
            }
        }
        if (current != position) {
            position = current;
            if (listener != null) {
                listener.onSelectedChanged(current);
            }
        }
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }
}
