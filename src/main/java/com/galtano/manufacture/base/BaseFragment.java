/*
 * Template for fragments. onAttach caches the host activity and the context under two names each,
 * and onCreateView inflates getLayoutId and binds Butter Knife views. onViewCreated then runs
 * initView followed by initData, and onDestroyView clears the bindings.
 */
package com.galtano.manufacture.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected FragmentActivity activity;
    protected Context mContext;
    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // Both names point at the same activity, so subclasses may use either.
        mActivity = activity = requireActivity();
        mContext = context = ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding is made on the inflated view, so bound fields are valid from onViewCreated until
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, although the fragment object may outlive
        // its view.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }
}
