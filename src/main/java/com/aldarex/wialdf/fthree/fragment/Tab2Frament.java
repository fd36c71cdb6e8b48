/*
 * Hosts two things: a row of five category buttons that switches a non-swipeable pager of avatar
 * pages, and a five-column grid of MyModel records read from LitePal. The grid and the diy button
 * each start a video ad and record what is pending, either selectedImg or clickPos.
 * fragmentAdClose then performs exactly one pending action: it previews an image after a
 * storage-permission check, or it launches the image picker. A picked image is opened in
 * PictureEditorActivity through the launcher registered in onAttach.
 */
package com.aldarex.wialdf.fthree.fragment;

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

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldarex.wialdf.fthree.R;
import com.aldarex.wialdf.fthree.activity.PictureEditorActivity;
import com.aldarex.wialdf.fthree.ad.AdFragment;
import com.aldarex.wialdf.fthree.adapter.Tab2Adapter3;
import com.aldarex.wialdf.fthree.adapter.TabAdapter;
import com.aldarex.wialdf.fthree.base.BaseFragment;
import com.aldarex.wialdf.fthree.decoration.GridSpaceItemDecoration;
import com.aldarex.wialdf.fthree.entity.MyModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    private Tab2Adapter3 adapter1;
    private Intent intent;
    private List<String> data;
    /**
     * Registered in onAttach and launched only from fragmentAdClose, after the diy button has
     * started the ad flow.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerMedia; //选择器
    private String selectedImg;
    /**
     * Records ordered newest id first, replaced on every onResume.
     */
    private List<MyModel> myModels;



    @BindView(R.id.pager)
    QMUIViewPager pager;
    private ArrayList<BaseFragment> mPages = new ArrayList<>();
    /**
     * Order must match both the pages built in initPages and the switch in init: the title at
     * index i selects page i.
     */
    private String[] tabTitles = new String[]{"全部","情侣","个性","卡通","文艺"};


    @BindView(R.id.btnList)
    RecyclerView btnList;
    private TabAdapter tabAdapter;
    /**
     * imgPos, clickPos and banPos use -1 to mean nothing pending; fragmentAdClose resets all of
     * them together with selectedImg.
     */
    private int imgPos = -1;
    private int clickPos = -1;



    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private int banPos = -1;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The Activity Result API requires registration before the fragment is started, so it
        // happens here rather than in init.
        pickerMedia = registerForActivityResult(new MediaPickerContract(), result -> {
            // Only a completed pick carrying REQ_CODE opens the editor, with the first picked
            // item's path as paramsPath and type 1.
            if (result.isPicker() && result.getRequestCode() == REQ_CODE) {
                intent = new Intent(getContext(), PictureEditorActivity.class);
                intent.putExtra("paramsPath", result.getData().get(0).getPath());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    private static final int REQ_CODE = 1;



    @Override
    protected void init() {


        tabAdapter = new TabAdapter(Arrays.asList(tabTitles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(tabAdapter);
        initPages();
        pager.setCurrentItem(0);
        // A null or unknown title leaves the current page unchanged.
        tabAdapter.setBtnListener(new TabAdapter.Listener() {
            @Override
            public void click(String title) {
                if (title != null) {
                    switch (title) {
                        case "全部" :
                            pager.setCurrentItem(0);
                            break;
                        case "情侣":
                            pager.setCurrentItem(1);
                            break;
                        case "个性":
                            pager.setCurrentItem(2);
                            break;
                        case "卡通":
                            pager.setCurrentItem(3);
                            break;
                        case "文艺":
                            pager.setCurrentItem(4);
                            break;
                    }
                }
            }
        });





        // Descending id puts the most recently inserted record in the first cell.
        myModels = LitePal.order("id desc").find(MyModel.class);
        list1.setLayoutManager(new GridLayoutManager(getContext(), 5));
        list1.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        adapter1 = new Tab2Adapter3(myModels);
        list1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Remembers the tapped record's image so fragmentAdClose can preview it after the
                // ad.
                selectedImg = adapter1.getItem(position).getImg();
                showVideoAd();
            }
        });
        // Shown in place of the grid when myModels is empty.
        adapter1.setEmptyView(R.layout.empty_view);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh at once without reloading; the list is reloaded in onResume
                // instead.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.diy})
    public void onClick(View view) {
        // Stores the view id, not a position; fragmentAdClose compares it with R.id.diy.
        clickPos = view.getId();
        //弹出广告
        showVideoAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-querying on every resume keeps the grid in step with the table after returning from
        // another screen.
        myModels = LitePal.order("id desc").find(MyModel.class);
        adapter1.setNewInstance(myModels);
    }


    @Override
    protected void fragmentAdClose() {
        // Pending actions are checked in a fixed order, imgPos first, then selectedImg, then
        // clickPos, so at most one runs per call.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (imgPos != -1) {
                    MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            //预览
                            ImagePreview.getInstance()
                                    .setContext(requireContext())
                                    .setIndex(imgPos)
                                    .setImageList(data)
                                    .setShowCloseButton(true)
                                    .setShowDownButton(true)
                                    .start();
                            // Each branch clears all four pending values, so the next hook call
                            // starts with nothing pending.
                            selectedImg = null;
                            imgPos = -1;
                            clickPos = -1;
                            banPos = -1;
                        }

                        @Override
                        public void noPermission() {
                            selectedImg = null;
                            imgPos = -1;
                            clickPos = -1;
                            banPos = -1;
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");

                } else if (selectedImg != null) {
                    MyPermissionsUtils.requestPermissionsTurn(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {

                            //预览
                            ImagePreview.getInstance()
                                    .setContext(requireContext())
                                    .setImage(selectedImg)
                                    .setShowCloseButton(true)
                                    .setShowDownButton(false)
                                    .start();
                            selectedImg = null;
                            imgPos = -1;
                            clickPos = -1;
                            banPos = -1;
                        }

                        @Override
                        public void noPermission() {
                            selectedImg = null;
                            imgPos = -1;
                            clickPos = -1;
                            banPos = -1;
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                } else if (clickPos != -1) {
                    // Only R.id.diy is handled; it opens the image picker, and its result arrives
                    // in the callback registered in onAttach.
                    switch (clickPos) {
                        case R.id.diy:
                            pickerMedia.launch(new MediaPickerParameter().image().min(1).requestCode(REQ_CODE));
                            break;
                    }
                    selectedImg = null;
                    imgPos = -1;
                    clickPos = -1;
                    banPos = -1;
                }

            }
        });
    }


    /**
     * Builds one page per tab title in the same order, wrapped by the PagerAdapter below.
     */
    private void initPages(){
        mPages = new ArrayList<>();
        mPages.add(new ShareFragment());
        mPages.add(new ShareFragment2());
        mPages.add(new ShareFragment3());
        mPages.add(new ShareFragment4());
        mPages.add(new ShareFragment5());
        pager.setAdapter(new PagerAdapter(getChildFragmentManager(), mPages));
        // With swiping off, pages change only through the tab buttons.
        pager.setSwipeable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    /**
     * Returns the prebuilt page fragments by index; getCount follows the list size.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public PagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
