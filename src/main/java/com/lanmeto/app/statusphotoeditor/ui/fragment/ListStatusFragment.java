/*
 * Shows one Category of online statuses in a three-column grid through StatusOnlineAdapter.
 * Tapping a cell opens ShareStatusActivity with the tapped position and the whole category.
 * newInstance stores the category both in a field and in the arguments. onCreateView reloads it
 * from the arguments, then binds the views, hides the error image and fills the grid, and it shows
 * the error image instead when no category is present. For each tap, a random draw decides whether
 * the screen opens at once or only after an ad reports that it has finished.
 */
package com.lanmeto.app.statusphotoeditor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmeto.app.statushay.R;
import com.lanmeto.app.statusphotoeditor.ui.activity.ShareStatusActivity;

import app.ui.model.Category;
import app.status.adapter.StatusOnlineAdapter;
import app.init.AdManager;
import app.tasks.OnAdsListener;

public final class ListStatusFragment extends BaseFragment implements AdapterView.OnItemClickListener  {

    private View rootView;

    /**
     * newInstance sets this field, but onCreateView overwrites it from the arguments.
     */
    public Category statusList;
    @BindView(R.id.image_load_error)
    ImageView imageLoadError;
    @BindView(R.id.grid_status)
    GridView mGridStatus;
    @BindView(R.id.layoutAds)
    LinearLayout mLayoutAdmob;


    public static ListStatusFragment newInstance(Category statusList) {
        ListStatusFragment f = new ListStatusFragment();
        f.statusList = statusList;
        // Kept in the arguments too, so a recreated fragment has it.
        Bundle args = new Bundle();
        args.putSerializable("statusList", statusList);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments, so instances must be created
        // through newInstance. A bundle without the key yields null, which leads to the error
        // image.
        statusList = (Category) requireArguments().getSerializable("statusList");
        rootView = inflater.inflate(R.layout.fragment_list_status, container, false);
        // The bound fields stay null until this call runs, so it must come before any use of
        // mGridStatus or imageLoadError.
        ButterKnife.bind(this, rootView);
        mGridStatus.setOnItemClickListener(this);
        // set number column
        mGridStatus.setNumColumns(3);

        // turn off error page
        setErrorVisible(false);

        loadStatuses();
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is passed as is, as the index into the category that the share screen
        // receives.
        openEditor(position);
    }




    /**
     * With a null category no adapter is set, so the grid stays empty and cannot be clicked.
     */
    private void loadStatuses() {
        if (statusList != null) {
            mGridStatus.setAdapter(new StatusOnlineAdapter(getActivity(), statusList));
        } else {
            setErrorVisible(true);
        }
    }

    private void setErrorVisible(boolean visible) {
        imageLoadError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openEditor(final int position) {
        // When randomInt(0, 1) returns 0, the screen opens from the ad's onAdFinished() callback instead
        // of right away.
        if(AdManager.getInstance().randomInt(0, 1) == 0){
            // Only onAdFinished opens the share screen. The loaded and failed callbacks do
            // nothing.
            ads.manager.AdManager.Companion.getOrCreateInstance().setOnAdsListener(new OnAdsListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(getActivity(), ShareStatusActivity.class);
                    intent.putExtra("INDEX_STATUS_ONLINE_SELECTED", position);
                    intent.putExtra("LIST_STATUS_ONLINE", statusList);
                    getActivity().startActivity(intent);
                }
            });
            return;
        }
        // This path opens the same screen with the same extras as the ad callback, but right away.
        Intent intent = new Intent(getActivity(), ShareStatusActivity.class);
        intent.putExtra("INDEX_STATUS_ONLINE_SELECTED", position);
        intent.putExtra("LIST_STATUS_ONLINE", statusList);
        getActivity().startActivity(intent);
    }

}
