package com.dorromex.fangchan.widget;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Tabs of fragments in one container: each fragment is added the first time its tab shows and is
 * only hidden and shown after that, so it keeps its state.
 */
public class FragmentTabs {

    public interface Factory {
        Fragment newTab(int index);
    }

    private final FragmentManager manager;
    private final int containerId;
    private final Factory factory;
    private final Fragment[] fragments;
    private int current = -1;

    public FragmentTabs(FragmentManager manager, int containerId, int count, Factory factory) {
        this.manager = manager;
        this.containerId = containerId;
        this.factory = factory;
        this.fragments = new Fragment[count];
    }

    public void show(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = factory.newTab(index);
            transaction.add(containerId, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /** Shows tab i whenever the i-th of these radio buttons is checked, then checks the first. */
    public void bindTo(RadioGroup group, final int... buttonIds) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; i < buttonIds.length; i++) {
                    if (buttonIds[i] == checkedId) {
                        show(i);
                    }
                }
            }
        });
        group.check(buttonIds[0]);
    }
}
