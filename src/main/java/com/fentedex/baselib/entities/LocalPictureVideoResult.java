/*
 * Describes one local media file by name, size, date, Uri and paths, and passes it between Android
 * components as a Parcelable. Helpers split the file name at its last dot, decode the image to
 * read its pixel size, and choose the restore path with a fallback to filePath. The Parcel
 * constructor, writeToParcel and readFromParcel must keep one field order.
 */
package com.fentedex.baselib.entities;

import androidx.appcompat.app.ErrorReporter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


public class LocalPictureVideoResult implements Parcelable {
    public int pId;
    public boolean itemEnter;
    public String fileName;
    public String smWordPath;
    public long size;
    public String date;
    public Uri uri;
    public String filePath;
    /**
     * Private, so reads go through getRestoreFilePath and its fallback.
     */
    private String restoreFilePath;
    //图片的旋转角度
    public int imageRotation;
    /**
     * Written and read as one byte, 1 for true and 0 for false.
     */
    public boolean isNotAddBlackStroke;//是否不需要添加黑框

    public LocalPictureVideoResult() {
    }

    public LocalPictureVideoResult(Parcel in) {
        pId = in.readInt();
        itemEnter = in.readByte() != 0;
        fileName = in.readString();
        smWordPath = in.readString();
        size = in.readLong();
        date = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        filePath = in.readString();
        restoreFilePath = in.readString();
        isNotAddBlackStroke = in.readByte() != 0;
    }

    public String getFileFormat() {
        // String concatenation writes a null name as null in this message.
        ErrorReporter.debug("devlog getFileFormat file name -> " + fileName);
        // Returns only the part after the last dot, so "a.b.jpg" gives "jpg", and a name with no
        // dot is returned whole. Throws NullPointerException if fileName is null.
        if (fileName.contains("."))
            return fileName.substring(fileName.lastIndexOf('.') + 1);
        return fileName;
    }

    /**
     * A name with no dot comes back whole, and ".png" gives an empty string here while
     * getFileFormat gives "png". A null fileName throws NullPointerException, as in getFileFormat.
     */
    public String getFileNameWithoutFormat() {
        ErrorReporter.debug("devlog getFileNameWithoutFormat file name -> " + fileName);
        // Takes the part before the last dot, so "a.b.jpg" gives "a.b".
        return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
    }

    /**
     * 获取图片尺寸
     */
    public int[] getPicSizeArr() {
        // Decodes the full bitmap only to read its size and then recycles it, so a large file
        // briefly costs a full decode in memory.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // Null when the file is missing or cannot be decoded, and the caller then gets {0, 0}
        // instead of an exception.
        if (bitmap == null) {
            return new int[]{0, 0};
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();
        return new int[]{width, height};
    }

    /**
     * 获取canva还原时的路径，若无则获取原图路径
     */
    public String getRestoreFilePath() {
        // Covers both null and "", so a restore path of "" still falls back; with filePath
        // "/a.jpg" the result is "/a.jpg".
        if (TextUtils.isEmpty(restoreFilePath)) {
            return filePath;
        }
        return restoreFilePath;
    }

    public void setRestoreFilePath(String restoreFilePath) {
        this.restoreFilePath = restoreFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pId);
        dest.writeByte((byte) (itemEnter ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(smWordPath);
        dest.writeLong(size);
        dest.writeString(date);
        // The Uri is written as a Parcelable and read back with Uri's class loader, so the two
        // calls must stay paired at this position.
        dest.writeParcelable(uri, flags);
        dest.writeString(filePath);
        dest.writeString(restoreFilePath);
        dest.writeByte((byte) (isNotAddBlackStroke ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        this.pId = source.readInt();
        this.itemEnter = source.readByte() != 0;
        this.fileName = source.readString();
        this.smWordPath = source.readString();
        this.size = source.readLong();
        this.date = source.readString();
        this.uri = source.readParcelable(Uri.class.getClassLoader());
        this.filePath = source.readString();
        this.restoreFilePath = source.readString();
        this.isNotAddBlackStroke = source.readByte() != 0;

    }

    public static final Creator<LocalPictureVideoResult> CREATOR = new Creator<LocalPictureVideoResult>() {
        @Override
        public LocalPictureVideoResult createFromParcel(Parcel in) {
            return new LocalPictureVideoResult(in);
        }

        @Override
        public LocalPictureVideoResult[] newArray(int size) {
            return new LocalPictureVideoResult[size];
        }
    };
}
