/*
 * Hosts the app's five bottom tabs, each paired with a fragment in a ViewPager that cannot be
 * swiped, so pages change only through the tab bar. init builds the tabs, attaches the fragments,
 * restores the saved user, runs start-up work and checks for a new version. On every resume, a VIP
 * user has any banner ad views removed.
 */
package com.galtano.manufacture.activity

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.galtano.manufacture.R
import com.galtano.manufacture.account.UserManager
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.FragmentAdapter
import com.galtano.manufacture.base.BaseFragment
import com.galtano.manufacture.fragment.HomeFrament
import com.galtano.manufacture.fragment.Tab2Frament
import com.galtano.manufacture.fragment.Tab3Frament
import com.galtano.manufacture.fragment.Tab4Frament
import com.galtano.manufacture.loginAndVip.ui.MineFragment
import com.galtano.manufacture.util.AppInitializer
import com.galtano.manufacture.util.CheckVersionUtils
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out)
        initTabs()
        initFragments()
        UserManager.getInstance().restoreUser()
        AppInitializer.init()
        //检测是否有新的版本
        CheckVersionUtils.checkVersion()

    }

    private fun createTab(
        builder: QMUITabBuilder,
        unselectedDrawable: Int,
        selectedDrawable: Int,
        text: String
    ): QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, unselectedDrawable))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawable))
        builder.setText(text)
        return builder.build(this)
    }

    private fun initTabs() {
        pager.setSwipeable(false)
        //UI
        val iconSize = QMUIDisplayHelper.sp2px(this, 10)
        // One builder is reused for all five tabs. The style set here applies to each tab, while
        // createTab overwrites only the icons and text before each build.
        val builder: QMUITabBuilder = tabs.tabBuilder()
        builder.setSelectedIconScale(1.0f)
        builder.setTextSize(iconSize, iconSize)
        builder.setColor(Color.parseColor("#dbdbdb"), Color.parseColor("#FC9500"))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        tabs.addTab(createTab(builder, R.mipmap.ic_tab_home_n, R.mipmap.ic_tab_home_s, "首页"))
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_tab_header_n,
                R.mipmap.ic_tab_header_s,
                "自制头像"
            )
        )
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_tab_album_n,
                R.mipmap.ic_tab_album_s,
                "相册集"
            )
        )
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_tab_graffiti_n,
                R.mipmap.ic_tab_graffiti_s,
                "涂鸦吧"
            )
        )
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_tab_mine_n,
                R.mipmap.ic_tab_mine_s,
                "我的"
            )
        )
        tabs.notifyDataChanged()
    }

    private fun initFragments() {
        // Pages pair with tabs by index, so the third tab (相册集) shows Tab4Frament and the fourth
        // tab (涂鸦吧) shows Tab3Frament.
        var fragments = ArrayList<BaseFragment>()
        fragments.add(HomeFrament())
        fragments.add(Tab2Frament())
        fragments.add(Tab4Frament())
        fragments.add(Tab3Frament())
        fragments.add(MineFragment())
        pager.setAdapter(FragmentAdapter(supportFragmentManager, fragments))
        // A limit equal to the page count keeps all five fragments alive once created, instead of
        // recreating them on tab switches.
        pager.setOffscreenPageLimit(fragments.size)
        // Passing false keeps the tabs built in initTabs rather than taking titles from the
        // adapter.
        tabs.setupWithViewPager(pager, false)
    }

    // Runs every time this screen returns, so banner ads disappear once the user becomes VIP.
    // Nothing here adds them back for other users.
    override fun onResume() {
        super.onResume()
        //判断是否为VIP用户
        if (UserManager.getInstance().isVip()) {
            //隐藏广告
            if (bannerView.childCount > 0) {
                bannerView.removeAllViews()
            }
        }
    }
}
