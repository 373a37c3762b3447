/*
 * Carries the details of one purchase request as a mutable bean: buyer, product, price and
 * quantity, server and in-game role, order identifiers and two free-form maps. Gson maps each
 * field to the JSON key named in its @SerializedName. The Parcelable methods let the same object
 * cross Android component boundaries. Because a Parcel is an untagged sequential stream, the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. toString
 * prints only some of the fields, one per line.
 */
package com.dalsabex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * @Descriptions 支付
 */

public class PayParams implements Parcelable {

  @SerializedName("userId")
  private String userId;
  //* == 订单用户信息 ==
  @SerializedName("productId")
  private String productId;
  @SerializedName("productName")
  private String productName;
  @SerializedName("productDesc")
  private String productDesc;
  /**
   * price is a float and amount a double; both are stored and passed on as given, and nothing in
   * this class derives one from the other or from count.
   */
  @SerializedName("price")
  private float price;
  @SerializedName("count")
  private int count;
  @SerializedName("amount")
  private double amount;
  /**
   * ratio is serialized and parcelled like the other ints but is left out of toString.
   */
  @SerializedName("ratio")
  private int ratio;
  @SerializedName("coinNum")
  private int coinNum;
    //* == 服务器信息 ==
  @SerializedName("serverId")
  private String serverId;
  @SerializedName("serverName")
  private String serverName;

  //* == 游戏用户信息 ==
  @SerializedName("roleId")
  private String roleId;
  @SerializedName("roleName")
  private String roleName;
  @SerializedName("roleLevel")
  private int roleLevel;
  @SerializedName("vip")
  private String vip;
  /**
   * orderID and cpOrderId are independent fields with their own keys; this key keeps the
   * capitalised "ID" spelling.
   */
  @SerializedName("orderID")
  private String orderID;
  @SerializedName("extension")
  private String extension;
  /**
   * 接入方的订单号
   */
  @SerializedName("cpOrderId")
  private String cpOrderId;
  /**
   * cp 回调通知地址
   */
  @SerializedName("cpNotifyUrl")
  private String cpNotifyUrl;
  /**
   * Both maps hold values typed as Object; on the Parcel path they go through writeMap and come
   * back as HashMap instances, so every value must be a type a Parcel can write.
   */
  @SerializedName("channelExtraRequestInfo")
  private Map<String, Object> channelExtraRequestInfo;
  @SerializedName("channelPayInfo")
  private Map<String, Object> channelPayInfo;

  /**
   * Returns 0, declaring no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes every field in declaration order. This order and the Parcel constructor's read order
   * form one contract: a field added, removed or moved on one side only makes every later value
   * land in the wrong field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.userId);
    dest.writeString(this.productId);
    dest.writeString(this.productName);
    dest.writeString(this.productDesc);
    // The write method matches each field's type (float, int, double), and the constructor must
    // use the matching read method at the same position.
    dest.writeFloat(this.price);
    dest.writeInt(this.count);
    dest.writeDouble(this.amount);
    dest.writeInt(this.ratio);
    dest.writeInt(this.coinNum);
    dest.writeString(this.serverId);
    dest.writeString(this.serverName);
    dest.writeString(this.roleId);
    dest.writeString(this.roleName);
    dest.writeInt(this.roleLevel);
    dest.writeString(this.vip);
    dest.writeString(this.orderID);
    dest.writeString(this.extension);
    dest.writeString(this.cpOrderId);
    dest.writeString(this.cpNotifyUrl);
    // writeMap records a null map as a marker, so a null map reads back as null rather than as an
    // empty map.
    dest.writeMap(this.channelExtraRequestInfo);
    dest.writeMap(this.channelPayInfo);
  }

  /**
   * The no-argument constructor serves code that builds the object field by field through the
   * setters; Gson can also use it when deserializing.
   */
  public PayParams() {
  }

