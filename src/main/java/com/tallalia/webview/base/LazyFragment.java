/*
 * Same lazy-load lifecycle as ButterKnifeFragment, but without layout inflation: onCreateView is
 * not overridden, so subclasses provide the view. loadDataLazily runs at most once per instance,
 * from onActivityCreated or from a visible hint once the view exists. Later pauses, resumes and
 * hint changes become onInvisibleLazy and onVisibleLazy calls. The static tag is shared by every
 * instance and reset in each onCreate.
 */
package com.tallalia.webview.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.founder.common.util.Logger;

import butterknife.Unbinder;

public abstract class LazyFragment extends Fragment {


    protected static String tag = "null";
    /**
     * Nothing in this class assigns it; onDestroyView unbinds only if something else in the
     * package has set it.
     */
    Unbinder unbinder;
    protected Context context = null;
    public Activity activity = null;
    private boolean firstResume = true;
    private boolean firstLoad = true;
    private boolean firstHidden = true;
    /**
     * Never set to false, so each tryLazyLoad call reaches loadDataLazily.
     */
    private boolean lazyLoadReady = true;

    public LazyFragment() {
        super();
    }

    private synchronized void tryLazyLoad() {
        if (lazyLoadReady) {
            loadDataLazily();
        } else {
            lazyLoadReady = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // firstLoad is cleared before loading, so a later visible hint takes the onVisibleLazy
        // branch instead of loading again.
        if (firstLoad) {
            firstLoad = false;
            tryLazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(tag, tag + "onAttach(Context context)");
        activity = getActivity();
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared across instances, so log lines carry the class name of the most recently created
        // fragment.
        tag = getClass().getSimpleName();
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The child FragmentManager is left to androidx, which gives the fragment a new one after
        // onDetach and fails on a null one.
    }


    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onInvisibleLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume; later resumes report visibility only while the hint is true.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisibleLazy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected abstract void initViews();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Without a view the hint is ignored, and onActivityCreated does the first load.
            if (firstLoad && getView() != null) {
                firstLoad = false;
                tryLazyLoad();
            } else if (!firstLoad) {
                onVisibleLazy();
            }
        } else {
            // The first hide goes to the empty onFirstHidden; only later hides call
            // onInvisibleLazy.
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisibleLazy();
            }
        }
    }

    private void onFirstHidden() {

    }

    // 首次可见时加载数据
    protected abstract void loadDataLazily();

    protected abstract void onVisibleLazy();

    protected abstract void onInvisibleLazy();

    protected abstract void handleArguments(Bundle bundle);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug(tag, tag + "onAttach(Activity activity)");
        // Both onAttach overloads fill activity and context before onCreate runs.
        this.activity = activity;
        this.context = activity;

    }
}
