/*
 * Fragment that only inflates the fragment_mine_my_team_two layout; its initViews and initDatas
 * hooks are empty, so it shows the layout as it stands.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.R;

public class TwoLevelFragment extends BaseFragment{




    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null root, the layout root's own layout parameters are not applied against the
        // container; the host attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mine_my_team_two,null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }
}