  /**
   * Rebuilds an instance from a Parcel produced by writeToParcel, consuming the same sequence of
   * values. It is protected, so it can be reached only through CREATOR or from subclasses and the
   * package.
   */
  protected PayParams(Parcel in) {
    this.userId = in.readString();
    this.productId = in.readString();
    this.productName = in.readString();
    this.productDesc = in.readString();
    this.price = in.readFloat();
    this.count = in.readInt();
    this.amount = in.readDouble();
    this.ratio = in.readInt();
    this.coinNum = in.readInt();
    this.serverId = in.readString();
    this.serverName = in.readString();
    this.roleId = in.readString();
    this.roleName = in.readString();
    this.roleLevel = in.readInt();
    this.vip = in.readString();
    this.orderID = in.readString();
    this.extension = in.readString();
    this.cpOrderId = in.readString();
    this.cpNotifyUrl = in.readString();
    // readHashMap returns a new HashMap, or null when a null map was written, and uses the given
    // class loader to resolve parcelled values.
    this.channelExtraRequestInfo = in.readHashMap(HashMap.class.getClassLoader());
    this.channelPayInfo = in.readHashMap(HashMap.class.getClassLoader());
  }

  /**
   * Android looks up this static field by name when unparcelling. createFromParcel delegates to
   * the Parcel constructor, and newArray returns an array of the given size whose slots are all
   * null.
   */
  public static final Parcelable.Creator<PayParams> CREATOR = new Parcelable.Creator<PayParams>() {
    @Override
    public PayParams createFromParcel(Parcel source) {
      return new PayParams(source);
    }

    @Override
    public PayParams[] newArray(int size) {
      return new PayParams[size];
    }
  };

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getProductDesc() {
    return productDesc;
  }

  public void setProductDesc(String productDesc) {
    this.productDesc = productDesc;
  }

  public float getPrice() {
    return price;
  }

  public void setPrice(float price) {
    this.price = price;
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCoinNum() {
    return coinNum;
  }

  public void setCoinNum(int coinNum) {
    this.coinNum = coinNum;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getRoleId() {
    return roleId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public int getRoleLevel() {
    return roleLevel;
  }

  public void setRoleLevel(int roleLevel) {
    this.roleLevel = roleLevel;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public int getRatio() {
    return ratio;
  }

  public void setRatio(int ratio) {
    this.ratio = ratio;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getVip() {
    return vip;
  }

  public void setVip(String vip) {
    this.vip = vip;
  }

  public String getOrderID() {
    return orderID;
  }

  public void setOrderID(String orderID) {
    this.orderID = orderID;
  }

  /**
   * Prints orderID, productId, productName, cpOrderId, amount, count, price, serverId, serverName,
   * roleId, roleName, roleLevel and coinNum, one per line with no trailing newline. userId,
   * productDesc, ratio, vip, extension, cpNotifyUrl and both maps are omitted. Numbers use default
   * Java formatting; for example, amount 6 prints as "amount=6.0".
   */
  @Override
  public String toString() {
    return "orderID=" + this.orderID + "\n"
      + "productId=" + this.productId + "\n"
      + "productName=" + this.productName + "\n"
      + "cpOrderId=" + this.cpOrderId + "\n"
      + "amount=" + this.amount + "\n"
      + "count=" + this.count + "\n"
      + "price=" + this.price + "\n"
      + "serverId=" + this.serverId + "\n"
      + "serverName=" + this.serverName + "\n"
      + "roleId=" + this.roleId + "\n"
      + "roleName=" + this.roleName + "\n"
      + "roleLevel=" + this.roleLevel + "\n"
      + "coinNum=" + this.coinNum;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getCpOrderId() {
    return cpOrderId;
  }

  public void setCpOrderId(String cpOrderId) {
    this.cpOrderId = cpOrderId;
  }

  /**
   * Returns the stored map reference itself, so changes the caller makes to it also change this
   * object.
   */
  public Map<String, Object> getChannelPayInfo() {
    return channelPayInfo;
  }

  /**
   * Stores the caller's map reference without copying it.
   */
  public void setChannelPayInfo(Map<String, Object> channelPayInfo) {
    this.channelPayInfo = channelPayInfo;
  }

  public Map<String, Object> getChannelExtraRequestInfo() {
    return channelExtraRequestInfo;
  }

  public void setChannelExtraRequestInfo(Map<String, Object> channelExtraRequestInfo) {
    this.channelExtraRequestInfo = channelExtraRequestInfo;
  }

  public String getCpNotifyUrl() {
    return cpNotifyUrl;
  }

  public void setCpNotifyUrl(String cpNotifyUrl) {
    this.cpNotifyUrl = cpNotifyUrl;
  }
}
