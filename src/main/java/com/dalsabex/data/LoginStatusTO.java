/*
 * Login status reply, parsed by Gson, carrying a forbid flag, a tip, a free-form info map, a
 * status-change flag and a URL. It also travels through a Parcel on top of the base code and
 * message. There are no setters, so values come only from JSON or from a parcel.
 */
package com.dalsabex.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class LoginStatusTO extends BaseTO{
    @SerializedName("login_forbid")
    private int loginForbid;

    @SerializedName("login_forbid_tip")
    private String loginForbidTip;//提示语

    @SerializedName("other_info")
    private Map<String, Object> otherInfo;//附加信息

    @SerializedName("change_login_status")
    private int changeLoginStatus;

    @SerializedName("forword_url")
    private String forwordUrl;

    public LoginStatusTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then these five in a fixed order that the Parcel constructor must
        // read back the same way; reordering either side shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.loginForbid);
        dest.writeString(this.loginForbidTip);
        // The map is written with writeMap and read back as a HashMap.
        dest.writeMap(this.otherInfo);
        dest.writeInt(this.changeLoginStatus);
        dest.writeString(this.forwordUrl);
    }

    protected LoginStatusTO(Parcel in) {
        super(in);
        this.loginForbid = in.readInt();
        this.loginForbidTip = in.readString();
        // HashMap's class loader is used for the values, so the map should hold only types Parcel
        // can rebuild without app classes.
        this.otherInfo = in.readHashMap(HashMap.class.getClassLoader());
        this.changeLoginStatus = in.readInt();
        this.forwordUrl = in.readString();
    }

    public int getLoginForbid() {
        return loginForbid;
    }

    public String getLoginForbidTip() {
        return loginForbidTip;
    }

    public Map<String, Object> getOtherInfo(){
        return otherInfo;
    }

    public int getChangeLoginStatus() {
        return changeLoginStatus;
    }

    public String getForwordUrl() {
        return forwordUrl;
    }

    public static final Creator<LoginStatusTO> CREATOR = new Creator<LoginStatusTO>() {
        @Override
        public LoginStatusTO createFromParcel(Parcel source) {
            return new LoginStatusTO(source);
        }

        @Override
        public LoginStatusTO[] newArray(int size) {
            return new LoginStatusTO[size];
        }
    };
}
