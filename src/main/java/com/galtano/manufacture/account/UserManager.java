/*
 * Keeps the single signed-in user in memory and mirrors it as JSON under key "user" in the
 * "userShared" preferences. restoreUserAndRelogin reads the stored user back and can call
 * autoLogin, which sends the stored credentials to the server again or retries a failed VIP
 * upgrade. A 200 reply goes through login into persistUser, which replaces the cached user, writes
 * the JSON and posts a UserEvent. A VIP user switches AdConfig.adEnabled off on persist and on
 * restore, and only logout switches it back on. The getters read only the cached field, so they
 * return defaults until a restore or login has run, except getVipTimes, which restores by itself.
 */
package com.galtano.manufacture.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtano.manufacture.App;
import com.galtano.manufacture.ad.AdConfig;
import com.galtano.manufacture.entity.event.EventBusBean;
import com.galtano.manufacture.loginAndVip.model.ApiModel;
import com.galtano.manufacture.loginAndVip.model.User;
import com.galtano.manufacture.loginAndVip.model.UserEvent;
import com.galtano.manufacture.loginAndVip.model.UserRefreshEvent;
import com.galtano.manufacture.util.TimeUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;
import org.litepal.R;

import rxhttp.wrapper.param.s;
import rxhttp.wrapper.param.u;

public class UserManager {
    /**
     * Null means signed out; isLogin and every null check in this class rely on that.
     */
    private User currentUser;

