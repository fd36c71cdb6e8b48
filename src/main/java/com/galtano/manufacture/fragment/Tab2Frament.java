/*
 * Hosts a tab with two parts: a row of five tab buttons that switches a non-swipeable pager of
 * five child fragments, and a 5-column grid of saved MyModel records loaded from LitePal, highest
 * id first. Taps on a grid item or on the diy view do not act at once. They store what was tapped
 * in fields and call an ad method of the base class. handlePendingAction later reads those fields
 * on the UI thread, previews the stored image or opens the image picker, and clears them. A picked
 * image goes to PictureEditorActivity, and the grid is reloaded from the database on every resume.
 */
package com.galtano.manufacture.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.galtano.manufacture.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.ad.AdFragment;
import com.galtano.manufacture.adapter.Tab2Adapter3;
import com.galtano.manufacture.adapter.TabAdapter;
import com.galtano.manufacture.base.BaseFragment;
import com.galtano.manufacture.entity.GridSpaceItemDecoration;
import com.galtano.manufacture.entity.MyModel;
import com.galtano.manufacture.util.ImagePreviewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.pager)
    QMUIViewPager pager;

    @BindView(R.id.btnList)
    RecyclerView btnList;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private TabAdapter tabAdapter;

    /**
     * Replaced in initFragments; its index order must match the page indexes used by the tab
     * switch in initView.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * The order here sets the button order, and each title is matched again as a literal in
     * onTabSelected, so changing one string means changing both places.
     */
    private String[] tabTitles = new String[]{"\u5168\u90e8", "\u60c5\u4fa3", "\u4e2a\u6027", "\u5361\u901a", "\u6587\u827a"};

    private Tab2Adapter3 gridAdapter;

    /**
     * Reassigned on every resume, and the adapter is handed the new list each time.
     */
    private List<MyModel> models;

    private Intent launchIntent;

    /**
     * Image of the last tapped grid item, held until handlePendingAction previews it; null means
     * no image preview is pending.
     */
    private String selectedImg;

    /**
     * A value of -1 marks nothing pending for position and view id; handlePendingAction resets all
     * three after it acts.
     */
    private int pendingPosition = -1, pendingViewId = -1, pendingCode;

    /**
     * Created in onAttach and launched only when the diy view is the pending action.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    private List<String> itemNames;

    @Override
    protected void initView() {
        //设置Tab按钮
        tabAdapter = new TabAdapter(Arrays.asList(tabTitles));
        // Horizontal, non-reversed row so the titles read left to right in array order.
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        btnList.setAdapter(tabAdapter);
        initFragments();
        pager.setCurrentItem(0);
        tabAdapter.setTabSelectListener(new TabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(String btnName) {
                if (btnName != null) {
                    // Each title maps to the page with the same index as its place in tabTitles
                    // and in the fragments list, so the third title goes to page 2; a null or
                    // unknown name leaves the page unchanged.
                    switch (btnName) {
                        case "\u5168\u90e8":
                            pager.setCurrentItem(0);
                            break;
                        case "\u60c5\u4fa3":
                            pager.setCurrentItem(1);
                            break;
                        case "\u4e2a\u6027":
                            pager.setCurrentItem(2);
                            break;
                        case "\u5361\u901a":
                            pager.setCurrentItem(3);
                            break;
                        case "\u6587\u827a":
                            pager.setCurrentItem(4);
                            break;
                    }
                }
            }
        });
        // 设置数据列表
        models = LitePal.order("id desc").find(MyModel.class);
        // 设置布局管理器
        list1.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // 设置 Item 之间间隔特定高度的空白
        list1.addItemDecoration(new GridSpaceItemDecoration(5, 10, 10));
        // 设置数据
        gridAdapter = new Tab2Adapter3(models);
        list1.setAdapter(gridAdapter);
        // Stores the tapped item's image and then calls the ad; the preview itself only happens
        // later in handlePendingAction.
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedImg = gridAdapter.getItem(position).getImg();
                showItemAd(position);
            }
        });
        // Shown in place of the grid when the database returned no records.
        gridAdapter.setEmptyView(R.layout.empty_view);
        ClassicsHeader header = new ClassicsHeader(mActivity);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        // The pull ends at once; the data is not reloaded here, only in onResume.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Posting to list1 queues the work on the UI thread's message queue instead of running it
     * inside the caller. Branches are checked in the order position, image, view id, so at most
     * one action runs per call, and each branch resets every pending field so a tap is not handled
     * twice. Example: tapping a grid item sets selectedImg while the other fields stay -1, so the
     * second branch previews that one image.
     */
    @Override
    protected void handlePendingAction() {
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingPosition != -1) {
                    ImagePreviewUtils.previewImages(mContext, pendingPosition, itemNames, status -> null);
                    selectedImg = null;
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingCode = -1;
                } else if (selectedImg != null) {
                    ImagePreviewUtils.previewImage(mContext, selectedImg, false, status -> null);
                    selectedImg = null;
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingCode = -1;
                } else if (pendingViewId != -1) {
                    // Only the diy id opens the picker, asking for images with request code 1,
                    // which onPickerResult checks; any other id is simply cleared.
                    if (pendingViewId == R.id.diy) { //跳转图片选择界面
                        pickerLauncher.launch(new MediaPickerParameter().image().min(1).requestCode(1));
                    }
                    selectedImg = null;
                    pendingPosition = -1;
                    pendingViewId = -1;
                    pendingCode = -1;
                }
            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Activity-result registration has to happen before the fragment is created, so it is done
        // here in onAttach.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> onPickerResult(result)); //Init:注册图片选择器
    }

    @OnClick
    public void onClick(View view) {
        // The id is stored before the ad call so that handlePendingAction can tell which view was
        // tapped.
        pendingViewId = view.getId();
        showClickAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes records saved in other screens appear; it relies on
        // initView having already created gridAdapter.
        models = LitePal.order("id desc").find(MyModel.class);
        gridAdapter.setNewInstance(models);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    private void onPickerResult(MediaPickerResult result) { //处理图片选择结果
        // Acts only on a completed pick with request code 1, matching the launch, and passes just
        // the first picked item's path to the editor with type 1.
        if (result.isPicker() && result.getRequestCode() == 1) {
            launchIntent = new Intent(getContext(), PictureEditorActivity.class);
            launchIntent.putExtra("paramsPath", (result.getData().get(0).getPath()));
            launchIntent.putExtra("type", 1);
            startActivity(launchIntent);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new ShareFragment());
        fragments.add(new ShareFragment2());
        fragments.add(new ShareFragment3());
        fragments.add(new ShareFragment4());
        fragments.add(new ShareFragment5());
        // The child fragment manager is used because these pages live inside this fragment.
        pager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        // With swiping off, pages change only through the tab buttons.
        pager.setSwipeable(false);
    }

    /**
     * Serves the prebuilt fragment instances by index; the count is the list size, five as built
     * in initFragments.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
