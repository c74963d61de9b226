/*
 * Stores the logged-in user's profile as key/value properties through the BaseApplication property
 * helpers. It also builds the greenDAO session, the location service and the subscription manager.
 * Login and profile saves write batches of user keys through a single setProperties call each.
 * readUser reads the same keys back into a UserInfo and parses numeric ones with typed getters.
 */
package com.brimedex.minttismct.common.base;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.brimedex.common.utils.SubscriptionManage;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.db.DaoMaster;
import com.brimedex.minttismct.common.db.DaoSession;
import com.brimedex.minttismct.common.db.MySQLiteOpenHelper;
import com.brimedex.minttismct.common.network.bean.LoginData;
import com.brimedex.minttismct.other.location.LocationService;

import java.util.Properties;

import org.greenrobot.greendao.database.Database;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

public class SmctApplication extends BaseApplication {


    private static final boolean ENCRYPTED = false;

    public static final boolean IS_DEBUG_TEST = false;
    /**
     * These three are set by initSubscriptionManage, initBDLocal and initDB, and stay null until
     * those run.
     */
    protected SubscriptionManage subscriptionManage;
    protected LocationService locationService;
    protected DaoSession daoSession;

    /**
     * 保存登录用户信息（uid、token）
     */
    public void setTokenAndUid(String token, int uid) {
        Log.e("RxUtils", "setTokenAndUid: " + uid);
        setToken(token);
        setUid(uid);
    }

    public int getUid(){
        // Reads the key that setUid, saveLoginData and saveUserInfo all write.
        return getPropertyInt("user.uid");
    }

    public synchronized void setUid(int uid){
        // Stored as a decimal string; for example 42 becomes "42".
        setProperty("user.uid",uid + "");
    }

    public String getBleAddress(){
        // Gives an empty string when no address has been saved.
        return get("ble_address","");
    }

    public void setBleAddress(String address){
        set("ble_address",address);
    }

    protected void initDB() {
        //可调试包中启动一个SQLiteStudio服务器
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            SQLiteStudioService.instance().start(this);
        }

        // Opens or creates the "notes-db" database; the session built from it is kept in
        // daoSession for DAO access.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "notes-db", null);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    protected void initBDLocal(){
        // -----------location config ------------
        locationService = new LocationService(getApplicationContext());
    }

    protected void initSubscriptionManage(){
        subscriptionManage = new SubscriptionManage();
    }


    public void saveLoginData(LoginData loginData){
        final LoginData model = loginData;
        // The anonymous Properties fills itself in an instance initializer, so all keys go through
        // one setProperties call.
        setProperties(new Properties(){{
            setProperty("user.uid",String.valueOf(model.getUid()));
            setProperty("user.username",model.getUsername());
            setProperty("user.birthday",model.getBirthday());
            setProperty("user.sex",model.getSex() + "");
            setProperty("user.money",model.getMoney() + "");
            // Properties is a Hashtable and throws on null values, so a null nickname is stored as
            // an empty string.
            setProperty("user.nickname",model.getNickName() == null ? "" : model.getNickName());
        }});
    }

    /**
     * Writes more keys than saveLoginData: profile text, body measurements, VIP state and doctor
     * counts. Nullable text fields are stored as empty strings.
     */
    public void saveUserInfo(UserInfo userInfo){
        final UserInfo model = userInfo;
        setProperties(new Properties(){{

            setProperty("user.uid",String.valueOf(model.getUid()));
            setProperty("user.username",model.getUsername() == null ? "" : model.getUsername());
            setProperty("user.birthday",model.getBirthday());
            setProperty("user.sex",model.getSex() + "");
            setProperty("user.money",model.getMoney() + "");
            setProperty("user.nickname",model.getNickname() == null ? "" : model.getNickname());
            setProperty("user.case_history",model.getCaseHistory() == null ? "" : model.getCaseHistory());
            setProperty("user.face",model.getFace() != null ? model.getFace() : "");
            // Numbers are stored as text and parsed back by readUser's typed getters, for example
            // age 30 becomes "30" and is read back as a short.
            setProperty("user.age",String.valueOf(model.getAge()));
            setProperty("user.weight",String.valueOf(model.getWeight()));
            setProperty("user.height",String.valueOf(model.getHeight()));
            setProperty("user.guardians",String.valueOf(model.getGuardians()));
            setProperty("user.docter",String.valueOf(model.getDocters()));
            setProperty("is_vip", String.valueOf(model.getIsVip()));
            setProperty("doctor_total_count", model.getDoctor_total_count());
            setProperty("vip_expire_time", model.getVipExpireTime());
            setProperty("doctor_remain_count", model.getDoctor_remain_count());
        }});


    }


    /**
     * Builds a new UserInfo from the stored keys on each call. Age, height, weight, sex and
     * guardians are read as short, money as float, and uid and the docter count as int.
     */
    public UserInfo readUser(){
        UserInfo user = new UserInfo();
        user.setUid(getPropertyInt("user.uid"));
        user.setUsername(getProperty("user.username"));
        user.setNickname(getProperty("user.nickname"));
        user.setCaseHistory(getProperty("user.case_history"));
        user.setFace(getProperty("user.face"));
        user.setAge(getPropertyShort("user.age"));
        user.setHeight(getPropertyShort("user.height"));
        user.setWeight(getPropertyShort("user.weight"));
        user.setSex(getPropertyShort("user.sex"));
        user.setGuardians(getPropertyShort("user.guardians"));
        user.setMoney(getPropertyFloat("user.money"));
        user.setBirthday(getProperty("user.birthday"));
        user.setDocters(getPropertyInt("user.docter"));
        // The VIP flag and the doctor counts are read back as plain strings.
        user.setIsVip(getProperty("is_vip"));
        user.setDoctor_total_count(getProperty("doctor_total_count"));
        user.setVipExpireTime(getProperty("vip_expire_time"));
        user.setDoctor_remain_count(getProperty("doctor_remain_count"));
        return user;
    }

    public boolean checkUserInfo(){
        if (readUser() == null){
        }
        return false;
    }

    protected void initFeedback() {
    }

}