    /**
     * Does nothing without a cached user that has a non-empty password; otherwise it sends exactly
     * one of two requests.
     */
    private void autoLogin() {
        if (this.currentUser == null || TextUtils.isEmpty(this.currentUser.getPassword())) {
            return;
        }
        // Takes the upgrade-retry path only when the failure flag is set and both the VIP type and
        // the order number needed by the request are present.
        if (this.currentUser.isOpenVipFaild() && !TextUtils.isEmpty(this.currentUser.getVipType()) && !TextUtils.isEmpty(this.currentUser.getOrderNo())) {
            // Retry a VIP upgrade whose earlier attempt failed
            u param = s.r("api/updateVip");
            param.v("appid", AppConfig.appId);
            param.v("username", this.currentUser.getUsername());
            param.v("psw", this.currentUser.getPassword());
            param.v("vipType", this.currentUser.getVipType());
            param.v("orderNo", this.currentUser.getOrderNo());
            param.c(ApiModel.class).doFinally(() -> {
                EventBus.getDefault().post(new UserRefreshEvent());
            }).subscribe(new DisposableObserver<ApiModel>() {
                @Override
                public void onNext(ApiModel apiModel) {
                    if (apiModel.getCode() == 200) {
                        User obj = apiModel.getObj();
                        // Copies the stored password onto the returned user, because autoLogin
                        // returns early for a user whose password is empty.
                        obj.setPassword(UserManager.this.currentUser.getPassword());
                        UserManager.getInstance().login(obj);
                    }
                }

                // A failed request leaves the cached user as it was; doFinally still posts the
                // refresh event.
                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new UserRefreshEvent());
                }
            });
            return;
        }
        // Normal path: log in again with the stored username, password and login type, plus this
        // app's name and package name.
        u param = s.r("api/doLoginOnNew");
        param.v("appid", AppConfig.appId);
        param.v("username", this.currentUser.getUsername());
        param.v("pwd", this.currentUser.getPassword());
        param.v("loginType", this.currentUser.getLoginType());
        param.v("appname", App.getContext().getString(R.string.app_name));
        param.v("packageName", App.getContext().getPackageName());
        param.c(ApiModel.class).doFinally(() -> {
            EventBus.getDefault().post(new UserRefreshEvent());
        }).subscribe(new DisposableObserver<ApiModel>() {
            @Override
            public void onNext(ApiModel apiModel) {
                if (apiModel.getCode() == 200) {
                    User obj = apiModel.getObj();
                    obj.setPassword(UserManager.this.currentUser.getPassword());
                    UserManager.getInstance().login(obj);
                } else if (apiModel.getCode() == -1) {
                    UserManager.getInstance().setVipExpired();
                }
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
                EventBus.getDefault().post(new UserRefreshEvent());
            }
        });
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE only when this holder class is first loaded by getInstance, and
     * class initialization makes that creation happen once across threads.
     */
    private static final class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();

        private InstanceHolder() {
        }
    }

    /**
     * The flag decides whether a UserEvent is posted; login passes true and setVipExpired passes
     * false, since it posts its own event.
     */
    private void persistUser(User user, boolean z) {
        if (user == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = App.getContext().getSharedPreferences("userShared", 0).edit();
            this.currentUser = user;
            // A VIP only turns ads off here; saving a non-VIP user does not turn them back on.
            if (user.getIsVip() == 1) {
                AdConfig.adEnabled = false;
            }
            edit.putString("user", new Gson().toJson(user));
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (z) {
            EventBus.getDefault().post(new UserEvent());
        }
    }

    /**
     * Needs a cached user, since the result of getUser is changed directly; the downgraded user is
     * saved before EventBusBean(99999) is posted.
     */
    public void setVipExpired() {
        User user = getUser();
        user.setIsVip(0);
        persistUser(user, false);
        EventBus.getDefault().post(new EventBusBean(99999));
    }

    public User getUser() {
        return this.currentUser;
    }

    public String getUserId() {
        User user = this.currentUser;
        return user == null ? "" : user.getId();
    }

    /**
     * Needs a cached user with a numeric vipDay. A value such as "30" gives "valid until" plus the
     * date TimeUtils returns for 30 days ahead; a negative value gives the permanent-member text.
     */
    public String getVipExpireText() {
        if (TextUtils.isEmpty(this.currentUser.getVipDay())) {
            return "";
        }
        int parseInt = Integer.parseInt(this.currentUser.getVipDay());
        if (parseInt >= 0) {
            return "有效期至：" + TimeUtils.getDateAfterDays(parseInt);
        }
        return "您已是永久会员";
    }

    /**
     * Restores from preferences when nothing is cached, which also starts autoLogin. It returns 0
     * for no user, an empty count or a non-numeric one, so "5" gives 5 and "abc" gives 0.
     */
    public int getVipTimes() {
        if (this.currentUser == null) {
            restoreUser();
            if (this.currentUser == null) {
                return 0;
            }
        }
        if (TextUtils.isEmpty(this.currentUser.vipTimes)) {
            return 0;
        }
        try {
            return Integer.parseInt(this.currentUser.vipTimes);
        } catch (Exception unused) {
            return 0;
        }
    }

    public String getVipTypeName() {
        User user = this.currentUser;
        return user == null ? "" : VipTypes.getLabel(user.getVipType());
    }

    public void restoreUser() {
        restoreUserAndRelogin(true);
    }

    public void restoreUserAndRelogin(boolean z) {
        // After logout the stored value is "", which Gson turns into null, so the restore leaves
        // no user. Malformed JSON throws before the assignment and keeps the previous cached user.
        String string = App.getContext().getSharedPreferences("userShared", 0).getString("user", "");
        try {
            User user = new Gson().fromJson(string, User.class);
            this.currentUser = user;
            if (user != null && user.getIsVip() == 1) {
                AdConfig.adEnabled = false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // LauncherActivity passes false so that startup only restores the user and sends no login
        // request.
        if (z) {
            autoLogin();
        }
    }

    public boolean isLogin() {
        return this.currentUser != null;
    }

    public boolean isVip() {
        User user = this.currentUser;
        return user != null && user.getIsVip() == 1;
    }

    /**
     * Clears the stored JSON to "" so that a later restore yields no user, and only then notifies
     * listeners and SessionManager.
     */
    public void logout() {
        AdConfig.adEnabled = true;
        this.currentUser = null;
        SharedPreferences.Editor edit = App.getContext().getSharedPreferences("userShared", 0).edit();
        edit.putString("user", "");
        edit.apply();
        EventBus.getDefault().post(new UserEvent());
        SessionManager.getInstance().onLogout();
    }

    public void login(User user) {
        persistUser(user, true);
    }

    private UserManager() {
    }
}
