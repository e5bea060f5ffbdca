/*
 * Lists text statuses from a Category in a one-column grid through StatusTextAdapter. Tapping a
 * row opens PhotoEditorNative with the row's text and a background folder and count. The folder
 * and count come from the category, or from the second OtherCategory when the category reports
 * zero backgrounds. newInstance stores both objects in fields and in the arguments. onCreate
 * reloads them from the arguments before onCreateView binds the views, hides the error image and
 * fills the grid. For each tap, a random draw decides whether the editor opens at once or only
 * from an ad's finished callback.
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
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative;

import app.ui.model.Category;
import app.ui.model.OtherCategory;
import app.status.adapter.StatusTextAdapter;
import app.init.AdManager;
import app.tasks.OnAdsListener;

public class ListStatusTextFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;

    /**
     * This is the source of the grid rows and of the preferred background folder and count.
     */
    private Category statusList;
    /**
     * Used only for its folder and background count, as the fallback when statusList has none.
     */
    private OtherCategory textStatusList;

    @BindView(R.id.image_load_error)
    ImageView imageLoadError;
    @BindView(R.id.grid_status)
    GridView mGridStatus;
    @BindView(R.id.layoutAds)
    LinearLayout mLayoutAdmob;



    public static ListStatusTextFragment newInstance(Category statusList, OtherCategory textStatusList) {
        ListStatusTextFragment f = new ListStatusTextFragment();

        f.statusList = statusList;
        f.textStatusList = textStatusList;
        // Kept in the arguments too, so a recreated fragment has them.
        Bundle args = new Bundle();
        args.putSerializable("statusList", statusList);
        args.putSerializable("textStatusList", textStatusList);
        f.setArguments(args);
        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading in onCreate, which runs before onCreateView, means loadStatuses sees values
        // restored from the arguments after the fragment is recreated.
        statusList = (Category) requireArguments().getSerializable("statusList");
        textStatusList = (OtherCategory) requireArguments().getSerializable("textStatusList");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_status, container, false);
        ButterKnife.bind(this, rootView);
        mGridStatus.setOnItemClickListener(this);
        // set num column
        mGridStatus.setNumColumns(1);
        // turn off error page
        setErrorVisible(false);
        loadStatuses();


        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is the status text itself. statusList is not null here, because with
        // a null category no adapter is set and no row can be clicked.
        openEditor(((StatusTextAdapter) parent.getAdapter()).getItem(position), statusList.getFolder(), statusList.getTotalBackground());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, because both categories are recovered from the arguments in
        // onCreate.
        super.onSaveInstanceState(outState);
    }

    private void loadStatuses() {
        if (statusList != null) {
            mGridStatus.setAdapter(new StatusTextAdapter(getActivity(), statusList));
        } else {
            setErrorVisible(true);
        }
    }

    private void setErrorVisible(boolean visible) {
        imageLoadError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    // get text and open editor
    private void openEditor(final String text, String path, int totalBG) {
        String holderPath;
        int holderTotalBG;
        holderPath = path;
        holderTotalBG = totalBG;
        // A count of 0 switches to the fallback. For example, a category with 0 backgrounds uses
        // the OtherCategory's folder and count, while one with 5 keeps its own.
        if (totalBG == 0) {
            holderPath = textStatusList.getFolder();
            holderTotalBG = textStatusList.getTotalBackground();
        }
        // These final copies exist because the anonymous listener can capture only effectively
        // final locals, and holderPath and holderTotalBG may have been reassigned above.
        final String finalHolderPath = holderPath;
        final int finalHolderTotalBG = holderTotalBG;


        // When randomInt(0, 1) returns 0, the editor opens from the ad's onAdFinished() callback instead
        // of right away.
        if (AdManager.getInstance().randomInt(0, 1) == 0) {
            // Only onAdFinished opens the editor. The loaded and failed callbacks do nothing.
            ads.manager.AdManager.Companion.getOrCreateInstance().setOnAdsListener(new OnAdsListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(getActivity(), PhotoEditorNative.class);
                    intent.putExtra("STATUS_TEXT", text);
                    intent.putExtra("STATUS_FOLDER", finalHolderPath);
                    intent.putExtra("STATUS_TOTAL_BG", finalHolderTotalBG);

                    getActivity().startActivity(intent);
                }
            });
            return;
        }

        // This path uses the same extras as the ad callback but starts the editor right away.
        Intent intent = new Intent(getActivity(), PhotoEditorNative.class);
        intent.putExtra("STATUS_TEXT", text);
        intent.putExtra("STATUS_FOLDER", holderPath);
        intent.putExtra("STATUS_TOTAL_BG", holderTotalBG);

        getActivity().startActivity(intent);
    }
}
