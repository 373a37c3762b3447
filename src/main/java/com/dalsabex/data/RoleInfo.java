/*
 * Role data bean whose Gson names map Java fields to snake_case keys, for example role_balance to
 * moneyNum and role_modify_time to roleLevelUpTime. It also travels through a Parcel after the
 * base code and message. Several string fields start as "0" or "无", so a role built with the
 * no-arg constructor, or parsed by Gson without those keys, keeps these defaults.
 */
package com.dalsabex.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class RoleInfo extends BaseTO {
    /**
     * Three numeric kind codes, 1, 2 and 3, declared as public constants; nothing in this class
     * reads them.
     */
    public static final int TYPE_ENTER_GAME       = 1;
    public static final int TYPE_CREATE_NEW_ROLE  = 2;
    public static final int TYPE_LEVEL_UP         = 3;

    @SerializedName("role_id")
    private String roleID;

    @SerializedName("role_name")
    private String roleName;

    /**
     * Level, vip, power and the id fields are strings, not numbers, so any numeric comparison
     * needs parsing by the caller.
     */
    @SerializedName("role_level")
    private String roleLevel = "0";//等级

    @SerializedName("server_id")
    private int serverID;

    @SerializedName("server_name")
    private String serverName;

    /**
     * Stored under the JSON key role_balance but exposed as moneyNum, an int.
     */
    @SerializedName("role_balance")
    private int moneyNum;

    /**
     * Creation and modification times are longs; the code does not fix their unit.
     */
    @SerializedName("role_create_time")
    private long roleCreateTime;

    @SerializedName("role_modify_time")
    private long roleLevelUpTime;

    @SerializedName("vip_level")
    private String vip = "0";//vip等级

    @SerializedName("role_gender")
    private int roleGender;//角色性别

    @SerializedName("profession_id")
    private String professionID = "0";//角色职业id

    @SerializedName("profession")
    private String professionName = "无";//角色职业名称

    @SerializedName("role_power")
    private String power = "0";//角色战力

    @SerializedName("party_id")
    private String partyID = "0";//帮派ID

    @SerializedName("party_name")
    private String partyName = "无";//帮派名称

    /**
     * Party role id and name have no default, so they stay null when absent from JSON.
     */
    @SerializedName("party_role_id")
    private String partyRoleId;

    @SerializedName("party_role_name")
    private String partyRoleName;

    @SerializedName("party_master_id")
    private String partyMasterID = "0";//会长ID

    @SerializedName("party_master_name")
    private String partyMasterName = "无";//会长名称

    @SerializedName("friend_list")
    private String friendList;//好友列表


    public RoleInfo() {
    }

    /**
     * Lists only ten of the fields, one name=value per line, and uses the Java names rather than
     * the JSON keys, so it is not the wire form.
     */
    @Override
    public String toString() {
        return "roleID="+roleID+"\n"
                +"roleName="+roleName+"\n"
                +"serverID="+serverID+"\n"
                +"serverName="+serverName+"\n"
                +"roleLevel="+roleLevel+"\n"
                +"vipLevel="+vip+"\n"
                +"moneyNum="+moneyNum+"\n"
                +"partyName="+partyName+"\n"
                +"roleCreateTime="+roleCreateTime+"\n"
                +"roleLevelUpTime="+roleLevelUpTime;
    }

    /**
     * Reads the twenty role fields in the exact order writeToParcel writes them, after the base
     * fields. Values read here replace the field defaults, so a null written out comes back as
     * null rather than "0".
     */
    protected RoleInfo(Parcel in) {
        super(in);
        this.roleID = in.readString();
        this.roleName = in.readString();
        this.roleLevel = in.readString();
        this.serverID = in.readInt();
        this.serverName = in.readString();
        this.moneyNum = in.readInt();
        this.roleCreateTime = in.readLong();
        this.roleLevelUpTime = in.readLong();
        this.vip = in.readString();
        this.roleGender = in.readInt();
        this.professionID = in.readString();
        this.professionName = in.readString();
        this.power = in.readString();
        this.partyID = in.readString();
        this.partyName = in.readString();
        this.partyRoleId = in.readString();
        this.partyRoleName = in.readString();
        this.partyMasterID = in.readString();
        this.partyMasterName = in.readString();
        this.friendList = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added at the same position here and in the Parcel constructor;
        // otherwise every following read takes the wrong slot, and an int or long slot read as a
        // string breaks the rest.
        super.writeToParcel(dest, flags);
        dest.writeString(this.roleID);
        dest.writeString(this.roleName);
        dest.writeString(this.roleLevel);
        dest.writeInt(this.serverID);
        dest.writeString(this.serverName);
        dest.writeInt(this.moneyNum);
        dest.writeLong(this.roleCreateTime);
        dest.writeLong(this.roleLevelUpTime);
        dest.writeString(this.vip);
        dest.writeInt(this.roleGender);
        dest.writeString(this.professionID);
        dest.writeString(this.professionName);
        dest.writeString(this.power);
        dest.writeString(this.partyID);
        dest.writeString(this.partyName);
        dest.writeString(this.partyRoleId);
        dest.writeString(this.partyRoleName);
        dest.writeString(this.partyMasterID);
        dest.writeString(this.partyMasterName);
        dest.writeString(this.friendList);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * The level is kept as given; no check that it is numeric.
     */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    /**
     * The balance is an int; the setter takes any value, including negatives.
     */
    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public String getProfessionID() {
        return professionID;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getFriendList() {
        return friendList;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    /**
     * Rebuilds a RoleInfo, base fields included, through the protected Parcel constructor.
     */
    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel source) {
            return new RoleInfo(source);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };
}
