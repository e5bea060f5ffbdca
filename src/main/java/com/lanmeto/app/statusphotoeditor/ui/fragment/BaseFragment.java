/*
 * Fragment base whose view teardown first passes the root view to ViewCleaner.recycleView and then
 * runs the standard teardown.
 */
package com.lanmeto.app.statusphotoeditor.ui.fragment;

import androidx.fragment.app.Fragment;

import app.init.ViewCleaner;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        ViewCleaner.recycleView(getView());
        super.onDestroyView();
    }

}
