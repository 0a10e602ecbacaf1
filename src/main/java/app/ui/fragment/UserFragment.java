/*
 * Shows the user profile tab: the signed-in user's name and avatar from UserSession, and a menu of
 * rows for contact, rating, sharing, terms, privacy and settings. onViewCreated registers this
 * fragment as the click listener of every row, and onClick dispatches by comparing the clicked
 * view with each stored row.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.czedu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tech.bean.UserInfo;
import com.tech.ui.SettingsActivity;
import com.tech.ui.WebActivity;

import app.data.UserSession;
import app.common.util.AppUtils;

public class UserFragment extends Fragment implements View.OnClickListener {

    private View contactView;
    private View rateView;
    private View shareView;
    private View termsView;
    private View privacyView;
    private View settingView;
    private TextView usernameText;
    private ImageView avatarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        avatarView = view.findViewById(R.id.user_icon);
        usernameText = view.findViewById(R.id.username);

        contactView = view.findViewById(R.id.contact);
        rateView = view.findViewById(R.id.rate);
        shareView = view.findViewById(R.id.share);
        termsView = view.findViewById(R.id.terms);
        privacyView = view.findViewById(R.id.privacy);
        settingView = view.findViewById(R.id.setting);
        contactView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        termsView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        settingView.setOnClickListener(this);

        // Without a session the name and avatar keep their layout defaults; with one, username and
        // icon are read through the nested data and userstudent objects.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            String username = userInfo.data.username;
            String icon = userInfo.data.userstudent.icon;
            usernameText.setText(username);

            // The launcher icon is shown while the avatar loads and again if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            // Glide.with(this) binds the request to the fragment's lifecycle, so it is paused and
            // cleared along with the fragment.
            Glide.with(this)
                    .load(icon)
                    .apply(requestOptions)
                    .into(avatarView);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the stored views; each branch hands off to a helper
        // or opens another screen, and unmatched views do nothing.
        if (v == contactView) {
            // 联  系
            AppUtils.sendEmail(getActivity(), "contact@mail.example");
        } else if (v == rateView) {
            // 评  分
            AppUtils.rateApp(getContext());
        } else if (v == shareView) {
            // 分  享
            String url = "https://sj.qq.com/myapp/detail.htm?apkName=" + getContext().getPackageName();
            // The shared link ends with this app's package name, so it follows the installed
            // applicationId.
            AppUtils.share(getActivity(), url);
        } else if (v == termsView) {
            // 服务条款
            WebActivity.start(getActivity(), getString(R.string.term_of_use), 
                    "https://www.host.example/showhtml2");
        } else if (v == privacyView) {
            // 隐私协议
            WebActivity.start(getActivity(), getString(R.string.privacy_policy), 
                    "https://www.host.example/showhtml1");
        } else if (v == settingView) {
            // 设置
            startActivity(new Intent(getContext(), SettingsActivity.class));
        }
    }
}
