/*
 * Describes one sticker by image file name, emoji list, size and url, and implements Parcelable so
 * it can be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is the hook the platform calls
 * to run that constructor. The public constructor leaves size at 0 until setSize is called.
 * originalImageUrl is never written, so a copy rebuilt from a parcel has it null.
 */
package in.com.welvadex.getstickers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {

    public String imageFileName;
    public long size;
    public List<String> emojis;
    public String originalImageUrl;
    public String url;

    public Sticker(String imageFileName, List<String> emojis, String url) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.url=url;
    }

    /**
     * Reads in the order writeToParcel writes: file name, emoji list, size, url. Reordering either side
     * shifts every later value.
     */
    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
        url = in.readString();
    }


    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
        dest.writeString(url);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
