/*
 * Holds a theme's preview path and download URL and makes them parcelable, so a tapped theme can
 * travel to a detail screen inside an intent's Bundle. writeToParcel and CREATOR must write and
 * read the two strings in the same order.
 */
package keyboard.theme.input.gif.emoji.com.mythemes.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One theme of the catalogue. The preview is an http:// or https:// URL or the name of a drawable.
 */
public class CustomThemeItem implements Parcelable {
    private String previewPhotoPath;
    /**
     * May be null: the parser leaves it null when a theme has no download entry.
     */
    private String downloadUrl;

    public CustomThemeItem(String previewPhotoPath, String downloadUrl) {
        this.previewPhotoPath = previewPhotoPath;
        this.downloadUrl = downloadUrl;
    }

    public String getPreviewPhotoPath() {
        return previewPhotoPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: createFromParcel reads the preview first, then the URL, so changing only
        // one side would silently swap the fields.
        dest.writeString(previewPhotoPath);
        dest.writeString(downloadUrl);
    }

    public static final Creator<CustomThemeItem> CREATOR = new Creator<CustomThemeItem>() {
        @Override
        public CustomThemeItem createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills
            // previewPhotoPath. A null string written by writeString reads back as null.
            return new CustomThemeItem(source.readString(), source.readString());
        }

        @Override
        public CustomThemeItem[] newArray(int size) {
            return new CustomThemeItem[size];
        }
    };
}
