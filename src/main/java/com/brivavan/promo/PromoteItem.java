/*
 * Holds one promoted game's fields and moves them three ways: through a Parcel between components,
 * and through paired stream methods with full and preview variants. All six serialization methods
 * handle the same thirteen fields in one order: seven strings, then rewardpts, uploadTime, type,
 * gameID, viewPosition and versionNo. The two bitmaps, id and notification are in none of them, so
 * a copy rebuilt from a parcel or stream has null bitmaps, a null notification and an id of 0.
 */
package com.brivavan.promo;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PromoteItem implements Parcelable {
    public static final int NORMAL = 0;
    public static final int NOTIFICATION_BAR_PROMOTE_FREE = 1;
    public static final int FEATURE_PROMOTE_FREE = 2;
    public static final int NOTIFICATION_AND_FEATURE_FREE = 3;
    public static final int NOTIFICATION_BAR_PROMOTE_ALL = 4;
    public static final int FEATURE_PROMOTE_ALL = 5;
    public static final int NOTIFICATION_AND_FEATURE_ALL = 6;

    /**
     * Decoded images live only in memory; none of the serializers carries them.
     */
    public Bitmap iconBitmap;
    public Bitmap thumbBitmap;

    public String name; //游戏名字*
    public String descript0; //游戏简介0*
    public String descript1; //游戏简介1
    public String url; //游戏下载地址*
    public String iconName; //游戏ICON*
    public String thumbName; //游戏截图*
    public String price; //价格
    public int rewardpts; //使用这个游戏可以赠送的积分数*
    public long uploadTime; //游戏发布的时间
    public int type; //游戏类型
    public int gameID; //游戏ID
    public int viewPosition; //被展示的次数
    public int versionNo;

    /**
     * None of the serializers here writes this field, so it only holds a value set on this very
     * object.
     */
    public int id;
    public Notification notification;

    public PromoteItem() {
    }

    /**
     * priority is stored in gameID and viewTime in viewPosition; the parameters follow the same
     * order as the serialized fields.
     */
    public PromoteItem(String name,
                       String descript0,
                       String descript1,
                       String url,
                       String icon,
                       String thumb,
                       String price,
                       int rewardpts,
                       long uploadTime,
                       int type,
                       int priority,
                       int viewTime,
                       int versionNo) {
        this.name = name;
        this.descript0 = descript0;
        this.descript1 = descript1;
        this.url = url;
        this.iconName = icon;
        this.thumbName = thumb;
        this.price = price;
        this.rewardpts = rewardpts;
        this.uploadTime = uploadTime;
        this.type = type;
        this.gameID = priority;
        this.viewPosition = viewTime;
        this.versionNo = versionNo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order corrupts
     * every field after the change.
     */
    public static final Parcelable.Creator<PromoteItem> CREATOR =
            new Parcelable.Creator<PromoteItem>() {
                public PromoteItem createFromParcel(Parcel in) {
                    PromoteItem p = new PromoteItem();
                    p.name = in.readString();
                    p.descript0 = in.readString();
                    p.descript1 = in.readString();
                    p.url = in.readString();
                    p.iconName = in.readString();
                    p.thumbName = in.readString();
                    p.price = in.readString();
                    p.rewardpts = in.readInt();
                    p.uploadTime = in.readLong();
                    p.type = in.readInt();
                    p.gameID = in.readInt();
                    p.viewPosition = in.readInt();
                    p.versionNo = in.readInt();
                    return p;
                }

                public PromoteItem[] newArray(int size) {
                    return new PromoteItem[size];
                }
            };

    /**
     * Only changes the in-memory count; it reaches storage only through a later write or
     * writeToParcel.
     */
    public void addView() {
        viewPosition++;
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void print() {
        System.out.println("==================item info==================");
        System.out.println("name=" + name);
        System.out.println("descript0=" + descript0);
        System.out.println("descript1=" + descript1);
        System.out.println("url=" + url);
        System.out.println("iconName=" + iconName);
        System.out.println("thumbName=" + thumbName);
        System.out.println("price=" + price);
        System.out.println("rewardpts=" + rewardpts);
        System.out.println("uploadTime=" + uploadTime);
        System.out.println("type=" + type);
        // The labels use the constructor's parameter names, not the field names, for gameID and
        // viewPosition.
        System.out.println("priority=" + gameID);
        System.out.println("viewTime=" + viewPosition);
        System.out.println("versionNo=" + versionNo);
        System.out.println("==================info end==================");
    }

    /**
     * Field order must match write exactly; a stream shorter than thirteen fields ends in
     * EOFException and leaves the earlier fields already overwritten.
     */
    public void read(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        descript0 = dis.readUTF();
        descript1 = dis.readUTF();
        url = dis.readUTF();
        iconName = dis.readUTF();
        thumbName = dis.readUTF();
        price = dis.readUTF();
        rewardpts = dis.readInt();
        uploadTime = dis.readLong();
        type = dis.readInt();
        gameID = dis.readInt();
        viewPosition = dis.readInt();
        versionNo = dis.readInt();
    }

    /**
     * Uses the same layout as read, so either method can read a stream produced by write or by
     * writePreview.
     */
    public void readPreview(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        descript0 = dis.readUTF();
        descript1 = dis.readUTF();
        url = dis.readUTF();
        iconName = dis.readUTF();
        thumbName = dis.readUTF();
        price = dis.readUTF();
        rewardpts = dis.readInt();
        uploadTime = dis.readLong();
        type = dis.readInt();
        gameID = dis.readInt();
        viewPosition = dis.readInt();
        versionNo = dis.readInt();
    }

    /**
     * Joins name and url with one space: name "Ball" and url "u" give "Ball u", and a null name
     * gives "null u".
     */
    public String toString() {
        return name + " " + url;
    }

    /**
     * Every string field must be non-null, because writeUTF throws NullPointerException on null,
     * and each must encode to at most 65535 bytes of modified UTF-8, or it throws
     * UTFDataFormatException.
     */
    public void write(DataOutputStream dos) throws IOException {
        dos.writeUTF(name);
        dos.writeUTF(descript0);
        dos.writeUTF(descript1);
        dos.writeUTF(url);
        dos.writeUTF(iconName);
        dos.writeUTF(thumbName);
        dos.writeUTF(price);
        dos.writeInt(rewardpts);
        dos.writeLong(uploadTime);
        dos.writeInt(type);
        dos.writeInt(gameID);
        dos.writeInt(viewPosition);
        dos.writeInt(versionNo);
    }

    public void writePreview(DataOutputStream dos) throws IOException {
        dos.writeUTF(name);
        dos.writeUTF(descript0);
        dos.writeUTF(descript1);
        dos.writeUTF(url);
        dos.writeUTF(iconName);
        dos.writeUTF(thumbName);
        dos.writeUTF(price);
        dos.writeInt(rewardpts);
        dos.writeLong(uploadTime);
        dos.writeInt(type);
        dos.writeInt(gameID);
        dos.writeInt(viewPosition);
        dos.writeInt(versionNo);
    }

    /**
     * flags is ignored; unlike the stream writers, Parcel.writeString accepts null strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(descript0);
        dest.writeString(descript1);
        dest.writeString(url);
        dest.writeString(iconName);
        dest.writeString(thumbName);
        dest.writeString(price);
        dest.writeInt(rewardpts);
        dest.writeLong(uploadTime);
        dest.writeInt(type);
        dest.writeInt(gameID);
        dest.writeInt(viewPosition);
        dest.writeInt(versionNo);
    }
}
