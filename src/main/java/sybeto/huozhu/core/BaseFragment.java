/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getResId(), binds it, makes the
 * presenter, then runs initView and loadData, so data loads again every time the view is
 * recreated. Progress calls go to the host screen only when it is a BaseActivity; otherwise they
 * do nothing.
 */
package sybeto.huozhu.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: inflates getResId(), binds it, then runs initView and loadData. Progress
 * goes through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected BasePresenter presenter;

    public abstract int getResId();

    public abstract void initView();

    protected abstract void loadData();

    protected abstract BasePresenter initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResId(), container, false);
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        initView();
        loadData();
        return view;
    }

    public void onProgressStart() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onProgressStart();
        }
    }

    public void onProgressEnd() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onProgressEnd();
        }
    }
}
