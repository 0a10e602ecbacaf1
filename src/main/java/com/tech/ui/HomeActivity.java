/*
 * Main screen that pages through four fragments in a ViewPager and keeps the bottom navigation and
 * the title in step with it. A bottom navigation tap maps its menu id to a page index and moves
 * the pager. A page swipe checks the menu item at the same position and sets the title from the
 * parallel titles array, so fragments, titles and menu items must stay in the same order.
 * onNewIntent handles the logout request sent by SettingsActivity. enterLiveRoom builds a signed
 * parameter string from a live item and opens the live room as a student.
 */
package com.tech.ui;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.data.UserSession;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.LiveFragment;
import app.ui.fragment.NewsFragment;
import app.ui.fragment.UserFragment;
import app.common.util.AppUtils;
import app.common.util.SignUtils;

import com.android.czedu.R;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tech.bean.LiveInfo;

import java.util.ArrayList;

/**
 * 应用的主界面
 * 包括
 * 首页
 * 直播间
 * 新闻列表
 * 个人中心
 */
public class HomeActivity extends BaseActivity {
    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;
    /**
     * Indexed in parallel with fragments: entry i is the title shown while page i is selected.
     */
    public String[] titles;
    public ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppUtils.init(this);
        viewPager = findViewById(R.id.viewPager);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        //默认的页面
        fragments = new ArrayList<>();
        //首页
        fragments.add(new HomeFragment());
        //直播间
        fragments.add(new LiveFragment());
        //新闻列表
        fragments.add(new NewsFragment());
        //个人中心
        fragments.add(new UserFragment());
        //各页面的title
        titles = new String[]{getString(R.string.home), getString(R.string.live), getString(R.string.news), getString(R.string.mine)};
        //底部导航加入点击事件
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Stays -1 for any menu id not matched below, which leaves both the page and the
                // title unchanged.
                int index = -1;
                if (id == R.id.home) {
                    index = 0;

                } else if (id == R.id.live) {
                    index = 1;

                } else if (id == R.id.news) {
                    index = 2;

                } else if (id == R.id.user) {
                    index = 3;

                }
                if (index >= 0) {
                    //切换viewpager到对应的fragment
                    viewPager.setCurrentItem(index);
                    setTitle(titles[index]);
                }
                // Returns true even for an unmatched id, so the tapped item is still shown as
                // selected.
                return true;
            }
        });

        // A limit equal to the page count, four here, keeps every fragment alive instead of
        // destroying pages away from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes menu item i corresponds to page i. Reordering the menu without
                // reordering fragments would check the wrong tab.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
                setTitle(titles[position]);
            }
        });
        //默认显示首页的title
        setTitle(titles[0]);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Runs when an already running instance receives a new intent. Only an intent whose logout
        // extra is true clears the session, opens LoginActivity and finishes this screen.
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("logout", false)) {
            UserSession.getInstance().logout(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 进入直播间
     *
     * @param data 直播信息
     */
    public void enterLiveRoom(LiveInfo.DataInfo data) {
        // 只有状态为1时才进入直播间
        if (data.status != 1) {
            // Any status other than 1 returns silently, without a toast.
            return;
        }
        // Every failure below, including a null params object, is caught and reported as an
        // unknown error toast.
        try {
            LiveInfo.DataInfo.ParamsInfo params = data.params;
            long roomId = params.room_id;//房间号
            String avatar = params.user_avatar;
            String nickName = params.user_name;
            int number = params.user_number;
            // 拼接参数并生成签名
            StringBuilder sb = new StringBuilder();
            // Fields are concatenated unencoded in this fixed order, with the partner key last.
            // For room 12, avatar a.png, name Tom, number 7 and role 0, the text starts
            // "room_id=12&user_avatar=a.png&user_name=Tom&user_number=7&user_role=0&partner_key=".
            // Changing the order or any value changes the signed text.
            sb.append("room_id=").append(roomId).append("&");
            sb.append("user_avatar=").append(avatar).append("&");
            sb.append("user_name=").append(nickName).append("&");
            sb.append("user_number=").append(number).append("&");
            sb.append("user_role=").append(params.user_role).append("&");
            sb.append("partner_key=").append("YOUR_PARTNER_KEY");
            String ourServerSign = SignUtils.sign(sb.toString());

            // The room user is always created as a student, whatever user_role the params carry,
            // with the numeric user number passed as a string.
            LiveSDKWithUI.LiveRoomUserModel model = new LiveSDKWithUI.LiveRoomUserModel(nickName, avatar, String.valueOf(number), LPConstants.LPUserType.Student);

            //进入直播间
            LiveSDKWithUI.enterRoom(this, roomId, ourServerSign, model, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    // Only enter errors reported by the SDK reach this toast. Exceptions thrown
                    // while building the request go to the catch below.
                    Toast.makeText(HomeActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }


}
